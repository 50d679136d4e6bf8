/*
 * Submits an order rating in two forms. evaluateForServer expects an Evaluate result and hands it
 * to the view, while evaluateForNormal expects a BaseBean and only tells the view it succeeded.
 * Both read the order number, rate and content from the view at call time and send them with the
 * token, millisecond stamp, token-plus-stamp string and IMEI. Both route errors through the same
 * four-step mapping into evaluateFailed and track the subscriber so unSubscriber can cancel it.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IEvaluateBiz;
import cn.welnovan.cb01.biz.impl.EvaluateBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Evaluate;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IEvaluateView;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class EvaluatePresenter {

    private IEvaluateView mEvaluateView;
    private IEvaluateBiz mEvaluateBiz;
    private CompositeSubscription mSubscription;

    public EvaluatePresenter(IEvaluateView evaluateView) {
        this.mEvaluateView = evaluateView;
        mEvaluateBiz = new EvaluateBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * Neither rating method shows or hides a progress dialog.
     */
    public void evaluateForServer() {

        final String token = mEvaluateView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mEvaluateView.getImei();
        final String orderNum = mEvaluateView.getOrderNo();
        // rate is passed on as the view's String, with no parsing or range check here.
        final String rate = mEvaluateView.getRate();
        final String content = mEvaluateView.getContent();

        Subscriber<Evaluate> subscriber = new Subscriber<Evaluate>() {
            @Override
            public void onCompleted() {

            }

            // Error order: "1" goes to loggedInElsewhere; otherwise HandlerException's text; then
            // the timeout text for a null message or one over 20 characters; else the message
            // after a fixed prefix, e.g. "no order" becomes "授权失败:no order".
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mEvaluateView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mEvaluateView.evaluateFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mEvaluateView.evaluateFailed("网络超时，请检查网络后重试");
                } else {
                    mEvaluateView.evaluateFailed("授权失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(Evaluate evaluate) {
                // Passes the Evaluate object to the one-argument evaluateSuccess.
                mEvaluateView.evaluateSuccess(evaluate);
            }
        };

        mEvaluateBiz.evaluateForServer(subscriber, token, stamp, encyStr, imei, orderNum, rate, content);

        mSubscription.add(subscriber);
    }


    public void evaluateForNormal() {

        final String token = mEvaluateView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mEvaluateView.getImei();
        final String orderNum = mEvaluateView.getOrderNo();
        final String rate = mEvaluateView.getRate();
        final String content = mEvaluateView.getContent();

        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mEvaluateView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mEvaluateView.evaluateFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mEvaluateView.evaluateFailed("网络超时，请检查网络后重试");
                } else {
                    mEvaluateView.evaluateFailed("授权失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Calls the no-argument evaluateSuccess; the BaseBean is not read.
                mEvaluateView.evaluateSuccess();
            }
        };

        // Same inputs as evaluateForServer, sent through the other business call.
        mEvaluateBiz.evaluateForNormal(subscriber, token, stamp, encyStr, imei, orderNum, rate, content);

        mSubscription.add(subscriber);
    }

    /**
     * Cancels any rating request still pending; call it when the view closes, since later requests
     * added to this composite are unsubscribed at once.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

}
