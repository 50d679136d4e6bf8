package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.Server;

import rx.Subscriber;

/**
 * getServerInfo takes no userId, unlike getEvaluateInfo.
 */
public interface IServerBiz {
    void getServerInfo(Subscriber<Server> subscriber, String token, String code, String medium, String lastTime, String vins);

    /**
     * The result arrives as a MyService3 through the subscriber.
     */
    void getEvaluateInfo(Subscriber<MyService3> subscriber, String token, String code, String userId, String phoneNum, String vins);
}
