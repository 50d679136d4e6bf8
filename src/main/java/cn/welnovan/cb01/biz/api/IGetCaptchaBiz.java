/*
 * Three calls keyed by phone number: sendCaptcha, register with password and username, and
 * loginCallback, which also takes an imei and yields a LoginEntity. None takes a token.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.LoginEntity;

import rx.Subscriber;

public interface IGetCaptchaBiz {
    void sendCaptcha(Subscriber<HttpResultNormal> subscriber, String phone);

    void register(Subscriber<HttpResultNormal> subscriber, String phone, String password, String username);

    void loginCallback(Subscriber<LoginEntity> subscriber, String imei, String phoneNum);
}
