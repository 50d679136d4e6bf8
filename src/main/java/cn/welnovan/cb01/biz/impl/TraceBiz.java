/*
 * Loads a vehicle's trace for a time window. It encrypts token, encyStr, imei and vin with a DES
 * key from DesKeyManager, then calls NetService.loadDayTrace. No map step is applied, so the
 * DayTrace reaches the subscriber as parsed, with no resp check on the client. The call runs on an
 * IO thread and delivers on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ITraceBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.DayTrace;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TraceBiz implements ITraceBiz {

    private NetService mNetService;

    public TraceBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void loadTrace(Subscriber<DayTrace> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String vin, final int ifday, final long startTime, final long endTime) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // ifday, startTime and endTime are passed unencrypted, and any error from the call
                // itself goes straight to the subscriber's onError.
                mNetService.loadDayTrace(desToken, stamp, desEncyStr, desImei, desVin, ifday, startTime, endTime)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }




}
