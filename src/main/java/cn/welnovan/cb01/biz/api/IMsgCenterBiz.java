/*
 * Fetches the MsgCenter list for one vin and imei through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.MsgCenter;

import java.util.List;

import rx.Subscriber;

public interface IMsgCenterBiz {
    void getMsgCenter(Subscriber<List<MsgCenter>> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
