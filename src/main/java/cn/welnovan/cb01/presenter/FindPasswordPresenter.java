/*
 * Requests a captcha for the phone number the view supplies and reports the result. sendCaptcha
 * starts the view's countdown, shows progress, and passes the phone number with a subscriber to
 * the captcha business layer, which hides progress on either outcome.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IGetCaptchaBiz;
import cn.welnovan.cb01.biz.impl.GetCaptchaBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.view.api.IFindPasswordView;

import rx.Subscriber;

public class FindPasswordPresenter {

    private IFindPasswordView mFindPasswordView;
    private IGetCaptchaBiz mGetCaptchaBiz;

    public FindPasswordPresenter(IFindPasswordView findPasswordView) {
        this.mFindPasswordView = findPasswordView;
        this.mGetCaptchaBiz = new GetCaptchaBiz();
    }

    public void sendCaptcha() {
        // The timer starts before the request is sent, so it keeps running even if the request
        // then fails.
        mFindPasswordView.beginTimer();
        String phone = mFindPasswordView.getPhoneNumber();
        mFindPasswordView.showProgress();
        mGetCaptchaBiz.sendCaptcha(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mFindPasswordView.hideProgress();
                mFindPasswordView.sendCaptchaFailed("连接超时,请检查网络后重试");
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mFindPasswordView.hideProgress();
                switch (httpResultNormal.getResp()) {
                    case "2":
                        // Only a resp of "2" counts as success, and its id and temp values go to
                        // the view.
                        mFindPasswordView.sendCaptchaSuccess(httpResultNormal.getId(), httpResultNormal.getTemp());
                        break;
                    default:
                        mFindPasswordView.sendCaptchaFailed(httpResultNormal.getMsg());
                        break;
                }
                unsubscribe();
            }
        }, phone);
    }
}
