/*
 * Covers vehicle monitoring. getMonitorInfo reads the state of a car, lockDoorAndWindow sends a
 * command identified by cmdId, and saveCarsToDB replaces the locally stored Cars table with a
 * given list. The two network methods share one path: fetch a DES key, encrypt token, encyStr, vin
 * and imei inside the key callback, and call NetService on the io scheduler with results observed
 * on the Android main thread. saveCarsToDB writes through the CarsDao obtained once in the
 * constructor.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMonitorBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MyCars;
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

public class MonitorBiz implements IMonitorBiz {

    private NetService mNetService;
    /**
     * DAO for the local Cars table, taken from the GreenDao singleton's session in the constructor
     * and used only by saveCarsToDB.
     */
    private CarsDao mCarsDao;

    public MonitorBiz() {
        mNetService = RetrofitManager.getInstance().getService();
        mCarsDao = GreenDao.getInstance().getDaoSession().getCarsDao();
    }

    @Override
    public void getMonitorInfo(final Subscriber<MonitorInfo> subscriber, final String token,
                               final String stamp, final String encyStr, final String vin, final String imei) {
        // Nothing is sent until the key callback runs; the subscriber is also handed to getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                String desVin = DesUtil.encrypt(vin, desKey);
                mNetService.getMonitorInfo(desToken, stamp, desStr, desVin, desImei)
                        .map(new Func1<MonitorInfo, MonitorInfo>() {
                            @Override
                            public MonitorInfo call(MonitorInfo monitorInfo) {
                                // MonitorInfo carries resp and msg itself, so it is checked and
                                // returned directly with no unwrapping. Resp "1" throws a
                                // RuntimeException with the fixed message "1", so onError can tell
                                // it apart from other failures, which carry the server msg.
                                if(monitorInfo.getResp().equals("2")) {
                                    return monitorInfo;
                                }else if(monitorInfo.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                }else {
                                    throw new RuntimeException(monitorInfo.getMsg());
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
    public void lockDoorAndWindow(final Subscriber<HttpResultNormal> subscriber, final String token,
                                  final String stamp, final String encyStr, final String vin,
                                  final String cmdId, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                String desVin = DesUtil.encrypt(vin, desKey);
                // Besides stamp, cmdId is the only argument sent unencrypted; it alone tells
                // NetService.carAction which action to perform.
                mNetService.carAction(desToken, stamp, desStr, desVin, cmdId, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // Same three-way result as getMonitorInfo: "2" forwards the reply,
                                // "1" becomes error "1", and anything else becomes an error with
                                // the server msg.
                                if(httpResultNormal.getResp().equals("2")) {
                                    return httpResultNormal;
                                }else if(httpResultNormal.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                }else {
                                    throw new RuntimeException(httpResultNormal.getMsg());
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
    public void saveCarsToDB(List<MyCars> myCarsList) {
        // A null or empty list returns before the table is cleared, so stored rows survive. For
        // example, passing an empty list leaves the saved cars as they were.
        if(myCarsList == null || myCarsList.size() <= 0) return;
        // The table is cleared on the calling thread before the Observable is subscribed, so it is
        // empty before any insert. The inserts finish later on the io pool, after this method has
        // returned.
        GreenDao.getInstance().clearTable(Cars.class);
        // Each MyCars item is emitted one at a time and inserted as its own row. subscribeOn,
        // unsubscribeOn and observeOn all use io, so none of this work runs on the main thread.
        Observable.from(myCarsList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed. Nothing is passed back to the caller, which has
                        // already returned.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MyCars myCars) {
                        // Six MyCars fields map to the Cars constructor in this order: vin,
                        // carBrandNum, carType, ifCarOwner, sqTime, sqTime1. A change to that
                        // constructor needs this order updated to match.
                        Cars carsTable = new Cars(myCars.getVin(), myCars.getCarBrandNum(), myCars.getCarType(),
                                myCars.getIfCarOwner(), myCars.getSqTime(), myCars.getSqTime1());
                        // Each item gets a plain insert. The clearTable call above is what keeps
                        // rows from an earlier save from sitting alongside the new ones.
                        mCarsDao.insert(carsTable);
                    }
                });

    }
}
