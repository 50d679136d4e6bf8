/*
 * Loads the car's status for the view. loadCarStatus shows a progress indicator, reads the token,
 * IMEI and VIN from the view, adds a millisecond stamp, and passes these with a subscriber to
 * CarStatusBiz. That subscriber hides the progress on either outcome and hands the view either the
 * CarStatus or a failure message. Each subscriber is added to a CompositeSubscription held by the
 * presenter.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICarStatusBiz;
import cn.welnovan.cb01.biz.impl.CarStatusBiz;
import cn.welnovan.cb01.entity.CarStatus;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICarStatusMoreView;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 车况
 */

public class CarStatusPresenter {
    private ICarStatusBiz mCarStatusBiz;
    private ICarStatusMoreView mCarStatusView;
    private CompositeSubscription mSubscription;

    public CarStatusPresenter(ICarStatusMoreView carStatusView) {
        mCarStatusView=carStatusView;
        mCarStatusBiz = new CarStatusBiz();
        mSubscription=new CompositeSubscription();
    }

    /**
     * 加载车况数据
     */
    public void loadCarStatus() {
        mCarStatusView.showProgress();
        String token = mCarStatusView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // encyStr is the token with the stamp appended, e.g. token "ab" and stamp "1000" give
        // "ab1000". The same stamp string is also sent on its own, so both values come from one
        // clock reading.
        String encyStr = token + stamp;
        String imei = mCarStatusView.getImei();
        String vin = mCarStatusView.getVin();
        Subscriber<CarStatus> subscriber=new Subscriber<CarStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mCarStatusView.hideProgress();
                // The literal message "1" goes to loggedInElsewhere before anything else. Next,
                // HandlerException's text is used when it is non-null. Otherwise a null message,
                // or one over 20 characters, becomes the generic network-timeout text, and a
                // shorter message such as "busy" is shown as "获取车况详情:busy".
                if ("1".equals(e.getMessage())) {
                    mCarStatusView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mCarStatusView.loadCarStatusFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mCarStatusView.loadCarStatusFailed("网络超时，请检查网络后重试");
                        } else {
                            mCarStatusView.loadCarStatusFailed("获取车况详情:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(CarStatus carStatus) {
                mCarStatusView.hideProgress();
                mCarStatusView.loadCarStatusSuccess(carStatus);
            }
        };
        mCarStatusBiz.getCarStatus(subscriber,token, stamp, encyStr, vin, imei);
        // The subscriber is tracked after the request has been handed to the biz layer, so
        // unsubscribing mSubscription also stops it.
        mSubscription.add(subscriber);
    }

}
