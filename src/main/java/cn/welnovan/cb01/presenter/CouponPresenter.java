/*
 * Drives three independent CouponBiz requests: getCoupon loads coupons, queryAllVins fetches a VIN
 * string, and addCoupon claims a coupon. getCoupon and addCoupon read the token and IMEI from the
 * view and build a millisecond stamp and token+stamp. Each shows a progress indicator or dialog
 * that is hidden on either outcome. Both route failures the same way: "1" means logged in
 * elsewhere, then HandlerException text, then a 20-character cutoff for raw messages. Subscribers
 * are created inline and not retained by the presenter.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICouponBiz;
import cn.welnovan.cb01.biz.impl.CouponBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICouponView;

import rx.Subscriber;

/**
 * 优惠劵
 */

public class CouponPresenter {
    private ICouponBiz mCouponBiz;
    private ICouponView mCouponView;

    public CouponPresenter(ICouponView couponView) {
        mCouponView=couponView;
        mCouponBiz = new CouponBiz();
    }

    /**
     * 获取优惠劵数据
     */
    public void getCoupon(){
        mCouponView.showProgress();
        String token = mCouponView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // encyStr is the token with the stamp appended, e.g. "ab" + "1000" = "ab1000".
        String encyStr = token + stamp;
        String imei = mCouponView.getImei();
        String rdate = mCouponView.getRdate();
        String phone = mCouponView.getPhone();
        String items = mCouponView.getItems();
        String vin = mCouponView.getVin();
        // The arguments after the subscriber go in the order token, stamp, encyStr, vin, imei,
        // phone, items, rdate, which differs from the order the values are read above.
        mCouponBiz.getCoupon(new Subscriber<Coupons>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mCouponView.hideProgress();
                // "1" triggers loggedInElsewhere, then HandlerException's non-null text is used.
                // Otherwise a null message, or one over 20 characters, becomes the network-timeout
                // text, and "busy" is shown as "获取优惠券失败:busy".
                if ("1".equals(e.getMessage())) {
                    mCouponView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mCouponView.getCouponFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mCouponView.getCouponFailed("网络超时，请检查网络后重试");
                        } else {
                            mCouponView.getCouponFailed("获取优惠券失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(Coupons coupons) {
                mCouponView.hideProgress();
                mCouponView.getCouponSuccess(coupons);
            }
        }, token, stamp, encyStr,  vin, imei, phone, items,rdate);
    }

    /**
     * 获取所有车架号
     */
    public void queryAllVins(){
        // Takes only a subscriber: no token, stamp or progress indicator is involved, and on
        // success the string from the biz layer goes to the view unchanged.
        mCouponBiz.getAllVins(new Subscriber<String>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only messages shorter than 15 characters reach the view. Longer or missing ones
                // are only printed.
                if (e.getMessage() != null && e.getMessage().length()<15){
                    mCouponView.queryAllVinsFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                mCouponView.queryAllVinsSuccess(s);
            }
        });
    }

    /**
     * 领取优惠卷
     */
    public void addCoupon(){
        mCouponView.showProgressDialog();
        String token = mCouponView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // The same token+stamp concatenation as getCoupon. Here the view supplies getVins instead
        // of a single VIN, plus the coupon id to claim.
        String encyStr = token + stamp;
        String imei = mCouponView.getImei();
        String vins = mCouponView.getVins();
        String couponId = mCouponView.getCouponId();
        // This request uses showProgressDialog/hideProgressDialog rather than the progress
        // indicator used by getCoupon.
        mCouponBiz.addCoupon(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                mCouponView.hideProgressDialog();
                // Same routing as getCoupon, so "busy" gives "添加优惠券失败:busy". The stack trace is
                // printed after routing, not before.
                if ("1".equals(e.getMessage())){
                    mCouponView.loggedInElsewhere();
                }else {
                    if (HandlerException.handleException(e)!=null){
                        mCouponView.addCouponFailed(HandlerException.handleException(e));
                    }else {
                        if (e.getMessage()==null||e.getMessage().length()>20){
                            mCouponView.addCouponFailed("网络超时，请检查网络后重试");
                        }else {
                            mCouponView.addCouponFailed("添加优惠券失败:"+e.getMessage());
                        }
                    }
                }
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The BaseBean content is not inspected; any onNext counts as a successful claim.
                mCouponView.hideProgressDialog();
                mCouponView.addCouponSuccess();
            }
        },token, stamp, encyStr, vins, imei, couponId);
    }
}
