/*
 * Does not extend IBaseView; it supplies only a phone number, starts a timer, and receives either
 * a captcha failure or two captcha strings, static and dynamic.
 */
package cn.welnovan.cb01.view.api;

public interface IFindPasswordView {
    String getPhoneNumber();

    void beginTimer();

    void showProgress();

    void hideProgress();

    void sendCaptchaFailed(String msg);

    void sendCaptchaSuccess(String staticCaptcha, String dynamicCaptcha);
}
