/*
 * Receives a list of Address history entries and a car position as latitude and longitude, along
 * with failure and progress callbacks.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Address;

import java.util.List;

public interface IAddressView extends IBaseView {
    void getHistorySuccess(List<Address> addressList);

    void getHistoryFailed();

    void getCarLocationSuccess(double lat, double lng);

    void GetCarLocationFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
