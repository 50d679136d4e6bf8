/*
 * Sends a password change. modifyPassword reads the token and the old and new passwords from the
 * view, then adds a millisecond timestamp and the token-plus-timestamp string. It passes these to
 * ModifyPasswordBiz with a Subscriber that hides progress and reports either success or a failure
 * message to the view.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IModifyPasswordBiz;
import cn.welnovan.cb01.biz.impl.ModifyPasswordBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IModifyPasswordView;

import rx.Subscriber;

public class ModifyPasswordPresenter {
    private IModifyPasswordView mModifyPasswordView;
    private IModifyPasswordBiz mModifyPasswordBiz;

    public ModifyPasswordPresenter(IModifyPasswordView modifyPasswordView){
        this.mModifyPasswordView=modifyPasswordView;
        mModifyPasswordBiz=new ModifyPasswordBiz();
    }
    //修改密码，更新数据
    public void modifyPassword(){
        mModifyPasswordView.showProgress();
        String token = mModifyPasswordView.getToken();
        String currentTime = String.valueOf(System.currentTimeMillis());
        // ency is the token followed by the same timestamp string that is sent as currentTime.
        String ency = token+currentTime;
        String oldPassword =mModifyPasswordView.getOldPassword();
        String newPassword = mModifyPasswordView.getNewPassword();
        mModifyPasswordBiz.modifyPassword(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mModifyPasswordView.hideProgress();
                e.printStackTrace();
                // There is no check here for the message "1", so that case falls through and,
                // being short, is shown after the failure prefix.
                if(HandlerException.handleException(e)!=null){
                    mModifyPasswordView.modifyFailed(HandlerException.handleException(e));
                }else {
                    // Null messages and messages over 20 characters become the network-timeout
                    // text; anything shorter is appended to the failure prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mModifyPasswordView.modifyFailed("网络超时，请检查网络后重试");
                    } else {
                        mModifyPasswordView.modifyFailed("修改密码失败:" + e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(BaseBean baseBean) {
                mModifyPasswordView.hideProgress();
                // The BaseBean content is not checked; receiving any item is treated as success.
                mModifyPasswordView.modifySuccess();
            }
        },token,currentTime,ency,oldPassword,newPassword);
    }
}
