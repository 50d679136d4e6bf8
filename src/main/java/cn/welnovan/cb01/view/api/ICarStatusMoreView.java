/*
 * Receives a CarStatus or an error message, with progress show and hide; its only inputs are the
 * token, Imei and Vin from IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.CarStatus;

public interface ICarStatusMoreView extends IBaseView {

    void loadCarStatusSuccess(CarStatus carStatus);

    void loadCarStatusFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
