/*
 * Sends a phone number and new password from INewPasswordView to INewPasswordBiz and reports the
 * outcome back. Unlike the token-signed requests, it sends no token, stamp or IMEI, and it keeps
 * no subscription that could cancel a request in flight. Success is decided by the response body
 * rather than by the absence of an error. Progress is shown before the call and hidden on
 * completion or error.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.INewPasswordBiz;
import cn.welnovan.cb01.biz.impl.NewPasswordBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.view.api.INewPasswordView;

import rx.Subscriber;

/**
 * 新密码界面Presenter层
 */
public class NewPasswordPresenter {

    private INewPasswordView mNewPasswordView;
    private INewPasswordBiz mNewPasswordBiz;

    public NewPasswordPresenter(INewPasswordView newPasswordView) {
        mNewPasswordView = newPasswordView;
        mNewPasswordBiz = new NewPasswordBiz();
    }

    /**
     * 设置新密码
     */
    public void setNewPassword() {
        mNewPasswordView.showProgress();
        String phone = mNewPasswordView.getPhoneNumber();
        String password = mNewPasswordView.getPassword();
        mNewPasswordBiz.setNewPassword(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {
                mNewPasswordView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mNewPasswordView.hideProgress();
                // Every error is reported with one fixed connection-timeout text, whatever its
                // cause. There is no HandlerException mapping and no login-elsewhere check.
                mNewPasswordView.setNewPasswordFailed("连接超时,请检查网络是否可用");
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                // Only a resp value of "2" counts as success. Any other value shows the server's
                // msg text as the failure reason.
                switch (httpResultNormal.getResp()) {
                    case "2":
                        mNewPasswordView.setNewPasswordSuccess();
                        break;
                    default:
                        mNewPasswordView.setNewPasswordFailed(httpResultNormal.getMsg());
                        break;
                }
            }
        }, phone, password);
    }
}
