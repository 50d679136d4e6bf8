package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BusinessInfo;

import rx.Subscriber;

/**
 * Result arrives through the subscriber; this method returns nothing.
 */
public interface IBusinessBiz {
    void getBusinessInfo(Subscriber<BusinessInfo> subscriber, String token, String bizCode, String lastBizTime, String userId, String vins);
}
