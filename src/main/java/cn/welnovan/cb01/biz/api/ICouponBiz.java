/*
 * Coupon calls: fetching Coupons for a vin, adding one by couponId, listing vins, and fetching or
 * marking read the new coupons. Every method returns void, so results come back only through the
 * passed Subscriber; getAllVins takes no token, stamp or encyStr.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.NewCoupon;

import java.util.List;

import rx.Subscriber;

public interface ICouponBiz {
    void getCoupon(Subscriber<Coupons> subscriber, String token, String stamp, String encyStr, String vin, String imei, String phone, String items, String rdate);

    void addCoupon(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String vin, String imei, String couponId);

    void getAllVins(Subscriber<String> subscriber);

    void getNewCoupon(Subscriber<List<NewCoupon>> subscriber, String token, String stamp, String encyStr, String imei);

    void setNewCouponHaveRead(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String imei);
}
