/*
 * Fetches authorization details for one vehicle. It waits for a DES key from DesKeyManager,
 * encrypts token, encyStr, imei and vin, and calls NetService.getEmpowerInfo. It emits the
 * response list only when the code is "2"; other codes become onError with either the message "1"
 * or the server's msg. The call runs on the RxJava io scheduler, and the subscriber is notified on
 * the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IEmpowerInfoBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EmpowerInfoBiz implements IEmpowerInfoBiz {
    /**
     * Retrofit service from the RetrofitManager singleton, resolved once in the constructor.
     */
    private NetService mNetService;

    public EmpowerInfoBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void getEmpowerInfo(final Subscriber<List<EmpowerInfo>> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // subscribeOn(io) keeps the network call off the UI thread, while
                // observeOn(mainThread) delivers the result where views can be touched.
                mNetService.getEmpowerInfo(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<List<EmpowerInfo>>, List<EmpowerInfo>>() {
                            @Override
                            public List<EmpowerInfo> call(BaseBean<List<EmpowerInfo>> listBaseBean) {
                                // On success the wrapper is dropped and only getList() reaches
                                // onNext.
                                if (listBaseBean.getResp().equals("2"))// 2 means success
                                    return listBaseBean.getList();
                                else if (listBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(listBaseBean.getMsg());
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
