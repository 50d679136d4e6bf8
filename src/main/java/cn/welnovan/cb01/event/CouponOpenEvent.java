/*
 * Carries a Coupons object, three strings and an int type, stored as passed and read through
 * getters.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.Coupons;

/**
 * function:打开优惠券界面时传递的数据
 */

public class CouponOpenEvent {

    private Coupons mCoupons;
    private String mRdate;
    private String mVin;
    private String mItems;
    private int mType;

    /**
     * Parameter order is coupons, vin, rdate, items, type, which differs from the field
     * declaration order; callers must follow the constructor.
     */
    public CouponOpenEvent(Coupons coupons,String vin,String rdate,String items,int type) {
       mCoupons = coupons;
        mVin = vin;
        mRdate = rdate;
        mItems = items;
        mType = type;
    }

    public Coupons getCoupons() {
        return mCoupons;
    }

    public String getVin() {
        return mVin;
    }

    public String getRdate() {
        return mRdate;
    }

    public String getItems() {
        return mItems;
    }

    public int getType() {
        return mType;
    }
}
