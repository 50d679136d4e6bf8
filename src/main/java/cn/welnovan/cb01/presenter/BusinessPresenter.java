/*
 * Loads information about one shop for the view. getBusinessInfo reads the token, IMEI and shop
 * code from the view, adds a millisecond stamp and token+stamp, and hands a subscriber to
 * BusinessBiz. The subscriber hides the progress and reports either the BusinessInfo or an error
 * message. Each subscriber is added to a CompositeSubscription so unSubscribe can cancel it when
 * the view goes away.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IBusinessBiz;
import cn.welnovan.cb01.biz.impl.BusinessBiz;
import cn.welnovan.cb01.entity.BusinessInfo;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IBusinessView;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BusinessPresenter {
    private IBusinessView mBusinessView;
    private IBusinessBiz mBusinessBiz;
    /**
     * Holds every getBusinessInfo subscriber. After unsubscribe it rejects later additions by
     * unsubscribing them immediately.
     */
    private CompositeSubscription mSubscription;//管理订阅

    public BusinessPresenter(IBusinessView mBusinessView) {
        this.mBusinessView = mBusinessView;
        mBusinessBiz = new BusinessBiz();
        mSubscription = new CompositeSubscription();
    }

    //获取4S店信息
    public void getBusinessInfo() {
        mBusinessView.showProgress();
        String token = mBusinessView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mBusinessView.getImei();
        // The shop code is the only request-specific value; the other four arguments are the same
        // session fields every presenter here sends.
        String code4s = mBusinessView.getCode4s();

        Subscriber<BusinessInfo> subscriber = new Subscriber<BusinessInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mBusinessView.hideProgress();
                // Same order as the other presenters: "1" means logged in elsewhere, then
                // handleException, then the timeout text for a missing message or one over 20
                // characters, and otherwise the failure text plus the message.
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mBusinessView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mBusinessView.getBusinessInfoFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mBusinessView.getBusinessInfoFailed("网络超时，请检查网络后重试");
                } else {
                    mBusinessView.getBusinessInfoFailed("获取商家信息失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(BusinessInfo businessInfo) {
                mBusinessView.hideProgress();
                mBusinessView.getBusinessInfoSuccess(businessInfo);
            }
        };
        // The biz takes imei before code4s, the reverse of the order the local variables are read
        // in.
        mBusinessBiz.getBusinessInfo(subscriber, token, stamp, encyStr, imei, code4s);
        mSubscription.add(subscriber);
    }

    //取消订阅
    public void unSubscribe() {
        // Cancels all pending shop requests. A presenter used after this call will not see results
        // from new requests.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
