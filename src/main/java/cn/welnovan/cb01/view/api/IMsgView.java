/*
 * Supplies a message uuid, an int type and an int page number, and receives three outcomes:
 * mark-read, a Message list, and read-all, each with an error-message failure.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Message;

import java.util.List;

public interface IMsgView extends IBaseView {

    String getMsgUuid();

    int getType();

    int getPageNo();

    void setMarkReadSuccess();

    void setMarkReadFailed(String errorMessage);

    void getMsgSuccess(List<Message> messageList);

    void getMsgFailed(String errorMessage);

    void readAllSuccess();

    void readAllFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
