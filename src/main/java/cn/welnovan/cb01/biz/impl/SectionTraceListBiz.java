/*
 * Fetches a vehicle's section trace list for a time range. It first asks DesKeyManager for a DES
 * key, encrypts the identifying strings with that key in the callback, then calls
 * NetService.loadSectionTrace. SectionTraceFunc unwraps the reply into a plain list and turns any
 * non-success code into an error for the subscriber. The request runs on an IO thread, and the
 * subscriber's callbacks run on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ISectionTraceListBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.SectionTraceList;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SectionTraceListBiz implements ISectionTraceListBiz {

    /**
     * Retrofit service taken once from the RetrofitManager singleton in the constructor and reused
     * for every request.
     */
    private NetService mNetService;

    public SectionTraceListBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void getSectionTrace(Subscriber<List<SectionTraceList>> subscriber, final String token, final String stamp, final String encyStr, final String imei, final long startTime, final long endTime, final String vin) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Only token, encyStr, imei and vin are encrypted; stamp and the two times are
                // sent as given.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // Arguments must follow NetService.loadSectionTrace's order, where the encrypted
                // vin comes after startTime and endTime.
                mNetService.loadSectionTrace(desToken, stamp, desEncyStr, desImei, startTime, endTime, desVin)
                        .map(new SectionTraceFunc<List<SectionTraceList>>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    private class SectionTraceFunc<T> implements Func1<BaseBean<T>, T> {

        @Override
        public T call(BaseBean<T> tBaseBean) {
            // Resp "2" is success and yields getList. Resp "1" raises an exception whose message
            // is "1", and any other code raises one carrying the server's message. Because this
            // runs inside map, the exception reaches the subscriber's onError.
            if (!tBaseBean.getResp().equals("2")) {
                if (tBaseBean.getResp().equals("1")) {
                    throw new RuntimeException("1");
                } else {
                    throw new RuntimeException(tBaseBean.getMsg());
                }
            }
            return tBaseBean.getList();
        }
    }
}
