/*
 * Supplies an order number and receives an OrderList list, a confirm outcome and evaluation info,
 * each with a failure message, plus inline and dialog progress pairs.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderList;

import java.util.List;

public interface IOrderListView extends IBaseView {

    String getOrderNo();

    void getOrderListSuccess(List<OrderList> orderLists);

    void getOrderListFailed(String errorMessage);

    void confirmSuccess();

    void confirmFailed(String errorMessage);

    /**
     * Unlike IOrderDetailsView, this variant also passes an evaluated flag along with the
     * MyService3.
     */
    void getEvaluateInfoSuccess(MyService3 myService3, boolean evaluated);

    void getEvaluateInfoFailed(String errorMessage);

    void showProgress();

    void hideProgress();

    void showProgressDialog();

    void hideProgressDialog();
}
