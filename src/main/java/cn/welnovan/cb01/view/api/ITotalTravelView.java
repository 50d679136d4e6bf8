/*
 * Receives a TotalTravelInfo or an error message, with progress show and hide; its inputs come
 * only from IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.TotalTravelInfo;

public interface ITotalTravelView extends IBaseView {

    void loadTravelInfoSuccess(TotalTravelInfo totalTravelInfo);

    void loadTravelInfoFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
