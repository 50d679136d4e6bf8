package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.Message;

import java.util.List;

import rx.Subscriber;

/**
 * pageIndex and pageSize are ints here, unlike the String page sizes elsewhere.
 */
public interface IMsgBiz {
    void getMsg(Subscriber<List<Message>> subscriber, String token, String userId, String lastTime, String code, int pageIndex, int pageSize, String vins);

    void setMsgMarkRead(Subscriber<HttpResultNormal> subscriber, String token, String userId, String vehicleId, String messageId, String code, String vins);

    /**
     * Takes a pageSize but no pageIndex.
     */
    void msgAllRead(Subscriber<HttpResultNormal> subscriber, String token, String userId, String code, int pageSize, String vins);
}
