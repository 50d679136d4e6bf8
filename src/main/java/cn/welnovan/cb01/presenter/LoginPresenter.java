/*
 * Logs a user in with the phone number, password and device IMEI from the view and reports the
 * result. The subscriber hides progress on either outcome. Success passes the LoginEntity to the
 * view, while an error becomes a device-exception call, a handled message or a failure text.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ILoginBiz;
import cn.welnovan.cb01.biz.impl.LoginBiz;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ILoginView;

import rx.Subscriber;

/**
 * 登录页面的Presenter
 *
 */

public class LoginPresenter {
    private ILoginBiz mLoginBiz;
    private ILoginView mLoginView;

    public LoginPresenter(ILoginView loginView) {
        this.mLoginView = loginView;
        this.mLoginBiz = new LoginBiz();
    }

    /**
     * 登录
     */
    public void login() {
        String phoneNumber = mLoginView.getPhoneNumber();
        String password = mLoginView.getPassword();
        String imei = mLoginView.getDeviceImei();
        mLoginView.showProgress();
        mLoginBiz.login(new Subscriber<LoginEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mLoginView.hideProgress();
                e.printStackTrace();
                // Checked first, so a message of "4" never reaches HandlerException or the generic
                // text.
                if ("4".equals(e.getMessage())) {
                    mLoginView.deviceException();
                } else if (HandlerException.handleException(e) != null) {
                    mLoginView.loginFailed(HandlerException.handleException(e));
                } else {
                    // For example, a null message or a 25-character one gives the timeout text,
                    // while "bad pwd" gives the login-failed prefix followed by "bad pwd".
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mLoginView.loginFailed("网络超时，请检查网络后重试");
                    } else {
                        mLoginView.loginFailed("登录失败:" + e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                mLoginView.hideProgress();
                mLoginView.loginSuccess(loginEntity);
            }
        }, phoneNumber, password, imei);
    }
}
