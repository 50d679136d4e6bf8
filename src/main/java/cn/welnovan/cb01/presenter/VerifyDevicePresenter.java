/*
 * Drives a device-verification screen in two steps. sendCaptcha asks the business layer to send a
 * captcha to the phone number from the view, and loginCallback logs in with the device IMEI and
 * that phone number. Each call builds a new anonymous subscriber that turns the outcome into view
 * callbacks. The subscribers are not stored in fields.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IGetCaptchaBiz;
import cn.welnovan.cb01.biz.impl.GetCaptchaBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IVerifyDeviceView;

import rx.Subscriber;

public class VerifyDevicePresenter {

    private IGetCaptchaBiz mGetCaptchaBiz;
    private IVerifyDeviceView mVerifyDeviceView;

    public VerifyDevicePresenter(IVerifyDeviceView iv) {
        this.mVerifyDeviceView = iv;
        mGetCaptchaBiz = new GetCaptchaBiz();
    }

    public void sendCaptcha() {
        String phone = mVerifyDeviceView.getPhoneNumber();
        // The resend timer starts before the request is made, so it is already running when either
        // the success or the failure callback arrives.
        mVerifyDeviceView.beginTimer();
        mGetCaptchaBiz.sendCaptcha(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // No progress indicator is shown for a captcha request, so a failure only needs
                // the fixed timeout message.
                mVerifyDeviceView.sendCaptchaFailed("连接超时,请检查网络后重试");
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                // Only resp "2" counts as sent and passes the returned id and temp to the view;
                // any other code shows the server's msg instead.
                switch (httpResultNormal.getResp()){
                    case "2":
                        mVerifyDeviceView.sendCaptchaSuccess(httpResultNormal.getId(),httpResultNormal.getTemp());
                        break;
                    default:
                        mVerifyDeviceView.sendCaptchaFailed(httpResultNormal.getMsg());
                        break;
                }

            }
        }, phone);
    }

    public void loginCallback(){
        String imei = mVerifyDeviceView.getDeviceImei();
        String phone = mVerifyDeviceView.getPhoneNumber();
        mVerifyDeviceView.showProgress();
        mGetCaptchaBiz.loginCallback(new Subscriber<LoginEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The progress indicator is hidden before any branch, so it clears on every
                // failure.
                mVerifyDeviceView.hideProgress();
                e.printStackTrace();
                // Error text is chosen in order: a non-null message from HandlerException, then a
                // fixed timeout text when the exception message is null or longer than 20
                // characters, and otherwise the message after a login-failed prefix. A 7-character
                // message such as "timeout" takes the last branch.
                if (HandlerException.handleException(e) != null) {
                    mVerifyDeviceView.loginFailed(HandlerException.handleException(e));
                }else if (e.getMessage() == null || e.getMessage().length()>20){
                    mVerifyDeviceView.loginFailed("网络超时，请检查网络后重试");
                }else {
                    mVerifyDeviceView.loginFailed("登录失败:"+e.getMessage());
                }
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                mVerifyDeviceView.hideProgress();
                mVerifyDeviceView.loginSuccess(loginEntity);
            }
        }, imei,phone);
    }


}
