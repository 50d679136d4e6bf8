/*
 * Two lookups with identical vin and imei arguments: getServerInfo yields a Server,
 * getEvaluateInfo a MyService3, each through its subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.Server;

import rx.Subscriber;

public interface IServerBiz {
    void getServerInfo(Subscriber<Server> subscriber, String token, String stamp, String encyStr, String vin, String imei);

    void getEvaluateInfo(Subscriber<MyService3> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
