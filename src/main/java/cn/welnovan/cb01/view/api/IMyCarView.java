/*
 * Supplies the uuid to delete and receives either a MyCars list or a delete outcome, each with its
 * own error-message failure callback.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

public interface IMyCarView extends IBaseView {

    String getDeleteUUID();

    void getMyCarsSuccess(List<MyCars> myCars);

    void getMyCarsFailed(String errorMessage);

    void deleteSuccess();

    void deleteFailed(String errorMessage);

    void hideProgress();

}
