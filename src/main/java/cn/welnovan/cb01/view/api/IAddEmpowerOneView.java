/*
 * Screen contract for an empower step: it supplies a phone number and a countdown start, and
 * receives captcha results, a WantsUser list, and whether the phone is usable.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.WantsUser;

import java.util.List;

public interface IAddEmpowerOneView extends IBaseView {

    String getPhoneNumber();

    void beginTimer();

    void showProgressBar();

    void hideProgressBar();

    /**
     * Two separate progress styles exist, a bar and a dialog, and each has its own show and hide
     * pair.
     */
    void showProgressDialog();

    void hideProgressDialog();

    void sendCaptchaFailed(String msg);

    void sendCaptchaSuccess(String msg);

    void getWantsUserSuccess(List<WantsUser> wantsUsers);

    void getWantsUserFailed(String msg);

    void phoneAvailable();

    void phoneDisable(String msg);
}
