package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.CarStatus;

import rx.Subscriber;

/**
 * Same-typed String arguments; keep vin and imei in their positions.
 */
public interface ICarStatusBiz {
    void getCarStatus(Subscriber<CarStatus> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
