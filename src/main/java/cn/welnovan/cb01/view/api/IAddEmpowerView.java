/*
 * Supplies the phone, permissions and deadline strings for a grant, and receives either success or
 * a failure message.
 */
package cn.welnovan.cb01.view.api;

public interface IAddEmpowerView extends IBaseView {

    String getEmpowerPhone();

    String getPermissions();

    String getDeadline();

    void empowerSuccess();

    void empowerFailed(String msg);

    void showProgress();

    void hideProgress();
}
