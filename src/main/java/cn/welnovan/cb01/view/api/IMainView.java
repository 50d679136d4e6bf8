/*
 * Receives two int counts in one call, or a failure message; its inputs come from IBaseView.
 */
package cn.welnovan.cb01.view.api;

public interface IMainView extends IBaseView {
    void getCountSuccess(int countOne, int countTwo);

    void getCountFailed(String msg);
}
