/*
 * Gathers the fields of a subscribe order through its getters, and receives server sites, time
 * slots, coupons and the committed order number, each with a failure callback.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;

import java.util.List;

public interface ICreateSubscribeTwoView extends IBaseView {

    String getRdate();

    String getAlarmUuid();

    /**
     * getRType, getArriveHour, getTakeCar and getPutCar return int, while every other field here,
     * getTakeHour included, returns String.
     */
    int getRType();

    int getArriveHour();

    int getTakeCar();

    String getTakeHour();

    int getPutCar();

    String getTAddress();

    /**
     * The two coordinate pairs are Strings, one with the T prefix and one with P, matching
     * getTAddress and getPAddress, each given longitude first, then latitude.
     */
    String getTlongitude();

    String getTlatitude();

    String getPlongitude();

    String getPlatitude();

    String getPAddress();

    String getContact();

    String getContactPhone();

    String getRepairUuid();

    String getCreator();

    String getCounselor();

    String getItems();

    String getCoupons();

    String getPhone();

    void getServerSitesSuccess(List<ServerSite> serverSites);

    void getServerSitesFailed(String errorMessage);

    void commitOrderSuccess(String orderNo);

    void commitOrderFailed(String errorMessage);

    void showProgress();

    void hideProgress();

    void showProgressDialog();

    /**
     * This overload of showProgressDialog takes a message; both overloads share the single
     * hideProgressDialog.
     */
    void showProgressDialog(String msg);

    void hideProgressDialog();

    void getTimesSuccess(List<Time> times);

    void getTimesFailed(String errorMessage);

    void getCouponSuccess(Coupons coupons);

    void getCouponFailed(String errorMessage);
}
