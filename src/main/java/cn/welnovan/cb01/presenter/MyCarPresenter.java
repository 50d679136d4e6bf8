/*
 * Drives the my-car screen: getMyCars loads the user's car list and deleteCar removes one car.
 * Each method reads the token, IMEI and other parameters from IMyCarView, signs the request with
 * the token plus a millisecond stamp, and hands an RxJava Subscriber to IMyCarBiz. Both error
 * callbacks hide progress first and then check in the same order: "1" means a login elsewhere,
 * then HandlerException text, then a timeout text for null or over-20-character messages, else a
 * prefixed raw message. Both subscribers go into mSubscription so unSubscriber can cancel them.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMyCarView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的爱车Presenter层
 */
public class MyCarPresenter {
    private IMyCarView mMyCarView;
    private IMyCarBiz mMyCarBiz;
    /**
     * Holds the subscribers of both requests. After unSubscriber, RxJava cancels at once any
     * subscriber added to it.
     */
    private CompositeSubscription mSubscription;

    public MyCarPresenter(IMyCarView myCarView) {
        mMyCarView = myCarView;
        mMyCarBiz = new MyCarBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * 获取我的爱车
     */
    public void getMyCars() {
        String token = mMyCarView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // Token "abc" with stamp "1000" gives the signing string "abc1000".
        String encyStr = token + stamp;
        String imei = mMyCarView.getImei();
        Subscriber<List<MyCars>> subscriber = new Subscriber<List<MyCars>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden only on this error path; onNext leaves it alone.
                mMyCarView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mMyCarView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mMyCarView.getMyCarsFailed(HandlerException.handleException(e));
                } else {
                    // A short message such as "not found" (9 characters) becomes the car-data
                    // failure prefix followed by "not found". A null message, or one longer than
                    // 20 characters, shows the timeout text.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMyCarView.getMyCarsFailed("网络超时，请检查网络后重试");
                    } else {
                        mMyCarView.getMyCarsFailed("获取我的爱车数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<MyCars> myCarsList) {
                mMyCarView.getMyCarsSuccess(myCarsList);
            }
        };
        mMyCarBiz.getMyCars(subscriber, token, stamp, encyStr, imei);
        mSubscription.add(subscriber);
    }

    /**
     * 删除车辆
     */
    public void deleteCar() {
        String token = mMyCarView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mMyCarView.getImei();
        // The delete request carries both the car's UUID and its VIN, each read from the view at
        // call time.
        String uuid = mMyCarView.getDeleteUUID();
        String vin = mMyCarView.getVin();
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mMyCarView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mMyCarView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mMyCarView.deleteFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMyCarView.deleteFailed("网络超时，请检查网络后重试");
                    } else {
                        mMyCarView.deleteFailed("删除失败:" + e.getMessage());
                    }

                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMyCarView.deleteSuccess();
            }
        };
        mMyCarBiz.Delete(subscriber, token, stamp, encyStr, uuid, vin, imei);
        mSubscription.add(subscriber);
    }

    /**
     * Cancels both request subscribers so their callbacks no longer reach the view.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
