/*
 * Receives three independent results, a MyCars list, a MonitorInfo and a lock outcome, each with
 * an error-message failure, sharing one progress show and hide pair; it declares no inputs beyond
 * IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

public interface IMonitorView extends IBaseView{

    void getCarsSuccess(List<MyCars> myCars);

    void getCarsFailed(String errorMessage);

    void getMonitorInfoSuccess(MonitorInfo monitorInfo);

    void getMonitorInfoFailed(String errorMessage);

    void lockSuccess();

    void lockFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
