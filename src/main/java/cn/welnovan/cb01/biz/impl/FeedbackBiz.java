/*
 * Sends user feedback after obtaining a DES key from DesKeyManager. Only token and encyStr are
 * encrypted; contact, content and the int ctype are sent as given, and no imei or vin is involved.
 * The HttpResultNormal passes to onNext only when its code is "2"; other codes become onError. The
 * call runs on the io scheduler and delivers on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IFeedBackBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackBiz implements IFeedBackBiz {
    /**
     * Shared Retrofit service from the RetrofitManager singleton, set once in the constructor.
     */
    private NetService mNetService;

    public FeedbackBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void commitFeedback(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final String contact, final String content, final int ctype) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                mNetService.commitFeedback(desToken, stamp, desEncyStr, contact, content, ctype)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // "1" throws with the fixed message "1", and any other code except
                                // "2" throws with the server's msg, both arriving at onError.
                                if (httpResultNormal.getResp().equals("2"))// 2 means success
                                    return httpResultNormal;
                                else if (httpResultNormal.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(httpResultNormal.getMsg());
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
