/*
 * Logs a user in. It encrypts the phone number, password and user number with a DES key from
 * DesKeyManager and calls NetService.login inside the key callback. The BaseBean reply is reduced
 * to a LoginEntity whose token is filled from the wrapper's id. The result or error reaches the
 * caller's Subscriber on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ILoginBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginBiz implements ILoginBiz {
    private NetService mNetService;

    public LoginBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void login(final Subscriber<LoginEntity> subscriber, final String phoneNum, final String password, final String userNo) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                // All three credentials are encrypted with the same key before any request is
                // made.
                String desPhoneNum = DesUtil.encrypt(phoneNum, desKey);
                String desPassword = DesUtil.encrypt(password, desKey);
                String desUserNo = DesUtil.encrypt(userNo, desKey);
                mNetService.login(desPhoneNum, desPassword, desUserNo)
                        .map(new Func1<BaseBean<LoginEntity>, LoginEntity>() {
                            @Override
                            public LoginEntity call(BaseBean<LoginEntity> loginEntityBaseBean) {
                                // There are three outcomes. Resp "2" returns the entity with its
                                // token set from getId(). Resp "4" throws a RuntimeException whose
                                // message is the literal "4". Any other resp throws with the
                                // server msg. For example, a reply with resp "4" and msg "x"
                                // reaches onError with message "4", not "x", so a subscriber can
                                // single out that case by its message.
                                if(loginEntityBaseBean.getResp().equals("2")) {
                                    LoginEntity loginEntity = loginEntityBaseBean.getData();
                                    loginEntity.setToken(loginEntityBaseBean.getId());
                                    return loginEntity;
                                }else if(loginEntityBaseBean.getResp().equals("4")) {
                                    throw new RuntimeException("4");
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
