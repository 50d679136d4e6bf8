/*
 * Connects an order-list screen to OrderBiz and ServerBiz. Each public method reads credentials
 * from the view, starts one request with an RxJava Subscriber, and reports the outcome back to the
 * view. Every request carries the view's token, the current time in milliseconds as a string, and
 * a third value made by appending that time to the token. Error callbacks check the cases in a
 * fixed order: a message of exactly "1" goes to loggedInElsewhere, then any text from
 * HandlerException.handleException, then a fallback built from the exception's own message.
 * Subscribers are not kept, so this presenter has no way to cancel a request once started.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IOrderBiz;
import cn.welnovan.cb01.biz.api.IServerBiz;
import cn.welnovan.cb01.biz.impl.OrderBiz;
import cn.welnovan.cb01.biz.impl.ServerBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderList;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IOrderListView;

import java.util.List;

import rx.Subscriber;

public class OrderListPresenter {
    private IOrderBiz mOrderListBiz;
    private IServerBiz mServerBiz;
    private IOrderListView mOrderListView;

    /**
     * Both business objects are created here, so the view is the only dependency passed in; every
     * method dereferences it, so it must not be null.
     */
    public OrderListPresenter(IOrderListView orderListView) {
        mOrderListView = orderListView;
        mOrderListBiz = new OrderBiz();
        mServerBiz = new ServerBiz();
    }

    /**
     * isJump plays no part in the request; it is captured by the subscriber and handed back
     * unchanged with the result, so the view can choose what to do after success.
     */
    public void getEvaluateInfo(final boolean isJump) {
        mOrderListView.showProgressDialog();

        String token = mOrderListView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        // The token and time are joined with no separator, e.g. token "abc" and time "123" give
        // "abc123".
        String ency = token + time;
        String imei = mOrderListView.getImei();
        String vin = mOrderListView.getVin();

        Subscriber<MyService3> evaluateInfoSubscriber = new Subscriber<MyService3>() {
            @Override
            public void onCompleted() {
                // The dialog is hidden on completion rather than in onNext, so it stays up until
                // the stream ends or fails.
                mOrderListView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mOrderListView.hideProgressDialog();
                e.printStackTrace();
                // A "1" message is routed to loggedInElsewhere before handleException is
                // consulted, so that case wins even if handleException would also recognise the
                // exception.
                if ("1".equals(e.getMessage()))
                    mOrderListView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mOrderListView.getEvaluateInfoFailed(HandlerException.handleException(e));
                else {
                    // A missing message or one over 20 characters is shown as the fixed timeout text.
                    // A shorter one is appended to the prefix, e.g. "500" gives "获取服务数据失败:500".
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mOrderListView.getEvaluateInfoFailed("网络超时，请检查网络后重试");
                    } else {
                        mOrderListView.getEvaluateInfoFailed("获取服务数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(MyService3 myService3) {
                mOrderListView.getEvaluateInfoSuccess(myService3, isJump);
            }
        };

        mServerBiz.getEvaluateInfo(evaluateInfoSubscriber, token, time, ency, vin, imei);
    }

    /**
     * Uses showProgress/hideProgress rather than the dialog. With an empty onCompleted, the
     * indicator is hidden in onNext just before the list is delivered, or in onError.
     */
    public void getOrderList() {
        mOrderListView.showProgress();

        String token = mOrderListView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mOrderListView.getImei();

        Subscriber<List<OrderList>> orderListSubscriber = new Subscriber<List<OrderList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mOrderListView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage()))
                    mOrderListView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mOrderListView.getOrderListFailed(HandlerException.handleException(e));
                else {
                    // Same 20-character rule as the other callbacks, e.g. a message "timeout" (7
                    // characters) is appended to the order-list prefix, while a null message gives
                    // the timeout text.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mOrderListView.getOrderListFailed("网络超时，请检查网络后重试");
                    } else {
                        mOrderListView.getOrderListFailed("获取订单列表:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<OrderList> orderLists) {
                mOrderListView.hideProgress();
                mOrderListView.getOrderListSuccess(orderLists);
            }
        };

        mOrderListBiz.getOrderList(orderListSubscriber, token, time, pwd, imei);
    }

    /**
     * Marks the order number the view currently reports with status 4 and a null remark. Success
     * is signalled only by onNext, which hides the dialog and calls confirmSuccess without
     * inspecting the returned BaseBean.
     */
    public void confirmDone() {
        mOrderListView.showProgressDialog();

        String token = mOrderListView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mOrderListView.getImei();

        // 确认订单完成
        int status = 4;
        String orderNo = mOrderListView.getOrderNo();
        String remark = null;

        Subscriber<BaseBean> modifyOrderSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mOrderListView.hideProgressDialog();
                if ("1".equals(e.getMessage()))
                    mOrderListView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mOrderListView.confirmFailed(HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mOrderListView.confirmFailed("网络超时，请检查网络后重试");
                    } else {
                        mOrderListView.confirmFailed("确认完成失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                mOrderListView.hideProgressDialog();
                mOrderListView.confirmSuccess();
            }
        };

        // The time and pwd values sent here are built the same way as in the other two requests.
        mOrderListBiz.modifyOrder(modifyOrderSubscriber, token, time, pwd, imei, orderNo, status, remark);
    }
}
