package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.AppActivity;

import java.util.List;

import rx.Subscriber;

/**
 * Activities list arrives through the subscriber; version is passed as a String.
 */
public interface IInitBiz {
    void appActivity(Subscriber<List<AppActivity>> subscriber, String token, String userId, String number, String version);
}
