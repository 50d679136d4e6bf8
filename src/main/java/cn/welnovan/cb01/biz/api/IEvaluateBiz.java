/*
 * Submits a rate and content for an orderNo. The two calls take identical arguments and differ
 * only in result type: BaseBean for evaluateForNormal, Evaluate for evaluateForServer.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Evaluate;

import rx.Subscriber;

public interface IEvaluateBiz {
    void evaluateForNormal(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String imei, String orderNo, String rate, String content);

    void evaluateForServer(Subscriber<Evaluate> subscriber, String token, String stamp, String encyStr, String imei, String orderNo, String rate, String content);

}
