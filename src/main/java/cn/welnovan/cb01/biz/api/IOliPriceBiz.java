package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.OliPrice;

import rx.Subscriber;

/**
 * province comes between encyStr and imei.
 */
public interface IOliPriceBiz {
    void getOliPrice(Subscriber<OliPrice> subscriber, String token, String stamp, String encyStr, String province, String imei);
}
