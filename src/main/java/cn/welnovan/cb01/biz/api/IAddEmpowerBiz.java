/*
 * Declares one empower call; its HttpResultNormal outcome is delivered through the given
 * subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

public interface IAddEmpowerBiz {
    void empower(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String permissions, String vins, String deadline, String empowerPhone, String imei);
}
