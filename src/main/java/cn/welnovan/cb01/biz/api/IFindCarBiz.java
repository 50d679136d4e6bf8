package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * Every argument is a String; commandType is passed as text, not a number.
 */
public interface IFindCarBiz {
    void whistleAndLight(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String vin, String commandType, String imei);
}
