/*
 * Supplies coupon id, rdate, phone, vins and items strings, and receives three result pairs: a
 * Coupons object, an add outcome, and a vins string from queryAllVins.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Coupons;

public interface ICouponView extends IBaseView {

    String getCouponId();

    String getRdate();

    String getPhone();

    String getVins();

    String getItems();

    void getCouponSuccess(Coupons coupons);

    void getCouponFailed(String errorMessage);

    void addCouponSuccess();

    void addCouponFailed(String errorMessage);

    /**
     * Two progress styles exist, an inline indicator and a dialog, and each has its own show and
     * hide pair.
     */
    void showProgress();

    void hideProgress();

    void showProgressDialog();

    void hideProgressDialog();

    void queryAllVinsSuccess(String vins);

    void queryAllVinsFailed(String errorMessage);
}
