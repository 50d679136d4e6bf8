/*
 * Supplies contact and content strings plus an int ctype, and receives commit success or an error
 * message, with progress show and hide.
 */
package cn.welnovan.cb01.view.api;

public interface IFeedbackView extends IBaseView {

    String getContact();

    String getContent();

    int getCtype();

    void commitSuccess();

    void commitFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
