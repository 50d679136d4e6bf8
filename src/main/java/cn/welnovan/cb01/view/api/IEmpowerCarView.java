/*
 * Supplies a phone string and receives a SelectCarListShowData list or an error message, with a
 * progress show and hide pair.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.SelectCarListShowData;

import java.util.List;

public interface IEmpowerCarView extends IBaseView {
    String getPhone();

    void getSelectCarsSuccess(List<SelectCarListShowData> selectCarListShowData);

    void getSelectCarsFailed(String errorMsg);

    void showProgress();

    void hideProgress();
}
