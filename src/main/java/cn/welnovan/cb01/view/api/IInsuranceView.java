package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

/**
 * Cars arrive as a MyCars list. Failure gives an error message.
 */
public interface IInsuranceView extends IBaseView {

    void getCarListSuccess(List<MyCars> myCars);

    void getCarListFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
