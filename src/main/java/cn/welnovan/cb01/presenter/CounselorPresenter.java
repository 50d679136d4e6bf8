/*
 * Fetches a list of ServerCounselor service locations. getCounselors shows progress, reads the
 * token, IMEI, rdate, repairUuid and VIN from the view, adds a millisecond stamp and token+stamp,
 * and calls CreateSubscribeBiz.getCounselors with a subscriber. The subscriber hides the progress
 * and gives the view either the list or a failure message. Subscribers are kept in mSubscription
 * until unSubscriber cancels them together.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICreateSubscribeBiz;
import cn.welnovan.cb01.biz.impl.CreateSubscribeBiz;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICounselorView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 服务点
 */

public class CounselorPresenter {
    private ICreateSubscribeBiz mSubscribeBiz;
    private ICounselorView mCounselorView;
    private CompositeSubscription mSubscription;

    public CounselorPresenter(ICounselorView counselorView) {
        mCounselorView=counselorView;
        mSubscribeBiz = new CreateSubscribeBiz();
        mSubscription=new CompositeSubscription();
    }

    /**
     * 获取服务地点数据
     */
    public void getCounselors(){
        mCounselorView.showProgress();
        String token = mCounselorView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // encyStr is token followed by stamp, e.g. "ab" + "1000" = "ab1000".
        String encyStr = token + stamp;
        String imei = mCounselorView.getImei();
        String rdate = mCounselorView.getRdate();
        String repairUuid = mCounselorView.getRepairUuid();
        String vin = mCounselorView.getVin();
        Subscriber<List<ServerCounselor>> subscriber=new Subscriber<List<ServerCounselor>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mCounselorView.hideProgress();
                // "1" is routed to loggedInElsewhere first, then any non-null HandlerException
                // text is used. A raw message is shown only when it is present and at most 20
                // characters long: "busy" becomes "获取服务地点失败:busy", while a 21-character message
                // becomes the network-timeout text.
                if ("1".equals(e.getMessage())) {
                    mCounselorView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mCounselorView.getCounselorFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mCounselorView.getCounselorFailed("网络超时，请检查网络后重试");
                        } else {
                            mCounselorView.getCounselorFailed("获取服务地点失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(List<ServerCounselor> counselors) {
                mCounselorView.hideProgress();
                mCounselorView.getCounselorSuccess(counselors);
            }
        };
        // The argument order differs from the order the values are read: rdate comes before vin,
        // then repairUuid, and imei is last. Any change must keep this order aligned with the biz
        // method's parameters.
        mSubscribeBiz.getCounselors(subscriber,token, stamp, encyStr, rdate, vin, repairUuid, imei);
        mSubscription.add(subscriber);
    }

    /**
     * 取消订阅
     */
    public void unSubscriber(){
        if (mSubscription!=null){
            // After this call the composite stays unsubscribed in RxJava 1, so later getCounselors
            // subscribers are unsubscribed as soon as they are added.
            mSubscription.unsubscribe();
        }
    }
}
