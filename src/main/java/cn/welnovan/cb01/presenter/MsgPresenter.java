/*
 * Drives the message screen. Each request method reads the login token, device IMEI and other
 * parameters from IMsgView, stamps the request with the current time in milliseconds, and hands an
 * RxJava Subscriber to IMsgBiz. That subscriber's callbacks push either the result or a
 * user-facing error text back to the view. Every error callback checks in the same order: the
 * message "1" means the account logged in elsewhere, then HandlerException may supply text, and
 * otherwise a fixed network-timeout text or a prefixed raw message is shown. Subscribers kept in
 * mSubscription are cancelled together by unSubscriber.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMonitorBiz;
import cn.welnovan.cb01.biz.api.IMsgBiz;
import cn.welnovan.cb01.biz.impl.MonitorBiz;
import cn.welnovan.cb01.biz.impl.MsgBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.Message;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMsgView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 消息界面的Presenter层
 */
public class MsgPresenter {

    /**
     * Supplies every request parameter and receives every callback. Values are read when a request
     * method runs, so the view must hold current values before calling it.
     */
    private IMsgView mMsgView;
    private IMsgBiz mMsgBiz;
    private IMonitorBiz mMonitorBiz;
    /**
     * Tracks the subscribers of getMsg and readAllMsg so they can be cancelled together. Once it
     * is unsubscribed, RxJava cancels any subscriber added later straight away, so requests made
     * after unSubscriber never reach the view.
     */
    private CompositeSubscription mSubscription;

    public MsgPresenter(IMsgView msgView) {
        mMsgView = msgView;
        mMsgBiz = new MsgBiz();
        mMonitorBiz = new MonitorBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * 获取消息
     */
    public void getMsg() {
        String token = mMsgView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // The signing string is the token followed by the stamp, so token "abc" and stamp "1000"
        // give "abc1000". Both values come from the same stamp, so the two parameters sent to the
        // biz layer agree.
        String encyStr = token + stamp;
        String imei = mMsgView.getImei();
        String vin = mMsgView.getVin();
        int msgType = mMsgView.getType();
        int pageNo = mMsgView.getPageNo();
        Subscriber<List<Message>> subscriber = new Subscriber<List<Message>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mMsgView.hideProgress();
                // A message of exactly "1" is treated as a login elsewhere and skips every other
                // error text. Calling equals on the literal also copes with a null message.
                if ("1".equals(e.getMessage())){
                    mMsgView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mMsgView.getMsgFailed(HandlerException.handleException(e));
                } else {
                    // Null messages and messages longer than 20 characters show the fixed timeout
                    // text. A short message such as "no data" (7 characters) is appended after the
                    // failure prefix instead.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMsgView.getMsgFailed("网络超时，请检查网络后重试");
                    } else {
                        mMsgView.getMsgFailed("获取消息失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<Message> messages) {
                mMsgView.hideProgress();
                mMsgView.getMsgSuccess(messages);
            }
        };
        mMsgBiz.getMsg(subscriber, token, stamp, encyStr, vin, pageNo, msgType, imei);
        // The subscriber is added after the biz call starts. If unSubscriber has already run, it
        // is cancelled at once.
        mSubscription.add(subscriber);
    }

    /**
     * 设置消息状态为已读
     */
    public void setMsgMarkRead() {
        String token = mMsgView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mMsgView.getImei();
        String vin = mMsgView.getVin();
        String msgUUID = mMsgView.getMsgUuid();
        // Marking one message read only reports the outcome; neither callback touches a progress
        // indicator.
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mMsgView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mMsgView.setMarkReadFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMsgView.setMarkReadFailed("网络超时，请检查网络后重试");
                    } else {
                        mMsgView.setMarkReadFailed("设置消息为已读失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMsgView.setMarkReadSuccess();
            }
        };
        mMsgBiz.setMsgMarkRead(subscriber, token, stamp, encyStr, vin, msgUUID, imei);
    }

    /**
     * 设置全部消息为已读
     */
    public void readAllMsg() {
        String token = mMsgView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mMsgView.getImei();
        // Sends the same getType value that getMsg sends as msgType.
        int ptype = mMsgView.getType();
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mMsgView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mMsgView.readAllFailed(HandlerException.handleException(e));
                } else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMsgView.readAllFailed("网络超时，请检查网络后重试");
                    } else {
                        mMsgView.readAllFailed("设置消息一键已读读失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMsgView.readAllSuccess();
            }
        };
        mMsgBiz.msgAllRead(subscriber, token, stamp, encyStr, ptype, imei);
        mSubscription.add(subscriber);
    }

    /**
     * Cancels the tracked subscribers so their callbacks stop reaching the view. The constructor
     * always sets the field, so the null check only guards against it being cleared.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
