/*
 * Backs the service-booking flow: it fetches the Dtc/Sii result, service sites, time slots,
 * counselors and contacts for a vehicle, submits the order, and keeps a local history of
 * addresses. Every remote method follows one path. It waits for DesKeyManager to hand over a DES
 * key, encrypts the identifying parameters with that key, and calls the shared Retrofit
 * NetService. It then unwraps the server's response code so that only a "2" reaches the
 * subscriber's onNext, while any other code becomes an onError. Network work runs on the RxJava io
 * scheduler and results arrive on the Android main thread. Address history goes through a greenDAO
 * DAO: saving runs synchronously on the caller's thread, and reading runs on io.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.ICreateSubscribeBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.dao.ServerAddressDao;
import cn.welnovan.cb01.orm.entity.ServerAddress;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CreateSubscribeBiz implements ICreateSubscribeBiz {

    /**
     * Retrofit service taken from the RetrofitManager singleton, so every instance of this class
     * sends through the same service object.
     */
    private NetService mNetService;
    /**
     * DAO for stored ServerAddress rows; only saveAddress and queryHistory touch it, and the
     * remote methods never do.
     */
    private ServerAddressDao mAddressDao;

    /**
     * Both dependencies are resolved once, here, and never re-fetched, so RetrofitManager and
     * GreenDao must already be usable when this object is constructed.
     */
    public CreateSubscribeBiz() {
        mNetService = RetrofitManager.getInstance().getService();
        mAddressDao = GreenDao.getInstance().getDaoSession().getServerAddressDao();
    }

    /**
     * The request is built only inside onDesKeyGetSuccess, so nothing is sent until a key exists.
     * The subscriber is also handed to DesKeyManager alongside the listener.
     */
    @Override
    public void getDtcAndSii(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                // token, encyStr, imei and vin are encrypted with the key just received, while
                // stamp is passed as given; the same split holds in every lookup below.
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // subscribeOn(io) makes the HTTP call off the main thread, and
                // observeOn(mainThread) delivers onNext, onError and onCompleted on the Android UI
                // thread, so the subscriber may update views directly. unsubscribeOn(io) keeps
                // cancellation off the UI thread too.
                mNetService.getSiiAndDtc(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // Three-way code check: "2" passes the HttpResultNormal through
                                // unchanged. "1" throws with the fixed message "1", so onError can
                                // tell that code apart by its message. Any other code throws with
                                // the server's msg text. RxJava's map turns the thrown exception
                                // into onError, so onNext never sees a non-"2" response.
                                if (httpResultNormal.getResp().equals("2"))
                                    return httpResultNormal;
                                else if (httpResultNormal.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(httpResultNormal.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Same key, encrypt and request flow as getDtcAndSii, but the response is a BaseBean wrapper
     * and only its list reaches the subscriber.
     */
    @Override
    public void getServerSites(final Subscriber<List<ServerSite>> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getServerSites(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<List<ServerSite>>, List<ServerSite>>() {
                            @Override
                            public List<ServerSite> call(BaseBean<List<ServerSite>> listBaseBean) {
                                // On success the wrapper's msg is discarded and the subscriber
                                // gets just getList(); codes "1" and other values are handled as
                                // in getDtcAndSii.
                                if (listBaseBean.getResp().equals("2"))  // 2 means success
                                    return listBaseBean.getList();
                                else if (listBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(listBaseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Unlike the other lookups, no vin is sent. rdate and repairUuid travel in plain text, while
     * token, encyStr and imei are encrypted.
     */
    @Override
    public void getTimes(final Subscriber<List<Time>> subscriber, final String token, final String stamp, final String encyStr, final String rdate, final String repairUuid, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                mNetService.getTimes(desToken, stamp, desEncyStr, rdate, repairUuid, desImei)
                        .map(new Func1<BaseBean<List<Time>>, List<Time>>() {
                            @Override
                            public List<Time> call(BaseBean<List<Time>> listBaseBean) {
                                // Same code check as getServerSites; the emitted value is the list
                                // of Time entries.
                                if (listBaseBean.getResp().equals("2"))
                                    return listBaseBean.getList();
                                else if (listBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(listBaseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Combines the date and repairUuid, both plain, with the vin, which is encrypted.
     */
    @Override
    public void getCounselors(final Subscriber<List<ServerCounselor>> subscriber, final String token, final String stamp, final String encyStr, final String rdate, final String vin, final String repairUuid, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // Argument order here must match the NetService declaration exactly: every
                // parameter is a String, so swapping rdate and desVin, for example, would compile
                // and silently send the wrong values.
                mNetService.getCounselors(desToken, stamp, desEncyStr, rdate, desVin, repairUuid, desImei)
                        .map(new Func1<BaseBean<List<ServerCounselor>>, List<ServerCounselor>>() {
                            @Override
                            public List<ServerCounselor> call(BaseBean<List<ServerCounselor>> listBaseBean) {
                                // Success emits the counselor list; "1" and other codes fail the
                                // same way as in the methods above.
                                if (listBaseBean.getResp().equals("2"))// 2 means success
                                    return listBaseBean.getList();
                                else if (listBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(listBaseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Same shape as getServerSites: four encrypted fields, stamp in plain, and the subscriber
     * receives the Contact list.
     */
    @Override
    public void getContact(final Subscriber<List<Contact>> subscriber, final  String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getContact(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<List<Contact>>, List<Contact>>() {
                            @Override
                            public List<Contact> call(BaseBean<List<Contact>> listBaseBean) {
                                if (listBaseBean.getResp().equals("2"))
                                    return listBaseBean.getList();
                                else if (listBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(listBaseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Only token, encyStr, imei and vin are encrypted. Every other order field, including the
     * contact details, both address strings and their longitude and latitude strings, is sent
     * exactly as passed in.
     */
    @Override
    public void commitOrder(final Subscriber<BaseBean> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei, final String items, final String coupons, final String alarmUuid, final String repairUuid, final String arriveDate, final int arriveHour, final String contactor, final String contactMethod, final int takeCar, final int puCar, final String adviserUuid, final String taddress, final String tlongitude, final String tlatitude, final int rtyp, final String takeHour, final String paddress, final  String plongitude, final String platitude, final String creator) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // This long positional list must line up with NetService.commitOrder. Neighbours
                // such as tlongitude and tlatitude (both String) or takeCar and puCar (both int)
                // would swap without a compile error.
                mNetService.commitOrder(desToken, stamp, desEncyStr, desVin, desImei, items, coupons, alarmUuid, repairUuid, arriveDate, arriveHour, contactor, contactMethod, takeCar, puCar, adviserUuid, taddress, tlongitude, tlatitude, rtyp, takeHour, paddress, plongitude, platitude, creator)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                // Success emits the BaseBean itself rather than a list; failures
                                // follow the same "1" versus msg rule as the lookups.
                                if (baseBean.getResp().equals("2"))
                                    return baseBean;
                                else if (baseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(baseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    /**
     * Runs synchronously on the caller's thread, unlike every other method here, so calling it
     * from the UI thread performs the database write there.
     */
    @Override
    public void saveAddress(Address address) {
        // Only name, address, lat and lng are copied, and queryHistory maps the same four fields
        // back. A field added to Address must be handled in both places.
        ServerAddress serverAddress = new ServerAddress(address.getName(), address.getAddress(), address.getLat(), address.getLng());
        // insertOrReplace replaces a row that conflicts on its key instead of failing with a
        // constraint error.
        mAddressDao.insertOrReplace(serverAddress);
    }

    /**
     * Reads the saved history on the io thread and delivers it on the main thread.
     */
    @Override
    public void queryHistory(final Subscriber<List<Address>> subscriber) {
        // The query sits inside create(), so it runs at subscription time on the scheduler chosen
        // below, not on the thread that calls queryHistory.
        Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override
            public void call(Subscriber<? super List<Address>> subscribe) {
                List<ServerAddress> serverAddresses = mAddressDao.loadAll();
                // An empty table, or a null result, produces no onNext at all, only onCompleted.
                // The subscriber must therefore treat a bare completion as "no history" rather
                // than wait for an empty list.
                if (serverAddresses != null && serverAddresses.size() > 0) {
                    List<Address> addresses = new ArrayList<>();
                    for (ServerAddress serverAddress : serverAddresses) {
                        // Each row becomes a fresh Address, so changes the caller makes to the
                        // emitted objects do not reach the database.
                        Address address = new Address();
                        address.setName(serverAddress.getName());
                        address.setAddress(serverAddress.getAddress());
                        address.setLat(serverAddress.getLat());
                        address.setLng(serverAddress.getLng());
                        addresses.add(address);
                    }
                    subscribe.onNext(addresses);
                }
                // Completion is signalled in both branches, so the stream always terminates.
                subscribe.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
