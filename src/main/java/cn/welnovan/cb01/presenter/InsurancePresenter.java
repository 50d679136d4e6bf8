/*
 * Loads a car list for an insurance view and tracks each request in a CompositeSubscription so
 * unSubscriber can cancel them together. getMyCars builds a time-stamped request from the view's
 * token and IMEI and passes the list to the view on success. Errors hide progress and become a
 * logged-in-elsewhere call or a failure message.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IInsuranceView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 保险页面Presenter
 *
 */

public class InsurancePresenter {
    private IMyCarBiz mMyCarBiz;
    private IInsuranceView mInsuranceView;
    /**
     * Once a CompositeSubscription is unsubscribed, it unsubscribes anything added later at once,
     * so calling getMyCars after unSubscriber cancels its own request.
     */
    private CompositeSubscription mSubscription;

    public InsurancePresenter(IInsuranceView insuranceView) {
        this.mInsuranceView = insuranceView;
        this.mMyCarBiz = new MyCarBiz();
        this.mSubscription = new CompositeSubscription();
    }

    //获取车辆列表
    public void getMyCars() {
        String token = mInsuranceView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String encryStr = token + time;
        String imei = mInsuranceView.getImei();
        Subscriber<List<MyCars>> subscriber = new Subscriber<List<MyCars>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mInsuranceView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mInsuranceView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mInsuranceView.getCarListFailed(HandlerException.handleException(e));
                } else {
                    // A null message or one over 20 characters gets the generic timeout text,
                    // while shorter ones are appended to the failure prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mInsuranceView.getCarListFailed("网络超时，请检查网络后重试");
                    } else {
                        mInsuranceView.getCarListFailed("获取车辆列表失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<MyCars> mMyCarsList) {
                mInsuranceView.getCarListSuccess(mMyCarsList);
            }

        };
        mMyCarBiz.getMyCars(subscriber, token, time, encryStr, imei);
        // Added after the call has started; the composite keeps it until unSubscriber runs.
        mSubscription.add(subscriber);
    }

    //取消订阅
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
