/*
 * Supplies an action string and receives separate success and failure callbacks for light and for
 * whistle; it declares no progress methods.
 */
package cn.welnovan.cb01.view.api;

public interface IFindCarView extends IBaseView {
    String getAction();


    void lightSuccess();

    void lightFailed(String errorMessage);

    void whistleSuccess();

    void whistleFailed(String errorMessage);
}
