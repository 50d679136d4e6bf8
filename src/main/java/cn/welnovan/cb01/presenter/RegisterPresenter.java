/*
 * Sends the phone number from the view to RegisterBiz and reports the reply. A resp of "2" calls
 * verifyPhoneExistSuccess; any other value passes the server's msg to verifyPhoneExistFailed.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IRegisterBiz;
import cn.welnovan.cb01.biz.impl.RegisterBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.view.api.IRegisterView;

import rx.Subscriber;

public class RegisterPresenter {
    private IRegisterBiz mRegisterBiz;
    private IRegisterView mRegisterView;

    public RegisterPresenter(IRegisterView registerView) {
        mRegisterView = registerView;
        mRegisterBiz = new RegisterBiz();
    }

    public void verifyPhoneExist() {
        mRegisterView.showProgress();

        String phone = mRegisterView.getPhoneNumber();

        Subscriber<HttpResultNormal> verifySubscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mRegisterView.hideProgress();
                // Every error gets the same fixed connection-timeout text here; unlike the other
                // presenters, there is no "1" or HandlerException check.
                mRegisterView.verifyPhoneExistFailed("连接超时,请检查网络后重试");
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mRegisterView.hideProgress();
                // The switch on a String throws NullPointerException if getResp returns null.
                switch (httpResultNormal.getResp()) {
                    case "2":
                        mRegisterView.verifyPhoneExistSuccess();
                        break;
                    default:
                        mRegisterView.verifyPhoneExistFailed(httpResultNormal.getMsg());
                        break;
                }
                // Stops listening after the first reply has been handled.
                unsubscribe();
            }
        };

        mRegisterBiz.verifyPhoneExist(verifySubscriber, phone);
    }
}
