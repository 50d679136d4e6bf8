/*
 * Fetches service details, evaluation info and new coupons for the view, and marks new coupons as
 * read. ServerBiz handles the first two and CouponBiz the coupon calls. Each method reads the
 * token and imei (plus vin where needed) from the view, builds the time and token+time values,
 * starts the request with a Subscriber and adds that Subscriber to mSubscription. unSubscriber
 * cancels every tracked request at once; under CompositeSubscription rules, anything added
 * afterwards is unsubscribed immediately. None of these methods shows or hides progress.
 */
package cn.welnovan.cb01.presenter;

import android.util.Log;

import cn.welnovan.cb01.biz.api.ICouponBiz;
import cn.welnovan.cb01.biz.api.IServerBiz;
import cn.welnovan.cb01.biz.impl.CouponBiz;
import cn.welnovan.cb01.biz.impl.ServerBiz;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IServerView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ServerPresenter {
    private IServerBiz mServerBiz;
    private IServerView mServerView;
    private ICouponBiz mCouponBiz;
    /**
     * Collects the subscribers from all four requests so they can be cancelled together.
     */
    private CompositeSubscription mSubscription;

    public ServerPresenter(IServerView serverView) {
        mServerView = serverView;
        mServerBiz = new ServerBiz();
        mCouponBiz = new CouponBiz();
        mSubscription = new CompositeSubscription();
    }

    /**
     * The result goes straight to getServiceInfoSuccess; failures use the shared routing, with a
     * short message appended to the service-data prefix, e.g. "500" is shown after the prefix.
     */
    public void getServerInfo() {
        String token = mServerView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mServerView.getImei();
        String vin = mServerView.getVin();

        Subscriber<Server> serverSubscriber = new Subscriber<Server>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage()))
                    mServerView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mServerView.getServiceInfoFailed(HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mServerView.getServiceInfoFailed("网络超时，请检查网络后重试");
                    } else {
                        mServerView.getServiceInfoFailed("获取服务数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(Server server) {
                mServerView.getServiceInfoSuccess(server);
            }
        };
        mServerBiz.getServerInfo(serverSubscriber, token, time, pwd, vin, imei);
        // Registered right after the call, so a later unSubscriber can cancel this request.
        mSubscription.add(serverSubscriber);
    }

    /**
     * Unlike the OrderListPresenter variant, it takes no isJump flag, and the view receives only
     * the MyService3 result.
     */
    public void getEvaluateInfo() {
        String token = mServerView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mServerView.getImei();
        String vin = mServerView.getVin();

        Subscriber<MyService3> evaluateInfoSubscriber = new Subscriber<MyService3>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Order of checks: a "1" message, then HandlerException text, then the
                // 20-character fallback, where a null message or one of 21 or more characters
                // gives the timeout text.
                if ("1".equals(e.getMessage()))
                    mServerView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mServerView.getEvaluateInfoFailed(HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mServerView.getEvaluateInfoFailed("网络超时，请检查网络后重试");
                    } else {
                        mServerView.getEvaluateInfoFailed("获取服务数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(MyService3 myService3) {
                mServerView.getEvaluateInfoSuccess(myService3);
            }
        };

        mServerBiz.getEvaluateInfo(evaluateInfoSubscriber, token, time, pwd, vin, imei);
        mSubscription.add(evaluateInfoSubscriber);
    }

    /**
     * Only the token, time, pwd and imei are sent here; no vin is needed for coupons.
     */
    public void getNewCoupon() {
        String token = mServerView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mServerView.getImei();

        Subscriber<List<NewCoupon>> subscriber = new Subscriber<List<NewCoupon>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage()))
                    mServerView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mServerView.getNewCouponFailed(HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mServerView.getNewCouponFailed("网络超时，请检查网络后重试");
                    } else {
                        mServerView.getNewCouponFailed("获取新优惠券失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<NewCoupon> newCoupons) {
                // A null or empty list triggers no view callback at all, so the view hears nothing
                // unless at least one coupon arrives.
                if (newCoupons != null && newCoupons.size() > 0) {
                    mServerView.getNewCouponSuccess(newCoupons);
                }
            }
        };

        mCouponBiz.getNewCoupon(subscriber, token, time, pwd, imei);
        mSubscription.add(subscriber);
    }

    /**
     * Fire-and-forget: success is ignored, and failures are only written to the debug log under
     * the tag "ServerPresenter", except a "1" message, which still calls loggedInElsewhere.
     */
    public void setNewCouponHaveRead() {
        String token = mServerView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mServerView.getImei();

        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage()))
                    mServerView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    Log.d("ServerPresenter", HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        Log.d("ServerPresenter", "设置优惠券已读，网络超时，请检查网络后重试");
                    } else {
                        Log.d("ServerPresenter", "获取新优惠券失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        };

        mCouponBiz.setNewCouponHaveRead(subscriber, token, time, pwd, imei);
        mSubscription.add(subscriber);
    }

    /**
     * The composite is never null after construction; once it is unsubscribed, later requests from
     * this presenter are cancelled as soon as they are added.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
