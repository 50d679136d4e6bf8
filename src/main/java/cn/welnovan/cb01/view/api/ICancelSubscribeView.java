/*
 * Supplies an order number and cancel text, and receives either a plain success or a failure
 * message, with progress show and hide.
 */
package cn.welnovan.cb01.view.api;

public interface ICancelSubscribeView extends IBaseView{

    String getOrderNo();

    String getCancelContent();

    void cancelSuccess();

    void cancelFailed(String failInfo);

    void showProgress();

    void hideProgress();
}
