package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.Message;

import java.util.List;

import rx.Subscriber;

/**
 * pageNo and msgType are ints here.
 */
public interface IMsgBiz {
    void getMsg(Subscriber<List<Message>> subscriber, String token, String stamp, String encyStr, String vin, int pageNo, int msgType, String imei);

    void setMsgMarkRead(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String vin, String msgUuid, String imei);

    /**
     * Takes the message type but no page number.
     */
    void msgAllRead(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, int ptype, String imei);
}
