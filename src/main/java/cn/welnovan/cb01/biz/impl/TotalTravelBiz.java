/*
 * Loads the total travel summary for one vehicle. A DES key from DesKeyManager is used to encrypt
 * token, encyStr, imei and vin before NetService.loadTotalTravelInfo is called. TotalTravelFunc
 * checks the reply's resp code and hands only the data payload to the subscriber. The request runs
 * on an IO thread, and results and errors are delivered on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ITotalTravelBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.TotalTravelInfo;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TotalTravelBiz implements ITotalTravelBiz {

    /**
     * Retrofit service fetched from the RetrofitManager singleton in the constructor and used for
     * the single request this class makes.
     */
    private NetService mNetService;

    public TotalTravelBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void loadTotalTravelInfo(Subscriber<TotalTravelInfo> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String vin) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {

            @Override
            public void onDesKeyGetSuccess(String key) {
                // stamp is sent unencrypted, while the other four strings use the key delivered to
                // this callback.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // imei precedes vin here, matching NetService.loadTotalTravelInfo's parameter
                // order.
                mNetService.loadTotalTravelInfo(desToken, stamp, desEncyStr, desImei, desVin)
                        .map(new TotalTravelFunc<TotalTravelInfo>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    private class TotalTravelFunc<T> implements Func1<BaseBean<T>, T> {

        @Override
        public T call(BaseBean<T> tBaseBean) {
            // Resp "2" returns getData, not getList as in the section trace mapper. Resp "1"
            // throws with message "1", and other codes throw with the server message, both ending
            // in onError.
            if (!tBaseBean.getResp().equals("2")) {
                if (tBaseBean.getResp().equals("1")) {
                    throw new RuntimeException("1");
                } else {
                    throw new RuntimeException(tBaseBean.getMsg());
                }
            }
            return tBaseBean.getData();
        }
    }

}
