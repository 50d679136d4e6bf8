/*
 * Shows and removes authorization entries for one vehicle. getEmpowerInfo fetches the list for the
 * VIN from the view. delete removes the entry whose UUID the view supplies, going through the car
 * business object rather than the empower-info one. Both send the token, a millisecond stamp, the
 * token-plus-stamp string and the IMEI, map errors into view callbacks in the same order, and
 * register their subscribers in one CompositeSubscription that unSubscriber cancels.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IEmpowerInfoBiz;
import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.impl.EmpowerInfoBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IEmpowerInfoView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class EmpowerInfoPresenter {

    private IEmpowerInfoBiz mEmpowerInfoBiz;
    private IEmpowerInfoView mEmpowerInfoView;
    private CompositeSubscription mSubscription;
    /**
     * Used only by delete.
     */
    private IMyCarBiz mMyCarBiz;

    public EmpowerInfoPresenter(IEmpowerInfoView empowerInfoView) {
        this.mEmpowerInfoView = empowerInfoView;
        mEmpowerInfoBiz = new EmpowerInfoBiz();
        mMyCarBiz = new MyCarBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * Both callbacks hide progress, but nothing in this method shows it first.
     */
    public void getEmpowerInfo() {

        final String token = mEmpowerInfoView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mEmpowerInfoView.getImei();
        final String vin = mEmpowerInfoView.getVin();

        Subscriber<List<EmpowerInfo>> subscriber = new Subscriber<List<EmpowerInfo>>() {
            @Override
            public void onCompleted() {

            }

            // Same order as the other handlers: message "1" goes to loggedInElsewhere, then any
            // HandlerException text, then the timeout text for a null message or one over 20
            // characters, else the message after the prefix, e.g. "no auth" becomes "获取授权信息失败:no
            // auth".
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mEmpowerInfoView.hideProgress();
                if ("1".equals(e.getMessage())) {
                    mEmpowerInfoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mEmpowerInfoView.getEmpowerInfoFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mEmpowerInfoView.getEmpowerInfoFailed("网络超时，请检查网络后重试");
                } else {
                    mEmpowerInfoView.getEmpowerInfoFailed("获取授权信息失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(List<EmpowerInfo> empowerInfos) {
                mEmpowerInfoView.hideProgress();
                mEmpowerInfoView.getEmpowerInfoSuccess(empowerInfos);
            }
        };

        mEmpowerInfoBiz.getEmpowerInfo(subscriber, token, stamp, encyStr, vin, imei);

        mSubscription.add(subscriber);
    }

    public void delete() {
        final String token = mEmpowerInfoView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mEmpowerInfoView.getImei();
        // UUID of the entry to remove, sent together with the VIN.
        final String uuid = mEmpowerInfoView.getUuid();
        final String vin = mEmpowerInfoView.getVin();

        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mEmpowerInfoView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mEmpowerInfoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mEmpowerInfoView.deleteFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mEmpowerInfoView.deleteFailed("网络超时，请检查网络后重试");
                } else {
                    mEmpowerInfoView.deleteFailed("删除失败:" + e.getMessage());
                }
            }

            // The response body is not read; any emitted value counts as success.
            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mEmpowerInfoView.deleteSuccess();
            }
        };

        // The delete is sent through mMyCarBiz.Delete, not through mEmpowerInfoBiz.
        mMyCarBiz.Delete(subscriber, token, stamp, encyStr, uuid, vin, imei);

        mSubscription.add(subscriber);

    }

    /**
     * Cancels pending list and delete requests; after this the composite unsubscribes anything
     * added later at once, so create a new presenter instead of reusing this one.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
