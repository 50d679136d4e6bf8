/*
 * Supplies a phone number without extending IBaseView and receives the outcome of the phone-exists
 * check, with progress show and hide.
 */
package cn.welnovan.cb01.view.api;

public interface IRegisterView {

    String getPhoneNumber();

    void verifyPhoneExistSuccess();

    void verifyPhoneExistFailed(String failedMsg);

    void showProgress();

    void hideProgress();
}
