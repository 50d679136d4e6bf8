/*
 * Fetches CarDetails for one vin; the result reaches the caller through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.CarDetails;

import rx.Subscriber;

public interface ICarDetailsBiz {
    void getCarDetails(Subscriber<CarDetails> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
