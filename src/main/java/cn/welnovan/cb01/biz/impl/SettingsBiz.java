/*
 * Logs the user out by encrypting the token with a DES key supplied through DesKeyManager's
 * callback, then calling NetService.logout. A reply whose resp is "2" is passed to the subscriber
 * unchanged. Any other resp is converted into an exception, so it arrives as onError. The call
 * runs on an IO thread, and the subscriber is notified on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ISettingsBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingsBiz implements ISettingsBiz {

    private NetService mNetService;

    public SettingsBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void logout(Subscriber<HttpResultNormal> subscriber, final String token) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // The token is the only value this request sends, so no stamp, device or vehicle
                // fields take part.
                String desToken = DesUtil.encrypt(token, key);

                mNetService.logout(desToken)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // Unlike the data requests, the whole HttpResultNormal is emitted
                                // on success rather than a payload. Resp "1" yields an exception
                                // with message "1", and other codes yield one with getMsg.
                                if (!httpResultNormal.getResp().equals("2")) {
                                    if (httpResultNormal.getResp().equals("1")) {
                                        throw new RuntimeException("1");
                                    } else {
                                        throw new RuntimeException(httpResultNormal.getMsg());
                                    }
                                }
                                return httpResultNormal;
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
