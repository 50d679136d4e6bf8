package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * pageSize is a String here; the result is an HttpResultNormal.
 */
public interface IMainBiz {
    void getCounts(Subscriber<HttpResultNormal> subscriber, String token, String userId, String vins, String pageSize);
}
