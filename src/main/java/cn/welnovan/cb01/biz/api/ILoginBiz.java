/*
 * Logs in with phone number, password and userNo, yielding a LoginEntity.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.LoginEntity;

import rx.Subscriber;

public interface ILoginBiz {
    void login(Subscriber<LoginEntity> subscriber, String phoneNum, String password, String userNo);
}
