/*
 * Checks a phone number with the remote verifyPhoneExist endpoint. The number is encrypted with
 * the key delivered by DesKeyManager and sent through NetService. There is no map step, so the raw
 * HttpResultNormal goes to the subscriber on the Android main thread whatever its resp.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IRegisterBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterBiz implements IRegisterBiz {

    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void verifyPhoneExist(final Subscriber<HttpResultNormal> subscriber, final String phoneNumber) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desPhoneNumber = DesUtil.encrypt(phoneNumber, key);
                // Subscription only starts here, after the key has arrived, so the request is
                // never sent before the number is encrypted.
                mNetService.verifyPhoneExist(desPhoneNumber).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
