/*
 * Declares logout, whose HttpResultNormal outcome arrives through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * Takes only the token.
 */
public interface ISettingsBiz {
    void logout(Subscriber<HttpResultNormal> subscriber, String token);
}
