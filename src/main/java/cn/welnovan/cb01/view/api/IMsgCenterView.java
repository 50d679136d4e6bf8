/*
 * Receives a MsgCenter list or an error message, with progress show and hide; its inputs come only
 * from IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MsgCenter;

import java.util.List;

public interface IMsgCenterView extends IBaseView {

    void getMsgSuccess(List<MsgCenter> msgCenters);

    void getMsgFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
