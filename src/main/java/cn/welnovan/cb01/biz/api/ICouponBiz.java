package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.NewCoupon;

import java.util.List;

import rx.Subscriber;

/**
 * Results are delivered through subscribers, not returned.
 */
public interface ICouponBiz {
    /**
     * pageSize is passed as a String here.
     */
    void getCoupon(Subscriber<Coupons> subscriber, String token, String userId, String lastTime, String vehicleId, String couponTypeId, String beginDate, String endDate, String pageSize);

    void addCoupon(Subscriber<BaseBean> subscriber, String token, String userId, String couponNo, String vehicleId, String createName, String createPhone);

    /**
     * Takes no token or user id, unlike the other methods here.
     */
    void getAllVins(Subscriber<String> subscriber);

    void getNewCoupon(Subscriber<List<NewCoupon>> subscriber, String token, String userId, String vehicleId, String couponTypeId);

    void setNewCouponHaveRead(Subscriber<BaseBean> subscriber, String token, String userId, String userCouponId, String couponTypeId);
}
