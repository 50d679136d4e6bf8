package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.SectionTraceList;

import java.util.List;

import rx.Subscriber;

public interface ISectionTraceListBiz {
    /**
     * startTime and endTime are longs; the rest are Strings.
     */
    void getSectionTrace(Subscriber<List<SectionTraceList>> subscriber, String token, String stamp, String encyStr, String imei, long startTime, long endTime, String vin);
}
