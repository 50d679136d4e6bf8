/*
 * Reads MonitorInfo for a vin and sends a lock command by cmdId, both reporting through a
 * subscriber. saveCarsToDB takes no subscriber, so callers get no result or error callback from
 * it.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

import rx.Subscriber;

public interface IMonitorBiz {
    void getMonitorInfo(Subscriber<MonitorInfo> subscriber, String token, String stamp, String encyStr, String vin, String imei);

    void lockDoorAndWindow(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String vin, String cmdId, String imei);

    void saveCarsToDB(List<MyCars> myCarsList);

}
