/*
 * Drives the order-details screen with three requests. getOrderDetails loads the order,
 * confirmDone calls IOrderBiz.modifyOrder with 4 and null as its last two arguments, and
 * getEvaluateInfo loads service data for the vehicle through IServerBiz. Each request reads the
 * token, IMEI and either the order number or the VIN from IOrderDetailsView at call time, then
 * signs with the token followed by a millisecond stamp. Each adds its subscriber to mSubscription
 * so that unSubscribe can cancel all of them. Loading the order uses the inline progress, while
 * the other two use the progress dialog.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IOrderBiz;
import cn.welnovan.cb01.biz.api.IServerBiz;
import cn.welnovan.cb01.biz.impl.OrderBiz;
import cn.welnovan.cb01.biz.impl.ServerBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IOrderDetailsView;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 订单详情界面Presenter层
 */
public class OrderDetailsPresenter {

    private IOrderDetailsView mDetailsView;
    private IOrderBiz mOrderBiz;
    private IServerBiz mServerBiz;
    /**
     * Holds the subscribers of all three requests. Once unsubscribed, RxJava cancels at once any
     * subscriber added by a later request.
     */
    private CompositeSubscription mSubscription;

    public OrderDetailsPresenter(IOrderDetailsView detailsView) {
        mDetailsView = detailsView;
        mOrderBiz = new OrderBiz();
        mServerBiz = new ServerBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails() {
        mDetailsView.showProgress();
        String token = mDetailsView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // Token "abc" and stamp "1000" give "abc1000"; the same stamp is sent separately.
        String encryStr = token + stamp;
        String imei = mDetailsView.getImei();
        String orderNo = mDetailsView.getOrderNo();
        Subscriber<OrderDetails> subscriber = new Subscriber<OrderDetails>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mDetailsView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mDetailsView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    // handleException runs again to fetch the text it has just reported as
                    // non-null.
                    mDetailsView.getOrderDetailsFailed(HandlerException.handleException(e));
                } else {
                    // A null message, or one over 20 characters, shows the timeout text. For
                    // example, "no order" (8 characters) is shown after the order-details failure
                    // prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mDetailsView.getOrderDetailsFailed("网络超时，请检查网络后重试");
                    } else {
                        mDetailsView.getOrderDetailsFailed("获取订单详情失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                mDetailsView.hideProgress();
                mDetailsView.getOrderDetailsSuccess(orderDetails);
            }
        };
        mOrderBiz.getOrderDetails(subscriber, token, stamp, encryStr, imei, orderNo);
        mSubscription.add(subscriber);
    }

    /**
     * 确认完成
     */
    public void confirmDone() {
        // Uses the progress dialog rather than the inline progress. Both onNext and onError
        // dismiss it.
        mDetailsView.showProgressDialog();
        String token = mDetailsView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encryStr = token + stamp;
        String imei = mDetailsView.getImei();
        String orderNo = mDetailsView.getOrderNo();
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mDetailsView.hideProgressDialog();
                if ("1".equals(e.getMessage())){
                    mDetailsView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mDetailsView.confirmFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mDetailsView.confirmFailed("网络超时，请检查网络后重试");
                    } else {
                        mDetailsView.confirmFailed("确认完成失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                mDetailsView.hideProgressDialog();
                mDetailsView.confirmSuccess();
            }
        };
        // The response body is not inspected, so any value delivered to onNext counts as
        // confirmed.
        mOrderBiz.modifyOrder(subscriber, token, stamp, encryStr, imei, orderNo, 4, null);
        mSubscription.add(subscriber);
    }

    /**
     * 获取评价信息
     */
    public void getEvaluateInfo() {
        mDetailsView.showProgressDialog();
        String token = mDetailsView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encryStr = token + stamp;
        String imei = mDetailsView.getImei();
        // Evaluation info is fetched by the vehicle's VIN, not by the order number.
        String vin = mDetailsView.getVin();
        Subscriber<MyService3> subscriber = new Subscriber<MyService3>() {
            @Override
            public void onCompleted() {
                // The dialog is hidden on completion rather than in onNext, so it stays up until
                // the stream completes or fails.
                mDetailsView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mDetailsView.hideProgressDialog();
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mDetailsView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mDetailsView.getEvaluateInfoFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mDetailsView.getEvaluateInfoFailed("网络超时，请检查网络后重试");
                    } else {
                        mDetailsView.getEvaluateInfoFailed("获取服务数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(MyService3 myService3) {
                mDetailsView.getEvaluateInfoSuccess(myService3);
            }
        };
        mServerBiz.getEvaluateInfo(subscriber, token, stamp, encryStr, vin, imei);
        mSubscription.add(subscriber);
    }

    /**
     * Cancels every tracked request subscriber so their callbacks no longer reach the view.
     */
    public void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
