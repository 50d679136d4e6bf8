/*
 * Fetches two counts for the home view and hands them to it. getCounts sends the token, IMEI and a
 * time-stamped token to the business layer. Success passes the response's more and total values to
 * the view. Errors become a handled message, a fixed network message or the raw message.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMainBiz;
import cn.welnovan.cb01.biz.impl.MainBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMainView;

import rx.Subscriber;

/**
 * 首页的Presenter
 *
 */

public class MainPresenter {
    private IMainView mMainView;
    private IMainBiz mMainBiz;

    public MainPresenter(IMainView mainView) {
        this.mMainView = mainView;
        this.mMainBiz = new MainBiz();
    }


    public void getCounts() {
        String token = mMainView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        // The token with the millisecond time appended: for example, "abc" and "1000" give
        // "abc1000".
        String encryStr = token + time;
        String imei = mMainView.getImei();
        mMainBiz.getCounts(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (HandlerException.handleException(e) != null) {
                    mMainView.getCountFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMainView.getCountFailed("当前网路异常，请检查");
                    } else {
                        // Unlike the other presenters, a short message is shown as it is, without
                        // a prefix, and no progress indicator is touched here.
                        mMainView.getCountFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMainView.getCountSuccess(httpResultNormal.getMore(), httpResultNormal.getTotal());
            }
        }, token, time, encryStr, imei);
    }
}
