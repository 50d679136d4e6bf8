/*
 * Supplies a getCode4s string as input and receives a BusinessInfo or an error message, with a
 * progress show and hide pair.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.BusinessInfo;

public interface IBusinessView extends IBaseView{

    void getBusinessInfoSuccess(BusinessInfo businessInfo);

    void getBusinessInfoFailed(String errorMessage);

    String getCode4s();

    void showProgress();

    void hideProgress();
}
