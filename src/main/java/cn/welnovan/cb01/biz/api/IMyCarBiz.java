/*
 * Lists the user's MyCars and deletes a car, both reporting through a subscriber. getMyCars needs
 * no vin, while Delete takes both uuid and vin.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

import rx.Subscriber;

public interface IMyCarBiz {
    void getMyCars(Subscriber<List<MyCars>> subscriber, String token, String stamp, String encyStr, String imei);

    void Delete(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String uuid, String vin, String imei);
}
