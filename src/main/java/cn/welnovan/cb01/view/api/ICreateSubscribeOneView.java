/*
 * Receives a MyCars list and a car status given as two ints, repair then alarm, each with its own
 * failure callback, and offers both inline progress and a progress dialog.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

public interface ICreateSubscribeOneView extends IBaseView {

    void getCarListSuccess(List<MyCars> cars);

    void getCarListFailed(String errorMessage);

    void getCarStatusSuccess(int repairStatus, int alarmStatus);

    void getCarStatusFailed(String errorMessage);

    void showProgress();

    void hideProgress();

    void showProgressDialog();

    void hideProgressDialog();
}
