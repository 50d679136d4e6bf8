package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.CarStatus;

import rx.Subscriber;

/**
 * Same-typed String arguments; keep terminalId and vehicleId in their positions.
 */
public interface ICarStatusBiz {
    void getCarStatus(Subscriber<CarStatus> subscriber, String token, String terminalId, String vehicleId, String lastTime, String userId);
}
