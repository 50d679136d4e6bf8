/*
 * Fetches the list of selectable contacts. getContacts shows a progress indicator, reads the
 * token, IMEI and VIN, builds a millisecond stamp and token+stamp, and calls
 * CreateSubscribeBiz.getContact with a subscriber. The subscriber hides the progress and gives the
 * view either the contact list or a failure message. Every subscriber goes into mSubscription, and
 * unSubscriber cancels them all at once.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICreateSubscribeBiz;
import cn.welnovan.cb01.biz.impl.CreateSubscribeBiz;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IContactView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 联系人
 */

public class ContactPresenter {
    private ICreateSubscribeBiz mSubscribeBiz;
    private IContactView mContactView;
    private CompositeSubscription mSubscription;

    public ContactPresenter(IContactView contactView) {
        mContactView=contactView;
        mSubscribeBiz = new CreateSubscribeBiz();
        mSubscription=new CompositeSubscription();
    }

    /**
     * 获取联系人数据
     */
    public void getContacts(){
        mContactView.showProgress();
        String token = mContactView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // For example, token "ab" and stamp "1000" give encyStr "ab1000". The stamp is sent
        // separately as well.
        String encyStr = token + stamp;
        String imei = mContactView.getImei();
        String vin = mContactView.getVin();
        Subscriber<List<Contact>> subscriber=new Subscriber<List<Contact>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mContactView.hideProgress();
                // Routing order: the message "1" means the session was taken over by another
                // login. Otherwise HandlerException's non-null text is used. Otherwise a missing
                // message, or one longer than 20 characters, becomes the network-timeout text, and
                // "busy" would appear as "获取可选联系人失败:busy".
                if ("1".equals(e.getMessage())) {
                    mContactView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mContactView.getContactsFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mContactView.getContactsFailed("网络超时，请检查网络后重试");
                        } else {
                            mContactView.getContactsFailed("获取可选联系人失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(List<Contact> contacts) {
                mContactView.hideProgress();
                mContactView.getContactsSuccess(contacts);
            }
        };
        mSubscribeBiz.getContact(subscriber,token, stamp, encyStr, vin, imei);
        // Registering the subscriber here is what lets unSubscriber cancel an in-flight request.
        mSubscription.add(subscriber);
    }

    /**
     * 取消订阅
     */
    public void unSubscriber(){
        if (mSubscription!=null){
            // An RxJava 1 CompositeSubscription stays unsubscribed after this call, so subscribers
            // added by later getContacts calls on this presenter are unsubscribed as soon as they
            // are added.
            mSubscription.unsubscribe();
        }
    }
}
