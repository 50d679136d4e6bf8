/*
 * Submits a rating and comment for an order through two endpoints, evaluateForServer and
 * evaluateForNormal, which share one flow. Each obtains a DES key from DesKeyManager, encrypts
 * token, encyStr, imei and the order number, then sends stamp, rate and content as given. Both
 * accept only response code "2". The first emits the single Evaluate payload from getData2(), and
 * the second emits the whole BaseBean. Other codes reach onError, with the message "1" or the
 * server's msg. Calls run on the io scheduler and deliver on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IEvaluateBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Evaluate;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EvaluateBiz implements IEvaluateBiz {
    /**
     * Shared Retrofit service, fetched once from RetrofitManager in the constructor.
     */
    private NetService mNetService;

    public EvaluateBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void evaluateForServer(final Subscriber<Evaluate> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String orderNo, final String rate, final String content) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desOrder = DesUtil.encrypt(orderNo, key);

                // rate and content go in plain text even though orderNo is encrypted; argument
                // order must match NetService.evaluateForServer, since all parameters are Strings.
                mNetService.evaluateForServer(desToken, stamp, desEncyStr, desImei, desOrder, rate, content)
                        .map(new Func1<BaseBean<Evaluate>, Evaluate>() {
                            @Override
                            public Evaluate call(BaseBean<Evaluate> evaluateBaseBean) {
                                // Success reads getData2(), not getList(), so the subscriber
                                // receives a single Evaluate object taken from the wrapper.
                                if (evaluateBaseBean.getResp().equals("2"))// 2 means success
                                    return evaluateBaseBean.getData2();
                                else if (evaluateBaseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(evaluateBaseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }

    @Override
    public void evaluateForNormal(final Subscriber<BaseBean> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String orderNo, final String rate, final String content) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desOrder = DesUtil.encrypt(orderNo, key);

                mNetService.evaluateForNormal(desToken, stamp, desEncyStr, desImei, desOrder, rate, content)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                // The whole BaseBean is passed on at "2", leaving the subscriber
                                // to read any fields it needs. "1" and other codes fail as in
                                // evaluateForServer.
                                if (baseBean.getResp().equals("2"))// 2 means success
                                    return baseBean;
                                else if (baseBean.getResp().equals("1"))
                                    throw new RuntimeException("1");
                                else
                                    throw new RuntimeException(baseBean.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }
}
