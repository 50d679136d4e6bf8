/*
 * Fetches BusinessInfo for a code4s, handing the result to the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BusinessInfo;

import rx.Subscriber;

public interface IBusinessBiz {
    void getBusinessInfo(Subscriber<BusinessInfo> subscriber, String token, String stamp, String encyStr, String imei, String code4s);
}
