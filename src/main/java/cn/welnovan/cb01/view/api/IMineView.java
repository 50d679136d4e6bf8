/*
 * Supplies image bytes to post and receives a success or failure message, with progress show and
 * hide.
 */
package cn.welnovan.cb01.view.api;

public interface IMineView extends IBaseView {
    void postImgSuccess(String msg);

    void postImgFailed(String msg);

    void showProgress();

    void hideProgress();

    byte[] getImgBytes();
}
