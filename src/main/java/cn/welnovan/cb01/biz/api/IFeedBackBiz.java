package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * feedbackKind is an int; all other arguments are Strings.
 */
public interface IFeedBackBiz {
    void commitFeedback(Subscriber<HttpResultNormal> subscriber, String token, String userId, String content, String vin, String createName, int feedbackKind);
}
