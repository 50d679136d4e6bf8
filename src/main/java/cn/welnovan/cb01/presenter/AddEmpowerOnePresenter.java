/*
 * Drives the first step of adding an authorization. verifyPhone checks whether a phone number is
 * registered, sendCaptcha asks for a verification code, and getWantsUsers loads a list of users.
 * Each method reads its inputs from the view, hands an RxJava Subscriber to a biz object, and
 * turns the result or error into view callbacks. Every subscriber goes into one shared
 * CompositeSubscription, so a single unSubscribe call cancels all requests still pending.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IAddEmpowerOneBiz;
import cn.welnovan.cb01.biz.api.IGetCaptchaBiz;
import cn.welnovan.cb01.biz.api.IRegisterBiz;
import cn.welnovan.cb01.biz.impl.AddEmpowerOneBiz;
import cn.welnovan.cb01.biz.impl.GetCaptchaBiz;
import cn.welnovan.cb01.biz.impl.RegisterBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.WantsUser;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IAddEmpowerOneView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class AddEmpowerOnePresenter {
    private IAddEmpowerOneView mAddEmpowerOneView;
    private IRegisterBiz mRegisterBiz;
    private IGetCaptchaBiz mGetCaptchaBiz;
    private IAddEmpowerOneBiz mAddEmpowerOneBiz;
    /**
     * Collects the subscriber from every request method so that unSubscribe can end them together.
     */
    private CompositeSubscription mSubscription;//管理订阅

    /**
     * The presenter builds its own biz instances. Only the view comes from outside and is held for
     * the presenter's lifetime.
     */
    public AddEmpowerOnePresenter(IAddEmpowerOneView mAddEmpowerOneView) {
        this.mAddEmpowerOneView = mAddEmpowerOneView;
        mRegisterBiz = new RegisterBiz();
        mGetCaptchaBiz = new GetCaptchaBiz();
        mAddEmpowerOneBiz = new AddEmpowerOneBiz();
        mSubscription = new CompositeSubscription();
    }

    //验证手机号是否存在
    public void verifyPhone() {
        // The dialog shown here is hidden on error and in the "2" and default branches. The "3"
        // branch does not hide it.
        mAddEmpowerOneView.showProgressDialog();
        String phone = mAddEmpowerOneView.getPhoneNumber();
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddEmpowerOneView.hideProgressDialog();
                // handleException is called twice with the same error. A non-null result becomes
                // the message, and null falls back to the fixed timeout text.
                if (HandlerException.handleException(e) != null) {
                    mAddEmpowerOneView.phoneDisable(HandlerException.handleException(e));
                } else {
                    mAddEmpowerOneView.phoneDisable("网络超时，请检查网络后重试");
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                // Switching on a String throws NullPointerException if getResp returns null. Only
                // "3" counts as available; every other code is shown as disabled.
                switch (httpResultNormal.getResp()) {
                    case "3":
                        //可以发送验证码
                        mAddEmpowerOneView.phoneAvailable();
                        break;

                    case "2":
                        //手机号不存在
                        mAddEmpowerOneView.hideProgressDialog();
                        mAddEmpowerOneView.phoneDisable("该手机号暂未注册");
                        break;

                    default:
                        mAddEmpowerOneView.hideProgressDialog();
                        mAddEmpowerOneView.phoneDisable(httpResultNormal.getMsg());
                        break;
                }
            }
        };
        // The subscriber is registered with the composite after the request is started, so
        // unSubscribe can stop its callbacks.
        mRegisterBiz.verifyPhoneExist(subscriber, phone);
        mSubscription.add(subscriber);
    }

    //发送验证码
    public void sendCaptcha() {
        // The countdown starts before the request, so it runs even when sending fails. The
        // callbacks hide a progress dialog that this method never shows, such as the one
        // verifyPhone leaves up in its "3" branch.
        mAddEmpowerOneView.beginTimer();
        String phone = mAddEmpowerOneView.getPhoneNumber();
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddEmpowerOneView.hideProgressDialog();
                if (HandlerException.handleException(e) != null) {
                    mAddEmpowerOneView.sendCaptchaFailed(HandlerException.handleException(e));
                } else {
                    mAddEmpowerOneView.sendCaptchaFailed("网络超时，请检查网络后重试");
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mAddEmpowerOneView.hideProgressDialog();
                // Only resp "2" counts as success, and the id it passes is the captcha id. Any
                // other code passes the server message to sendCaptchaFailed.
                switch (httpResultNormal.getResp()) {
                    case "2":
                        mAddEmpowerOneView.sendCaptchaSuccess(httpResultNormal.getId());
                        //id为验证码id
                        break;

                    default:
                        mAddEmpowerOneView.sendCaptchaFailed(httpResultNormal.getMsg());
                        break;
                }
            }
        };
        mGetCaptchaBiz.sendCaptcha(subscriber, phone);
        mSubscription.add(subscriber);
    }

    //获取平台用户
    public void getWantsUsers() {
        mAddEmpowerOneView.showProgressBar();
        String token = mAddEmpowerOneView.getToken();
        // The stamp is the current time in milliseconds as text, and encyStr is token followed by
        // stamp. For example, token "abc" and stamp "1000" give "abc1000", and all three are sent.
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mAddEmpowerOneView.getImei();
        String vin = mAddEmpowerOneView.getVin();

        Subscriber<List<WantsUser>> subscriber = new Subscriber<List<WantsUser>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddEmpowerOneView.hideProgressBar();
                // The checks run in this order: the "1" code, then handleException, then message
                // length. A missing message or one over 20 characters is shown as a timeout; a
                // shorter one is appended to the failure text.
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mAddEmpowerOneView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mAddEmpowerOneView.getWantsUserFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mAddEmpowerOneView.getWantsUserFailed("网络超时，请检查网络后重试");
                } else {
                    mAddEmpowerOneView.getWantsUserFailed("获取数据失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(List<WantsUser> wantsUsers) {
                // The list is passed to the view as received, with no null or empty check.
                mAddEmpowerOneView.hideProgressBar();
                mAddEmpowerOneView.getWantsUserSuccess(wantsUsers);
            }
        };
        mAddEmpowerOneBiz.getWantsUsers(subscriber, token, stamp, encyStr, vin, imei);
        mSubscription.add(subscriber);
    }

    //取消订阅
    public void unSubscribe() {
        // Unsubscribes every subscriber added so far. In RxJava a CompositeSubscription stays
        // unsubscribed afterwards and unsubscribes anything added later at once, so this
        // presenter's later requests would not deliver.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
