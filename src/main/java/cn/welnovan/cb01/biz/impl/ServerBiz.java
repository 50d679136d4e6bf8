/*
 * Requests server info and evaluation info for a vehicle, and both requests follow the same steps.
 * DesKeyManager hands a DES key to a callback, and token, encyStr, imei and vin are encrypted with
 * it. The NetService reply then passes a map step that checks the resp code before anything
 * reaches the subscriber. Resp "2" is success, resp "1" becomes an exception with message "1", and
 * other codes become an exception with the server's message, so every failure surfaces in onError.
 * Requests run on IO threads and deliver on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IServerBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ServerBiz implements IServerBiz {

    /**
     * Retrofit service obtained from the RetrofitManager singleton at construction and shared by
     * both requests.
     */
    private NetService mNetService;

    public ServerBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void getServerInfo(Subscriber<Server> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String  desVin = DesUtil.encrypt(vin, key);

                // Here vin is passed before imei, the reverse of the section trace and travel
                // calls, to match NetService.getServerInfo's parameter order.
                mNetService.getServerInfo(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<Server, Server>() {
                            @Override
                            public Server call(Server server) {

                                // On success the Server object itself is returned, so the
                                // subscriber receives exactly what the service parsed, including
                                // its resp and msg fields.
                                if (!server.getResp().equals("2")) {
                                    if (server.getResp().equals("1")) {
                                        throw new RuntimeException("1");
                                    } else {
                                        throw new RuntimeException(server.getMsg());
                                    }
                                }

                                // subscribeOn puts the network call on an IO thread and
                                // unsubscribeOn keeps teardown there. observeOn makes onNext and
                                // onError run on the Android main thread.
                                return server;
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
    public void getEvaluateInfo(Subscriber<MyService3> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);

                // The reply comes wrapped in HttpResultNormal, and only its getData1 payload
                // reaches the subscriber, after the same resp check used by getServerInfo.
                mNetService.getEvaluateInfo(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<HttpResultNormal<MyService3>, MyService3>() {
                            @Override
                            public MyService3 call(HttpResultNormal<MyService3> resultNormal) {
                                // Resp "1" gives an exception with message "1", other non-"2"
                                // codes give one with getMsg, and map routes both to the
                                // subscriber's onError.
                                if (!resultNormal.getResp().equals("2")) {
                                    if (resultNormal.getResp().equals("1")) {
                                        throw new RuntimeException("1");
                                    } else {
                                        throw new RuntimeException(resultNormal.getMsg());
                                    }
                                }

                                return resultNormal.getData1();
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
