package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.SectionTraceList;

import java.util.List;

import rx.Subscriber;

public interface ISectionTraceListBiz {
    /**
     * The two stamps are longs, while lastTime stays a String.
     */
    void getSectionTrace(Subscriber<List<SectionTraceList>> subscriber, String token, String vehicleId, String userId, String lastTime, long stamp, long timestapm2, String vins);
}
