/*
 * Supplies a province string and receives an OliPrice object or an error message, with progress
 * show and hide.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.OliPrice;

public interface IOliPriceView extends IBaseView {

    String getProvince();

    void getOliPriceSuccess(OliPrice oliPrice);

    void getOliPriceFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
