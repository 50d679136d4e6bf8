/*
 * Locates a car by vin, returning a FindCar through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.FindCar;

import rx.Subscriber;

public interface IPositionBiz {
    void locationCar(Subscriber<FindCar> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
