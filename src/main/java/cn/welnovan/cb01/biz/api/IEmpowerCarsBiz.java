/*
 * Fetches the SelectCarList entries for a phone number, delivered through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.SelectCarList;

import java.util.List;

import rx.Subscriber;

public interface IEmpowerCarsBiz {
    void getSelectCars(Subscriber<List<SelectCarList>> subscriber, String token, String stamp, String encyStr, String phone, String imei);
}
