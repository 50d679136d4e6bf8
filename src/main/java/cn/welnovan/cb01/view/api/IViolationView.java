/*
 * Supplies engine number, license and a delete vin as strings, and receives a Violation, a MyCars
 * list and a ViolationOther list, each with its own failure callback.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;

import java.util.List;

public interface IViolationView extends IBaseView {

    String getEngineNo();

    String getLicense();

    void searchViolationSuccess(Violation violation);

    void searchViolationFailed(String errorMessage);


    String getDeleteVin();

    void getCarListSuccess(List<MyCars> myCars);

    void getCarListFailed(String errorMessage);



    void queryOtherSuccess(List<ViolationOther> otherCars);

    /**
     * Unlike the other failure callbacks here, queryOtherFailed takes no message.
     */
    void queryOtherFailed();

    /**
     * Hands back a single ViolationOther object rather than a string, unlike the other getters.
     */
    ViolationOther getOtherCar();

    void showProgress();

    void hideProgress();

    /**
     * The dialog pair stands beside the inline progress pair above, and each has its own hide.
     */
    void showProgressDialog();

    void hideProgressDialog();
}
