/*
 * Handles vehicle violation lookups and a local list of other cars. searchViolation encrypts the
 * query fields with a DES key from DesKeyManager, calls NetService, and unwraps the reply after a
 * resp check. saveOther, queryOther and deleteOther work on the OtherCar table through a greenDAO
 * OtherCarDao. queryOther reads the table on an IO thread and delivers on the Android main thread.
 * saveOther and deleteOther run synchronously on the caller's thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IViolationBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.dao.OtherCarDao;
import cn.welnovan.cb01.orm.entity.OtherCar;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ViolationBiz implements IViolationBiz {

    private NetService mNetService;
    /**
     * greenDAO access object for the OtherCar table, taken from the GreenDao singleton's session;
     * saveOther, queryOther and deleteOther all use it.
     */
    private OtherCarDao mOtherCarDao;

    public ViolationBiz() {
        mNetService = RetrofitManager.getInstance().getService();
        mOtherCarDao = GreenDao.getInstance().getDaoSession().getOtherCarDao();
    }

    @Override
    public void saveOther(ViolationOther other) {
        // Copies vin, engine number and license into an OtherCar row. insertOrReplace overwrites
        // an existing row with the same key instead of failing.
        OtherCar otherCar = new OtherCar(
                other.getVin(),
                other.getEngineNo(),
                other.getLicense()
        );

        mOtherCarDao.insertOrReplace(otherCar);
    }

    @Override
    public void searchViolation(Subscriber<Violation> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String vin, final String engineno, final String carBrandNum) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // Engine number and license plate are encrypted as well, six fields in all, while
                // stamp stays plain.
                String desEngineNo = DesUtil.encrypt(engineno, key);
                String desLicense = DesUtil.encrypt(carBrandNum, key);

                mNetService.searchViolation(desToken, stamp, desEncyStr, desImei, desVin, desEngineNo, desLicense)
                        .map(new Func1<BaseBean<Violation>, Violation>() {
                            @Override
                            public Violation call(BaseBean<Violation> violationBaseBean) {
                                // Resp "2" returns getData. Resp "1" throws with message "1", and
                                // other codes throw with the server message, which map routes to
                                // onError.
                                if (!violationBaseBean.getResp().equals("2")) {
                                    if (violationBaseBean.getResp().equals("1")) {
                                        throw new RuntimeException("1");
                                    } else {
                                        throw new RuntimeException(violationBaseBean.getMsg());
                                    }
                                }
                                return violationBaseBean.getData();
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
    public void queryOther(Subscriber<List<ViolationOther>> subscriber) {
        Observable.create(new Observable.OnSubscribe<List<ViolationOther>>() {

            @Override
            public void call(Subscriber<? super List<ViolationOther>> subscribe) {
                // Because of subscribeOn, this body and the loadAll database read run on an IO
                // thread. Each stored OtherCar is copied field by field into a new ViolationOther.
                List<ViolationOther> others = new ArrayList<ViolationOther>();
                List<OtherCar> otherCars = mOtherCarDao.loadAll();
                if (otherCars != null && otherCars.size() > 0) {
                    for (OtherCar car : otherCars) {
                        ViolationOther violationOther = new ViolationOther();
                        violationOther.setVin(car.getVin());
                        violationOther.setLicense(car.getLicense());
                        violationOther.setEngineNo(car.getEngineNo());
                        others.add(violationOther);
                    }

                    subscribe.onNext(others);
                } else {
                    subscribe.onNext(null);
                }
                subscribe.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void deleteOther(String vin) {
        // The vin is used as the row key, matching the vin that saveOther places first in the
        // OtherCar constructor.
        mOtherCarDao.deleteByKey(vin);
    }
}
