package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

import rx.Subscriber;

/**
 * Results are delivered through subscribers.
 */
public interface IMyCarBiz {
    void getMyCars(Subscriber<List<MyCars>> subscriber, String userId, String lastTime, String token, String vin);

    /**
     * The name Delete starts with a capital letter; every argument is a String.
     */
    void Delete(Subscriber<HttpResultNormal> subscriber, String uid, String token, String floatingNo, String vehicleId, String phone, String vins);
}
