/*
 * Checks a phone number and takes no token arguments.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

public interface IRegisterBiz {
    void verifyPhoneExist(Subscriber<HttpResultNormal> subscriber, String phoneNumber);
}
