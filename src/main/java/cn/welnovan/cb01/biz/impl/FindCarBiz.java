/*
 * Sends a vehicle command, selected by commandType, after obtaining a DES key from DesKeyManager
 * and encrypting token, encyStr, imei and vin with it. Unlike the other calls in these classes,
 * the response is not checked: every HttpResultNormal the server returns reaches onNext. The call
 * runs on the io scheduler and delivers on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IFindCarBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindCarBiz implements IFindCarBiz {
    private NetService mNetService;

    public FindCarBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void whistleAndLight(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String commandType, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // With no map step, an error code still arrives through onNext rather than
                // onError, so the subscriber must inspect getResp itself.
                mNetService.carAction(desToken, stamp, desEncyStr, desVin, commandType, desImei)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);

    }
}
