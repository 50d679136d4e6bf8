package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.OliPrice;

import rx.Subscriber;

/**
 * code comes first here, ahead of lastTime, userId and token.
 */
public interface IOliPriceBiz {
    void getOliPrice(Subscriber<OliPrice> subscriber, String code, String lastTime, String userId, String token, String vins);
}
