/*
 * Handles coupon requests to the server and reads the locally stored cars to build a vin string.
 * The four server methods share one pattern: DesKeyManager supplies a key, and the callback
 * encrypts identifying fields and starts the NetService call. A map step then accepts resp "2" and
 * throws for any other code, so failures arrive in onError. getAllVins instead queries the
 * GreenDao Cars table without a key or network call. Requests and checks run on IO threads, with
 * results delivered on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ICouponBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.dao.CarsDao;
import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CouponBiz implements ICouponBiz {

    /**
     * Retrofit service from the RetrofitManager singleton, shared by all four server calls.
     */
    private final NetService mNetService = RetrofitManager.getInstance().getService();
    /**
     * DAO for the locally stored Cars, taken from the GreenDao session at construction; only
     * getAllVins reads it.
     */
    private CarsDao mCarsDao = GreenDao.getInstance().getDaoSession().getCarsDao();

    @Override
    public void getCoupon(final Subscriber<Coupons> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei, final String phone, final String items, final String rdate) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // Token, encyStr, imei and vin are encrypted; stamp, phone, items and rdate are
                // sent in plain form.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getCoupons(desToken, stamp, desEncyStr, desVin, desImei, phone, items, rdate)
                        .map(new Func1<Coupons, Coupons>() {
                            @Override
                            public Coupons call(Coupons coupons) {
                                // Coupons carries resp and msg itself, so on "2" the whole object
                                // is returned. Code "1" throws with message "1", and other codes
                                // throw with the server's msg.
                                if (coupons.getResp().equals("2")) {
                                    return coupons;
                                } else if (coupons.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(coupons.getMsg());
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

    @Override
    public void getAllVins(Subscriber<String> subscriber) {
        // Wraps the database read in an Observable so that loadAll runs on an IO thread and the
        // subscriber gets the result on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<Cars> carses = mCarsDao.loadAll();
                // With no stored cars, the stream ends with an error carrying this message,
                // delivered to onError, and onCompleted is then never called.
                if (carses.size() == 0) {
                    throw new RuntimeException("无可领取优惠券的车辆");
                } else if (carses.size() == 1) {
                    // With one car the string is its vin alone, without a separator.
                    subscriber.onNext(carses.get(0).getVin());
                } else {
                    // several cars: every VIN followed by "#"
                    StringBuffer buffer = new StringBuffer();
                    for (Cars cars : carses) {
                        buffer.append(cars.getVin() + "#");
                    }
                    // Each vin is followed by "#", so cars A and B give "A#B#", trailing separator
                    // included.
                    subscriber.onNext(buffer.toString());
                }
                // Reached only after exactly one onNext.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addCoupon(final Subscriber<BaseBean> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei, final String couponId) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // Token, encyStr, imei and vin are encrypted; couponId and stamp are passed
                // unchanged to addScanCoupon.
                mNetService.addScanCoupon(desToken, stamp, desEncyStr, desVin, desImei, couponId)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                // Success returns the BaseBean as is, so the subscriber gets the
                                // reply rather than a payload; other codes become errors as in
                                // getCoupon.
                                if (baseBean.getResp().equals("2")) {
                                    return baseBean;
                                } else if (baseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(baseBean.getMsg());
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

    @Override
    public void getNewCoupon(final Subscriber<List<NewCoupon>> subscriber, final String token, final String stamp, final String encyStr, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // No vin is sent here; only token, encyStr and imei are encrypted.
                mNetService.getNewCoupon(desToken, stamp, desEncyStr, desImei)
                        .map(new Func1<BaseBean<List<NewCoupon>>, List<NewCoupon>>() {
                            @Override
                            public List<NewCoupon> call(BaseBean<List<NewCoupon>> listBaseBean) {
                                if (listBaseBean.getResp().equals("2")) {
                                    // On "2" the list comes from getList1, not getList; "1" and
                                    // other codes are thrown as errors.
                                    return listBaseBean.getList1();
                                } else if (listBaseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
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

    @Override
    public void setNewCouponHaveRead(final Subscriber<BaseBean> subscriber, final String token, final String stamp, final String encyStr, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // Same three encrypted fields as getNewCoupon; the subscriber receives the
                // BaseBean itself when resp is "2".
                mNetService.setNewCouponHaveRead(desToken, stamp, desEncyStr, desImei)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                if (baseBean.getResp().equals("2")) {
                                    return baseBean;
                                } else if (baseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                } else {
                                    throw new RuntimeException(baseBean.getMsg());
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
