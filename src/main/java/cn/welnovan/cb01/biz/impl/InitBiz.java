/*
 * Fetches a list of AppActivity records. It first obtains a DES key, encrypts the token, encyStr
 * and imei with it, and posts them with the plain stamp to NetService.appActivity. The reply
 * wrapper is checked and reduced to its list, and the request runs on the io scheduler with
 * delivery on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IInitBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.AppActivity;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitBiz implements IInitBiz {

    private NetService mNetService;

    public InitBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void appActivity(final Subscriber<List<AppActivity>> subscriber, final String token, final String stamp,
                            final String encyStr, final String imei) {

        // Encryption and the request happen only once the key callback fires; the subscriber is
        // also passed to getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desToken = DesUtil.encrypt(token, desKey);
                String desText = DesUtil.encrypt(encyStr, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                // stamp goes out unencrypted, while the other three values are sent in their DES
                // form.
                mNetService.appActivity(desToken, stamp, desText, desImei)
                        .map(new Func1<BaseBean<List<AppActivity>>, List<AppActivity>>() {
                            @Override
                            public List<AppActivity> call(BaseBean<List<AppActivity>> listBaseBean) {
                                // A resp of "2" yields getList(), not getData(). Any other resp
                                // becomes a RuntimeException carrying the server msg, which
                                // arrives at subscriber.onError. The list is passed on as
                                // returned, so a null list reaches onNext unchanged.
                                if(listBaseBean.getResp().equals("2")) {
                                    return listBaseBean.getList();
                                }else {
                                    throw new RuntimeException(listBaseBean.getMsg());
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
