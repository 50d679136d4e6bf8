/*
 * Supplies an order number and receives order details, a confirm outcome, and evaluation info as
 * MyService3, each with a failure message.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderDetails;

public interface IOrderDetailsView extends IBaseView {

    String getOrderNo();

    void getOrderDetailsSuccess(OrderDetails orderDetails);

    void getOrderDetailsFailed(String errorMessage);

    void confirmSuccess();

    void confirmFailed(String errorMessage);

    void getEvaluateInfoSuccess(MyService3 myService3);

    void getEvaluateInfoFailed(String errorMessage);

    void showProgress();

    void hideProgress();

    /**
     * Beside the inline progress pair, a separate dialog pair is offered for the same screen.
     */
    void showProgressDialog();

    void hideProgressDialog();
}
