/*
 * Requests a car's location. Once DesKeyManager returns a key, token, encyStr, vin and imei are
 * encrypted and NetService.locationCar is called on the io scheduler. The positionFunc map step
 * checks resp and unwraps the data. The subscriber is notified on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IPositionBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.FindCar;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PositionBiz implements IPositionBiz {

    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void locationCar(final Subscriber<FindCar> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // stamp is the only value sent without encryption.
                mNetService.locationCar(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new positionFunc<FindCar>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    /**
     * Generic resp check that works for any BaseBean reply: "2" returns getData(), "1" throws with
     * the message "1", and anything else throws with the server message. Because it is a
     * non-static inner class, each instance also keeps a reference to the enclosing PositionBiz.
     */
    private class positionFunc<T> implements Func1<BaseBean<T>, T> {

        @Override
        public T call(BaseBean<T> tBaseBean) {
            if (!tBaseBean.getResp().equals("2")) {
                if (tBaseBean.getResp().equals("1"))
                    throw new RuntimeException("1");
                throw new RuntimeException(tBaseBean.getMsg());
            }
            // Runs on the io thread, before observeOn moves delivery to the main thread.
            return tBaseBean.getData();
        }
    }
}
