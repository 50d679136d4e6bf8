/*
 * Supplies phone, password and device Imei without extending IBaseView, and receives a
 * LoginEntity, a failure message, or a bare deviceException call.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.LoginEntity;

public interface ILoginView {

    String getPhoneNumber();

    String getPassword();

    String getDeviceImei();

    void loginSuccess(LoginEntity loginEntity);

    void loginFailed(String msg);

    void deviceException();

    void showProgress();

    void hideProgress();
}
