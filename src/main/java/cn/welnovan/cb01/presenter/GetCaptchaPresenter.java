/*
 * Drives a view that first requests a captcha for a phone number and then registers with phone,
 * password and username. Each method reads its inputs from the view, shows progress and passes a
 * one-off subscriber to the captcha business layer. A resp of "2" counts as success, and any other
 * resp shows the server message. Transport errors in both paths show a fixed network-timeout
 * message.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IGetCaptchaBiz;
import cn.welnovan.cb01.biz.impl.GetCaptchaBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.view.api.IGetCaptchaView;

import rx.Subscriber;

public class GetCaptchaPresenter {

    private IGetCaptchaView mGetCaptchaView;
    private IGetCaptchaBiz mGetCaptchaBiz;

    public GetCaptchaPresenter(IGetCaptchaView getCaptchaView) {
        this.mGetCaptchaView = getCaptchaView;
        this.mGetCaptchaBiz = new GetCaptchaBiz();
    }

    //发送验证码
    public void sendCaptcha() {
        // The countdown starts before the request, so a failed send does not stop it here.
        mGetCaptchaView.beginTimer();
        String phone = mGetCaptchaView.getPhoneNumber();
        mGetCaptchaView.showProgress();
        mGetCaptchaBiz.sendCaptcha(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mGetCaptchaView.hideProgress();
                mGetCaptchaView.sendCaptchaFailed("连接超时,请检查网络后重试");
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mGetCaptchaView.hideProgress();
                switch (httpResultNormal.getResp()) {
                    case "2":
                        // The response's id and temp are passed straight to the view.
                        mGetCaptchaView.sendCaptchaSuccess(httpResultNormal.getId(), httpResultNormal.getTemp());
                        break;
                    default:
                        mGetCaptchaView.sendCaptchaFailed(httpResultNormal.getMsg());
                        break;
                }
                // Ends the subscription once the single response has been handled.
                unsubscribe();
            }
        }, phone);
    }

    //注册
    public void register() {
        // All three inputs are read before the request starts, so later edits in the view do not
        // affect this request.
        String phone = mGetCaptchaView.getPhoneNumber();
        String password = mGetCaptchaView.getPassword();
        String username = mGetCaptchaView.getUsername();
        // The progress indicator for registration is hidden in onCompleted, in onError and
        // in onNext before it unsubscribes.
        mGetCaptchaView.showProgress();
        mGetCaptchaBiz.register(new Subscriber<HttpResultNormal>() {

            @Override
            public void onCompleted() {
                mGetCaptchaView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mGetCaptchaView.hideProgress();
                mGetCaptchaView.registerFailed("连接超时,请检查网络后重试");

            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                switch (httpResultNormal.getResp()) {
                    case "2":
                        // On success only the id reaches the view; the server message is used only
                        // on failure.
                        mGetCaptchaView.registerSuccess(httpResultNormal.getId());
                        break;
                    default:
                        mGetCaptchaView.registerFailed(httpResultNormal.getMsg());
                        break;
                }
                mGetCaptchaView.hideProgress();
                unsubscribe();
            }
        }, phone, password, username);
    }
}
