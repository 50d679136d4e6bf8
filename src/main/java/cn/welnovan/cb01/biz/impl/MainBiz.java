/*
 * Requests a counts result. Once a DES key is obtained, the token, encyStr and imei are encrypted
 * and sent with the plain stamp to NetService.getCounts. A reply with resp "2" is passed through
 * unchanged; any other resp is turned into an error for the subscriber. The work runs on the io
 * scheduler and is delivered on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMainBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainBiz implements IMainBiz {
    private NetService mNetService;

    public MainBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void getCounts(final Subscriber<HttpResultNormal> subscriber, final String token,
                          final String stamp, final String encyStr, final String imei) {
        // Nothing is sent until the key callback runs; the subscriber is also given to getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desToken = DesUtil.encrypt(token, desKey);
                String desText = DesUtil.encrypt(encyStr, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                mNetService.getCounts(desToken, stamp, desText, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // The whole HttpResultNormal is forwarded on success, so the
                                // subscriber reads the counts from it directly. For any other
                                // resp, the server msg becomes the RuntimeException message seen
                                // in onError.
                                if(httpResultNormal.getResp().equals("2")) {
                                    //网络请求成功返回
                                    return httpResultNormal;
                                }else {
                                    throw new RuntimeException(httpResultNormal.getMsg());
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);

    }


}
