/*
 * Declares the single appActivity call, taking the shared token, stamp, encyStr and imei
 * arguments.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.AppActivity;

import java.util.List;

import rx.Subscriber;

/**
 * Activities list arrives through the subscriber.
 */
public interface IInitBiz {
    void appActivity(Subscriber<List<AppActivity>> subscriber, String token, String stamp, String encyStr, String imei);
}
