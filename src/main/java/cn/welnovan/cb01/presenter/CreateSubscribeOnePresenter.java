/*
 * Serves a view with two lookups. getDtcAndSii asks CreateSubscribeBiz for maintenance-light and
 * fault-code data for one VIN. getMyCars asks MyCarBiz for the car list. Both read the token and
 * IMEI from the view and build a millisecond stamp and token+stamp. Only getDtcAndSii shows a
 * progress dialog and sends a VIN. Each subscriber is added to mSubscription, and unSubscriber
 * cancels all of them together.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICreateSubscribeBiz;
import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.impl.CreateSubscribeBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICreateSubscribeOneView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 创建订阅页面
 */

public class CreateSubscribeOnePresenter {
    private ICreateSubscribeBiz mSubscribeBiz;
    private IMyCarBiz mMyCarBiz;
    private ICreateSubscribeOneView mSubscribeOneView;
    private CompositeSubscription mSubscription;

    public CreateSubscribeOnePresenter(ICreateSubscribeOneView subscribeOneView) {
        mSubscribeOneView=subscribeOneView;
        mSubscribeBiz = new CreateSubscribeBiz();
        mMyCarBiz = new MyCarBiz();
        mSubscription=new CompositeSubscription();
    }

    /**
     * 获取保养灯和故障码
     */
    public void getDtcAndSii(){
        mSubscribeOneView.showProgressDialog();
        String token = mSubscribeOneView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // For example, token "ab" and stamp "1000" give encyStr "ab1000".
        String encyStr = token + stamp;
        String imei = mSubscribeOneView.getImei();
        String vin = mSubscribeOneView.getVin();
        Subscriber<HttpResultNormal> subscriber=new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mSubscribeOneView.hideProgressDialog();
                e.printStackTrace();
                // "1" routes to loggedInElsewhere. Otherwise HandlerException's non-null text is
                // passed to getCarStatusFailed. Otherwise a null message, or one over 20
                // characters, yields the network-timeout text, and "busy" becomes
                // "获取保养灯和故障码失败:busy".
                if ("1".equals(e.getMessage())) {
                    mSubscribeOneView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mSubscribeOneView.getCarStatusFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mSubscribeOneView.getCarStatusFailed("网络超时，请检查网络后重试");
                        } else {
                            mSubscribeOneView.getCarStatusFailed("获取保养灯和故障码失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mSubscribeOneView.hideProgressDialog();
                // getTotal is passed through unchanged, while getTemp must hold a decimal integer
                // string, e.g. "3" becomes 3. Any other text makes Integer.parseInt throw
                // NumberFormatException inside onNext.
                mSubscribeOneView.getCarStatusSuccess(httpResultNormal.getTotal(), Integer.parseInt(httpResultNormal.getTemp()));
            }
        };
        mSubscribeBiz.getDtcAndSii(subscriber,token, stamp, encyStr, vin, imei);
        // Tracked so that unSubscriber can cancel this request along with getMyCars.
        mSubscription.add(subscriber);
    }

    /**
     * 获取车辆列表
     */
    public void getMyCars(){
        // Unlike getDtcAndSii, no progress dialog is shown before this request.
        String token = mSubscribeOneView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mSubscribeOneView.getImei();
        Subscriber<List<MyCars>> subscriber=new Subscriber<List<MyCars>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mSubscribeOneView.hideProgress();
                e.printStackTrace();
                // Same order as getDtcAndSii, but failures go to getCarListFailed, e.g. "busy"
                // becomes "获取车辆列表失败:busy". A 25-character message becomes the network-timeout
                // text.
                if ("1".equals(e.getMessage())) {
                    mSubscribeOneView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mSubscribeOneView.getCarListFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mSubscribeOneView.getCarListFailed("网络超时，请检查网络后重试");
                        } else {
                            mSubscribeOneView.getCarListFailed("获取车辆列表失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(List<MyCars> myCarsList) {
                // The list is handed to the view as received, with no filtering or hiding of
                // progress.
                mSubscribeOneView.getCarListSuccess(myCarsList);
            }
        };
        // Only the token, stamp, encyStr and imei are sent; no VIN is passed for the car list.
        mMyCarBiz.getMyCars(subscriber,token, stamp, encyStr, imei);
        mSubscription.add(subscriber);
    }

    /**
     * 取消订阅
     */
    public void unSubscriber(){
        if (mSubscription!=null){
            // The RxJava 1 composite stays unsubscribed afterwards, so subscribers added by later
            // calls on this presenter are unsubscribed as soon as they are added.
            mSubscription.unsubscribe();
        }
    }
}
