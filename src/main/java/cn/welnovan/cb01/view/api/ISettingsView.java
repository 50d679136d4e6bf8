/*
 * Receives logout success or an error message, with progress show and hide.
 */
package cn.welnovan.cb01.view.api;

public interface ISettingsView extends IBaseView{

    void logoutSuccess();

    void logoutFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
