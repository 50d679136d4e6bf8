/*
 * Supplies password and phone without extending IBaseView, and receives set success or a failure
 * message.
 */
package cn.welnovan.cb01.view.api;

public interface INewPasswordView {

    String getPassword();

    String getPhoneNumber();

    void showProgress();

    void hideProgress();

    void setNewPasswordSuccess();

    void setNewPasswordFailed(String failedMsg);
}
