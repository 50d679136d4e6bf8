/*
 * Supplies a uuid and receives either an EmpowerInfo list or a delete outcome, each with a failure
 * that carries a message, plus progress show and hide.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.EmpowerInfo;

import java.util.List;

public interface IEmpowerInfoView extends IBaseView {

    String getUuid();

    void getEmpowerInfoSuccess(List<EmpowerInfo> empowerInfo);

    void getEmpowerInfoFailed(String msg);

    void deleteSuccess();

    void deleteFailed(String msg);

    void showProgress();

    void hideProgress();
}
