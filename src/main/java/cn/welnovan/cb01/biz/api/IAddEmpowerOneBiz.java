/*
 * Fetches a list of WantsUser records for a vin, delivered through the subscriber.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.WantsUser;

import java.util.List;

import rx.Subscriber;

public interface IAddEmpowerOneBiz {
    void getWantsUsers(Subscriber<List<WantsUser>> subscriber, String token, String stamp, String encyStr, String vin, String imei);
}
