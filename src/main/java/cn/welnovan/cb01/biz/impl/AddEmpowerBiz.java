/*
 * Sends one empower request, with permissions, vins, deadline and phone, to the server and reports
 * the outcome to the caller's subscriber. Encryption and the NetService call happen only inside
 * DesKeyManager's key callback, so no request leaves before a key exists. The reply is checked on
 * an IO thread and delivered on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IAddEmpowerBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddEmpowerBiz implements IAddEmpowerBiz {

    /**
     * Taken from the RetrofitManager singleton when the object is built, and reused by every call.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void empower(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp,
                        final String encyStr, final String permissions, final String vins, final String deadline,
                        final String empowerPhone, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Only token, encyStr, imei, vins and empowerPhone are encrypted with the fetched
                // key; stamp, permissions and deadline are sent as given.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVins = DesUtil.encrypt(vins, key);
                String desPhone = DesUtil.encrypt(empowerPhone, key);
                mNetService.empower(desToken, stamp, desEncyStr, permissions, desVins, deadline, desPhone, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // Resp "2" passes the reply to onNext. Resp "1" throws an error
                                // whose message is just "1", and any other code throws with the
                                // server's msg; either throw ends the stream in the subscriber's
                                // onError.
                                if (httpResultNormal.getResp().equals("2")) {
                                    return httpResultNormal;
                                } else if (httpResultNormal.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(httpResultNormal.getMsg());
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
