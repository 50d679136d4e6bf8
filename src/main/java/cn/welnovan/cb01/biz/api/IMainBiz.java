/*
 * Declares getCounts, taking only the shared token, stamp, encyStr and imei arguments.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * The result is an HttpResultNormal.
 */
public interface IMainBiz {
    void getCounts(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String imei);
}
