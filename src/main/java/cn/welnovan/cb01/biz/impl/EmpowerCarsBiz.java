/*
 * Fetches the list of cars that can be selected for a phone number. It waits for DesKeyManager to
 * supply a DES key, encrypts token, encyStr, imei and phone with it, and calls
 * NetService.getSelectCars. Only a response with code "2" passes, and its list is emitted; any
 * other code reaches the subscriber as onError. The request runs on the RxJava io scheduler and
 * results are delivered on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IEmpowerCarsBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.SelectCarList;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EmpowerCarsBiz implements IEmpowerCarsBiz {
    /**
     * Shared Retrofit service taken from the RetrofitManager singleton in the constructor.
     */
    private NetService mNetService;

    public EmpowerCarsBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    /**
     * The phone number takes the place the vin holds in the other lookups and is encrypted the
     * same way; stamp is sent unencrypted.
     */
    @Override
    public void getSelectCars(final Subscriber<List<SelectCarList>> subscriber, final String token, final String stamp, final String encyStr, final String phone, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // Encryption happens inside the key callback, because the key does not exist
                // before onDesKeyGetSuccess runs.
                String desPhone = DesUtil.encrypt(phone, key);

                mNetService.getSelectCars(desToken, stamp, desEncyStr, desPhone, desImei)
                        .map(new Func1<BaseBean<List<SelectCarList>>, List<SelectCarList>>() {
                            @Override
                            public List<SelectCarList> call(BaseBean<List<SelectCarList>> listBaseBean) {
                                // "1" is rethrown with the fixed message "1", while other codes
                                // carry the server's msg, so onError can tell the two cases apart
                                // by the exception message.
                                if (listBaseBean.getResp().equals("2"))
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
