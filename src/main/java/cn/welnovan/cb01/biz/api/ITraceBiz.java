package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.DayTrace;

import rx.Subscriber;

public interface ITraceBiz {
    /**
     * powerType is an int and the two stamps are longs; the rest are Strings.
     */
    void loadTrace(Subscriber<DayTrace> subscriber, String token, String terminalId, String vehicleId, String date_gmt, String lastTime, int powerType, long stamp, long timestamp2);
}
