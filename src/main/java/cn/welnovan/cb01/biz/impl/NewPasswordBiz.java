/*
 * Sends a new password for a phone number. Once DesKeyManager supplies a key, both phone and
 * password are encrypted with it and passed to NetService.setNewPassword. No map step checks resp,
 * so the subscriber receives every HttpResultNormal, whether it reports success or not, on the
 * Android main thread and must read resp itself.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.INewPasswordBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPasswordBiz implements INewPasswordBiz {

    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void setNewPassword(final Subscriber<HttpResultNormal> subscriber, final String phone, final String password) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Both values are encrypted with the same key received in this callback.
                String desPhone = DesUtil.encrypt(phone, key);
                String desPassword = DesUtil.encrypt(password, key);
                mNetService.setNewPassword(desPhone, desPassword).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
