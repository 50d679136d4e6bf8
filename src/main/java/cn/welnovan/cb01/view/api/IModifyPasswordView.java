/*
 * Supplies old and new password strings and receives modify success or an error message, with
 * progress show and hide.
 */
package cn.welnovan.cb01.view.api;

public interface IModifyPasswordView extends IBaseView{

    String getOldPassword();

    String getNewPassword();

    void modifySuccess();

    void modifyFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
