/*
 * Changes the user's password. It waits for a DES key, encrypts the token, encyStr and both the
 * old and new passwords with it, and sends them with the plain stamp to NetService.modifyPassword.
 * A reply with resp "2" is delivered to the subscriber as the raw BaseBean on the Android main
 * thread; any other resp becomes an error.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IModifyPasswordBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyPasswordBiz implements IModifyPasswordBiz {
    private NetService mNetService;

    public ModifyPasswordBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void modifyPassword(final Subscriber<BaseBean> subscriber, final String token, final String stamp,
                               final String encyStr, final String oldPassword, final String newPassword) {

        // The request is made only inside the key callback; the subscriber is also passed to
        // getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                // All four values are encrypted inside the callback, so none of them is sent
                // before a key is available.
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                String desOldPass = DesUtil.encrypt(oldPassword, desKey);
                String desNewPass = DesUtil.encrypt(newPassword, desKey);
                mNetService.modifyPassword(desToken, stamp, desStr, desOldPass, desNewPass)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                // BaseBean is used without a type argument here, so the subscriber
                                // gets the bare wrapper back. The msg of a failed reply becomes
                                // the RuntimeException message in onError.
                                if(baseBean.getResp().equals("2")) {
                                    return baseBean;
                                }else {
                                    throw new RuntimeException(baseBean.getMsg());
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);




    }


}
