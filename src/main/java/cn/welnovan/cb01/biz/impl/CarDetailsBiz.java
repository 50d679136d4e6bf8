/*
 * Retrieves CarDetails for one vin and reports them to the caller's subscriber. The fields are
 * encrypted and the NetService request started only once DesKeyManager hands a key to the
 * callback. The BaseBean reply is unwrapped on an IO thread, and onNext or onError runs on the
 * Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ICarDetailsBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.CarDetails;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarDetailsBiz implements ICarDetailsBiz {

    /**
     * Service from the RetrofitManager singleton, assigned on construction and shared by calls.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getCarDetails(final Subscriber<CarDetails> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Encrypts token, encyStr, imei and vin with the received key; the stamp argument
                // is not encrypted.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getCarDetails(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<CarDetails>, CarDetails>() {
                            @Override
                            public CarDetails call(BaseBean<CarDetails> carDetailsBaseBean) {
                                // On resp "2" the subscriber receives getData, the payload inside
                                // the BaseBean. Code "1" becomes an error whose message is "1",
                                // and other codes an error with the server's msg.
                                if (carDetailsBaseBean.getResp().equals("2")) {
                                    return carDetailsBaseBean.getData();
                                } else if (carDetailsBaseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(carDetailsBaseBean.getMsg());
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
