/*
 * Loads TotalTravelInfo; imei comes before vin here, the reverse of ICarDetailsBiz, and both are
 * Strings.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.TotalTravelInfo;

import rx.Subscriber;

public interface ITotalTravelBiz {
    void loadTotalTravelInfo(Subscriber<TotalTravelInfo> subscriber, String token, String stamp, String encyStr, String imei, String vin);
}
