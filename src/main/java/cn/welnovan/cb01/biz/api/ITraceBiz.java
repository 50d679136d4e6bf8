package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.DayTrace;

import rx.Subscriber;

public interface ITraceBiz {
    /**
     * ifday is an int and startTime and endTime are longs; the rest are Strings.
     */
    void loadTrace(Subscriber<DayTrace> subscriber, String token, String stamp, String encyStr, String imei, String vin, int ifday, long startTime, long endTime);
}
