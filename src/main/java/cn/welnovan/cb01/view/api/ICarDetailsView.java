/*
 * Receives one CarDetails object or an error message, with a progress show and hide pair; its
 * inputs come only from IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.CarDetails;

public interface ICarDetailsView extends IBaseView {

    void getCarDetailsSuccess(CarDetails carDetails);

    void getCarDetailFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
