package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * Takes no token, only the phone number and the new password.
 */
public interface INewPasswordBiz {
    void setNewPassword(Subscriber<HttpResultNormal> subscriber, String phone, String password);
}
