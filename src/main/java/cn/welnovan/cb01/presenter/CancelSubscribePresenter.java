/*
 * Cancels one order. It reads the token, IMEI, order number and cancel text from the view, adds a
 * millisecond stamp and token+stamp, and calls the order biz's modifyOrder. A subscriber turns the
 * outcome into cancelSuccess, loggedInElsewhere or cancelFailed with a message. The subscriber is
 * not tracked, so the request cannot be stopped from here.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IOrderBiz;
import cn.welnovan.cb01.biz.impl.OrderBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICancelSubscribeView;

import rx.Subscriber;

public class CancelSubscribePresenter {
    private ICancelSubscribeView mCancelSubscribeView;
    private IOrderBiz mOrderBiz;

    public CancelSubscribePresenter(ICancelSubscribeView mCancelSubscribeView) {
        this.mCancelSubscribeView = mCancelSubscribeView;
        mOrderBiz = new OrderBiz();
    }

    public void cancelSubscribe() {
        mCancelSubscribeView.showProgress();
        String token = mCancelSubscribeView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mCancelSubscribeView.getImei();
        String orderNo = mCancelSubscribeView.getOrderNo();
        String content = mCancelSubscribeView.getCancelContent();

        // modifyOrder gets a fixed 21 between orderNo and content, so this presenter always sends
        // that value for the cancel. The error branches follow the same order as the other
        // presenters.
        mOrderBiz.modifyOrder(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mCancelSubscribeView.hideProgress();
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mCancelSubscribeView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mCancelSubscribeView.cancelFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mCancelSubscribeView.cancelFailed("网络超时，请检查网络后重试");
                } else {
                    mCancelSubscribeView.cancelFailed("取消订单失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The returned BaseBean is not read, so any delivered item is treated as a
                // successful cancel.
                mCancelSubscribeView.hideProgress();
                mCancelSubscribeView.cancelSuccess();
            }
        }, token, stamp, encyStr, imei, orderNo, 21, content);
    }
}
