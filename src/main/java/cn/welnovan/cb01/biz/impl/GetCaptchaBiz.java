/*
 * Handles three account requests: sending a captcha, registering, and a login callback. Each one
 * first asks DesKeyManager for a DES key, encrypts the sensitive arguments with DesUtil inside the
 * key callback, and only then calls the matching NetService endpoint. Every request runs on the
 * RxJava io scheduler and reaches the caller's Subscriber on the Android main thread. One
 * NetService reference, taken from the RetrofitManager singleton at construction, is shared by all
 * three methods.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IGetCaptchaBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetCaptchaBiz implements IGetCaptchaBiz {

    private NetService mNetService;

    /**
     * The service is fetched once here, so every request made through this object goes through the
     * same NetService instance.
     */
    public GetCaptchaBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void sendCaptcha(final Subscriber<HttpResultNormal> subscriber, final String phone) {
        // The network call starts only inside the key callback, so nothing is sent until a key
        // arrives. The same subscriber is also handed to getDesKey alongside the listener.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                // The phone is encrypted with the key delivered to this callback.
                String desPhone = DesUtil.encrypt(phone, desKey);
                // subscribeOn and unsubscribeOn keep the request and its teardown on the io pool,
                // and observeOn moves the subscriber's callbacks to the main thread. The reply is
                // forwarded as-is, and its resp code is not checked here.
                mNetService.sendCaptcha(desPhone)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);

    }

    @Override
    public void register(final Subscriber<HttpResultNormal> subscriber, final String phone,
                         final String password, final String username) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desPhone = DesUtil.encrypt(phone, desKey);
                String desPassword = DesUtil.encrypt(password, desKey);
                // Only phone and password are encrypted; username goes to NetService.register in
                // plain text.
                mNetService.register(desPhone, desPassword, username)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    @Override
    public void loginCallback(final Subscriber<LoginEntity> subscriber, final String imei, final String phoneNum) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desPhone = DesUtil.encrypt(phoneNum, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                // Unlike sendCaptcha and register, this reply is checked and unwrapped from
                // BaseBean before it reaches the subscriber.
                mNetService.loginCallback(desImei, desPhone)
                        .map(new Func1<BaseBean<LoginEntity>, LoginEntity>() {
                            @Override
                            public LoginEntity call(BaseBean<LoginEntity> loginEntityBaseBean) {
                                // Only resp "2" passes. Any other code becomes a RuntimeException
                                // carrying the server msg, which RxJava delivers to
                                // subscriber.onError instead of onNext.
                                if(loginEntityBaseBean.getResp().equals("2")) {
                                    LoginEntity loginEntity = loginEntityBaseBean.getData();
                                    // The wrapper's id is copied into the entity as its token, so
                                    // subscribers read the token from LoginEntity rather than from
                                    // BaseBean.
                                    loginEntity.setToken(loginEntityBaseBean.getId());
                                    return loginEntity;
                                }else {
                                    throw new RuntimeException(loginEntityBaseBean.getMsg());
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
