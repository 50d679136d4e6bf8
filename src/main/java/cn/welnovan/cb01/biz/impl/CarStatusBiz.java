/*
 * Queries the current CarStatus for one vin and forwards it to the caller's subscriber. A key
 * request to DesKeyManager comes first, and its success callback encrypts the request fields and
 * subscribes to the NetService call. That call runs and is unwrapped on an IO thread, while
 * results reach the subscriber on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ICarStatusBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.CarStatus;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarStatusBiz implements ICarStatusBiz {

    /**
     * Retrofit service held from construction, taken from the RetrofitManager singleton.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getCarStatus(final Subscriber<CarStatus> subscriber,
                             final String token,
                             final String stamp,
                             final String encyStr,
                             final String vin,
                             final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Each of token, encyStr, imei and vin is encrypted with the key passed to this
                // callback before use; stamp goes as received.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getCarStatus(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<CarStatus>, CarStatus>() {
                            @Override
                            public CarStatus call(BaseBean<CarStatus> tBaseBean) {
                                // A "2" resp unwraps getData for onNext. Resp "1" throws an error
                                // with message "1" and any other resp throws with msg; RxJava
                                // turns either throw into onError.
                                if (tBaseBean.getResp().equals("2")) {
                                    return tBaseBean.getData();
                                } else if (tBaseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(tBaseBean.getMsg());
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
