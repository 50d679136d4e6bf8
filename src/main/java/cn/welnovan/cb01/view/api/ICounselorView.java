/*
 * Supplies an rdate and a repair uuid, both as strings, and receives a ServerCounselor list or a
 * failure message, with progress show and hide.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.ServerCounselor;

import java.util.List;

public interface ICounselorView extends IBaseView {

    String getRdate();

    String getRepairUuid();

    void getCounselorSuccess(List<ServerCounselor> counselor);

    void getCounselorFailed(String failStr);

    void showProgress();

    void hideProgress();
}
