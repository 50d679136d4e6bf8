/*
 * Supplies phone and device Imei without extending IBaseView, starts a timer, and receives static
 * and dynamic captcha strings and a LoginEntity, each with a failure message.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.LoginEntity;

public interface IVerifyDeviceView {

    String getPhoneNumber();

    String getDeviceImei();

    void beginTimer();

    void showProgress();

    void hideProgress();

    void sendCaptchaSuccess(String staticCaptcha, String dynamicCaptcha);

    void sendCaptchaFailed(String msg);

    void loginSuccess(LoginEntity loginEntity);

    void loginFailed(String msg);
}
