/*
 * Lists cars and deletes one car through the remote service. Both methods follow the same
 * sequence: wait for a key from DesKeyManager, encrypt the string identifiers with DesUtil, call
 * NetService, then check the reply in a map step. Only a resp of "2" reaches onNext; "1" becomes
 * an error with the message "1", and any other code becomes an error carrying the server message.
 * The work runs on the io scheduler, and the subscriber is called on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCarBiz implements IMyCarBiz {

    /**
     * Created once per instance and shared by both requests.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getMyCars(final Subscriber<List<MyCars>> subscriber, final String token, final String stamp, final String encyStr, final String imei) {
        // The subscriber is passed to getDesKey together with the listener, but the request itself
        // is only issued from onDesKeyGetSuccess.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // Unlike Delete, this request sends no vin.
                mNetService.getMyCar(desToken, stamp, desEncyStr, desImei)
                        .map(new Func1<BaseBean<List<MyCars>>, List<MyCars>>() {
                            @Override
                            public List<MyCars> call(BaseBean<List<MyCars>> listBaseBean) {
                                if (!listBaseBean.getResp().equals("2")) {
                                    // The fixed message "1" lets the subscriber single out this
                                    // case.
                                    if (listBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(listBaseBean.getMsg());
                                }
                                return listBaseBean.getList();
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    /**
     * Removes the car identified by uuid and vin, both encrypted with the same key as token and
     * imei.
     */
    @Override
    public void Delete(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final String uuid, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                String desUUID = DesUtil.encrypt(uuid, key);
                // uuid comes before vin in this call, the reverse of their order in Delete's
                // parameters.
                mNetService.deleteCar(desToken, stamp, desEncyStr, desUUID, desVin, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                if (!httpResultNormal.getResp().equals("2")) {
                                    if (httpResultNormal.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(httpResultNormal.getMsg());
                                }
                                // On success the whole HttpResultNormal is passed through, not
                                // just one of its fields.
                                return httpResultNormal;
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
