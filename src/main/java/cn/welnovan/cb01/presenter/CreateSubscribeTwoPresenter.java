/*
 * Drives the second step of creating a service booking. It reads the booking inputs from the view
 * and starts requests for service sites, time slots, coupons and the order commit through the
 * subscribe and coupon business objects. Each result or error becomes a view callback. Every
 * request sends the same credentials: the token, a millisecond timestamp string, their
 * concatenation and the device IMEI. Each Subscriber goes into one CompositeSubscription, so
 * unSubscriber cancels all pending requests together, and the view must stay usable until then
 * because every callback writes to it.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICouponBiz;
import cn.welnovan.cb01.biz.api.ICreateSubscribeBiz;
import cn.welnovan.cb01.biz.impl.CouponBiz;
import cn.welnovan.cb01.biz.impl.CreateSubscribeBiz;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICreateSubscribeTwoView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CreateSubscribeTwoPresenter {

    /**
     * View that supplies every request field and receives every result; the presenter never checks
     * it for null.
     */
    private ICreateSubscribeTwoView mSubscribeTwoView;
    private ICreateSubscribeBiz mSubscribeBiz;
    private ICouponBiz mCouponBiz;
    /**
     * Holds the subscriber of each request so unSubscriber can cancel them together; in RxJava 1
     * an unsubscribed composite unsubscribes anything added later at once, so this presenter
     * cannot be reused after unSubscriber.
     */
    private CompositeSubscription mSubscription;


    /**
     * Builds its own business objects, so the view is the only dependency passed in.
     */
    public CreateSubscribeTwoPresenter(ICreateSubscribeTwoView view) {
        mSubscribeTwoView = view;
        mSubscribeBiz = new CreateSubscribeBiz();
        mCouponBiz = new CouponBiz();
        mSubscription = new CompositeSubscription();
    }


    /**
     * 获取服务地点
     */
    public void getServerSites() {
        final String token = mSubscribeTwoView.getToken();
        // The stamp is the current time in milliseconds as a decimal string, and encyStr is the
        // token with that stamp appended, e.g. token "abc" and stamp "1234" give "abc1234"; both
        // go out alongside the raw token.
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mSubscribeTwoView.getImei();
        final String vin = mSubscribeTwoView.getVin();
        Subscriber<List<ServerSite>> subscriber = new Subscriber<List<ServerSite>>() {
            @Override
            public void onCompleted() {

            }

            // Maps the error to one view call, checked in order: a message exactly "1" goes to
            // loggedInElsewhere; otherwise a non-null text from HandlerException.handleException
            // is shown; otherwise a null message or one longer than 20 characters becomes the
            // fixed network-timeout text; otherwise the message follows a prefix, e.g. "bad vin"
            // becomes "获取服务地点失败:bad vin".
            @Override
            public void onError(Throwable e) {
                mSubscribeTwoView.hideProgressDialog();
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mSubscribeTwoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mSubscribeTwoView.getServerSitesFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mSubscribeTwoView.getServerSitesFailed("网络超时，请检查网络后重试");
                } else {
                    mSubscribeTwoView.getServerSitesFailed("获取服务地点失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(List<ServerSite> serverSites) {
                mSubscribeTwoView.getServerSitesSuccess(serverSites);
            }
        };
        mSubscribeBiz.getServerSites(subscriber, token, stamp, encyStr, vin, imei);
        // The subscriber is registered after the request starts, which lets unSubscriber cancel it
        // while the response is pending.
        mSubscription.add(subscriber);
    }

    /**
     * 获取预约时段
     */
    public void getTimes() {
        // The dialog opened here is closed on both the error and the success path below.
        mSubscribeTwoView.showProgressDialog("正在获取可供选择的时段");
        final String token = mSubscribeTwoView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mSubscribeTwoView.getImei();
        final String rdate = mSubscribeTwoView.getRdate();
        final String RUUID = mSubscribeTwoView.getRepairUuid();

        Subscriber<List<Time>> subscriber = new Subscriber<List<Time>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mSubscribeTwoView.hideProgressDialog();
                if ("1".equals(e.getMessage())) {
                    mSubscribeTwoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mSubscribeTwoView.getTimesFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mSubscribeTwoView.getTimesFailed("网络超时，请检查网络后重试");
                } else {
                    mSubscribeTwoView.getTimesFailed("获取可选到店时段失败:" + e.getMessage());
                }
            }

            // onCompleted does nothing, so the dialog is closed only here or in onError.
            @Override
            public void onNext(List<Time> times) {
                mSubscribeTwoView.hideProgressDialog();
                mSubscribeTwoView.getTimesSuccess(times);
            }
        };

        // Sends the date and repair UUID read from the view when this method began, not their
        // values when the response arrives.
        mSubscribeBiz.getTimes(subscriber, token, stamp, encyStr, rdate, RUUID, imei);

        mSubscription.add(subscriber);
    }

    /**
     * 保存地址
     */
    public void saveAddress(final Address address) {
        // Runs the save on a new plain thread and returns at once; nothing is reported back to the
        // view, and the thread is outside mSubscription, so unSubscriber cannot stop it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mSubscribeBiz.saveAddress(address);
            }
        }).start();


    }

    /**
     * Requests coupons using the vehicle, phone, selected items and date from the view; it opens
     * no progress dialog and its error path closes none.
     */
    public void getCoupon() {

        final String token = mSubscribeTwoView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mSubscribeTwoView.getImei();
        final String rdate = mSubscribeTwoView.getRdate();
        final String phone = mSubscribeTwoView.getPhone();
        final String items = mSubscribeTwoView.getItems();
        final String vin = mSubscribeTwoView.getVin();

        Subscriber<Coupons> subscriber = new Subscriber<Coupons>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage())) {
                    mSubscribeTwoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mSubscribeTwoView.getCouponFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mSubscribeTwoView.getCouponFailed("网络超时，请检查网络后重试");
                } else {
                    mSubscribeTwoView.getCouponFailed("获取优惠券失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(Coupons coupons) {
                mSubscribeTwoView.getCouponSuccess(coupons);
            }
        };

        mCouponBiz.getCoupon(subscriber, token, stamp, encyStr, vin, imei, phone, items, rdate);

        mSubscription.add(subscriber);
    }

    /**
     * 提交订单
     */
    public void commitOrder() {
        // Shown before the fields are read; both callbacks close it.
        mSubscribeTwoView.showProgressDialog("正在提交，请稍候");

        final String token = mSubscribeTwoView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mSubscribeTwoView.getImei();
        final String items = mSubscribeTwoView.getItems();
        final String vin = mSubscribeTwoView.getVin();
        final String couponUUID = mSubscribeTwoView.getCoupons();
        final String oeStandardUUID = mSubscribeTwoView.getAlarmUuid();
        final String RUUID = mSubscribeTwoView.getRepairUuid();
        final String rdate = mSubscribeTwoView.getRdate();
        // The arrival hour, the take-car value and the put-car value come from the view as ints;
        // the other fields are strings.
        final int rTime = mSubscribeTwoView.getArriveHour();
        final String contact = mSubscribeTwoView.getContact();
        final String contactTel = mSubscribeTwoView.getContactPhone();
        final int takeCar = mSubscribeTwoView.getTakeCar();
        final int demployFlang = mSubscribeTwoView.getPutCar();
        final String adviserUUID = mSubscribeTwoView.getCounselor();

        //接车地址
        final String taddress = mSubscribeTwoView.getTAddress();
        //经度
        final String tlongitude = mSubscribeTwoView.getTlongitude();
        //纬度
        final String tlatitude = mSubscribeTwoView.getTlatitude();

        //取车方式
        final int rtyp = mSubscribeTwoView.getRType();
        //取车时间
        final String rendTime = mSubscribeTwoView.getTakeHour();
        //取车地址
        final String paddress = mSubscribeTwoView.getPAddress();
        //取车经度
        final String plongitude = mSubscribeTwoView.getPlongitude();
        //取车纬度
        final String platitude = mSubscribeTwoView.getPlatitude();

        final String creater = mSubscribeTwoView.getCreator();


        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mSubscribeTwoView.hideProgressDialog();
                if ("1".equals(e.getMessage())) {
                    mSubscribeTwoView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mSubscribeTwoView.commitOrderFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mSubscribeTwoView.commitOrderFailed("网络超时，请检查网络后重试");
                } else {
                    mSubscribeTwoView.commitOrderFailed("提交订单失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                mSubscribeTwoView.hideProgressDialog();
                // Only the id from the returned BaseBean is passed back to the view.
                mSubscribeTwoView.commitOrderSuccess(baseBean.getId());
            }
        };

        // All these arguments are positional and nearly all are Strings, so swapping two still
        // compiles but sends values under the wrong fields; keep this order in step with the
        // commitOrder signature.
        mSubscribeBiz.commitOrder(subscriber, token, stamp, encyStr, vin, imei, items, couponUUID, oeStandardUUID, RUUID, rdate, rTime, contact, contactTel, takeCar, demployFlang, adviserUUID, taddress, tlongitude, tlatitude, rtyp, rendTime, paddress, plongitude, platitude, creater);

        mSubscription.add(subscriber);

    }


    /**
     * Cancels every request added above; call it when the view goes away so no callback reaches it
     * afterwards. The constructor always sets the field, so the null check only guards the field's
     * declared type.
     */
    public void unSubscriber() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
