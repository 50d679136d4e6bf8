package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.FindCar;

import rx.Subscriber;

/**
 * userId comes before token here, unlike in most other interfaces.
 */
public interface IPositionBiz {
    void locationCar(Subscriber<FindCar> subscriber, String userId, String token, String terminalId, String vehicleId, String vins);
}
