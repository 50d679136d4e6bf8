/*
 * Standalone contract, not extending IBaseView, that supplies username, phone and password, starts
 * a timer, and receives captcha and register outcomes, each as a success and failure pair.
 */
package cn.welnovan.cb01.view.api;

public interface IGetCaptchaView {
    /**
     * Captcha success carries two strings, forTest and dynamicCaptcha.
     */
    void sendCaptchaSuccess(String forTest, String dynamicCaptcha);

    void sendCaptchaFailed(String msg);

    void registerSuccess(String msg);

    void registerFailed(String msg);

    String getUsername();

    String getPhoneNumber();

    String getPassword();

    void beginTimer();

    void showProgress();

    void hideProgress();
}
