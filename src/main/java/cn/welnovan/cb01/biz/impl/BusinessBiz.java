/*
 * Loads a BusinessInfo record for the given code4s from the server and passes it to the caller's
 * subscriber. The request is built only after DesKeyManager supplies a key, inside its callback.
 * The response code is checked on an IO thread, and the result or error arrives on the Android
 * main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IBusinessBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BusinessInfo;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BusinessBiz implements IBusinessBiz {

    /**
     * Retrofit service created by RetrofitManager, held for this object's lifetime.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getBusinessInfo(final Subscriber<BusinessInfo> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String code4s) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // All four identifying values, code4s included, are encrypted with the same key;
                // stamp stays plain.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desCode4s = DesUtil.encrypt(code4s, key);
                mNetService.getBusinessInfo(desToken, stamp, desEncyStr, desImei, desCode4s)
                        .map(new Func1<BusinessInfo, BusinessInfo>() {
                            @Override
                            public BusinessInfo call(BusinessInfo businessInfo) {
                                // BusinessInfo carries its own resp and msg, so on "2" the reply
                                // object itself is the result. Code "1" and any other code are
                                // thrown and reach onError.
                                if (businessInfo.getResp().equals("2")) {
                                    return businessInfo;
                                } else if (businessInfo.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(businessInfo.getMsg());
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
