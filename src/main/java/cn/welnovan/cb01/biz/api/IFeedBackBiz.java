package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;

import rx.Subscriber;

/**
 * ctype is an int; all other arguments are Strings.
 */
public interface IFeedBackBiz {
    void commitFeedback(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String contact, String content, int ctype);
}
