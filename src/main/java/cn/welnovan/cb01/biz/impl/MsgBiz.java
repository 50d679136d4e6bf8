/*
 * Loads a page of messages for a vehicle and marks messages read, either one at a time or all at
 * once. Each method waits for DesKeyManager to return a key, encrypts the string identifiers with
 * DesUtil under that key, and calls the matching NetService endpoint. A map step passes on only a
 * resp of "2" and turns any other resp into an error for the subscriber. The request runs on the
 * io scheduler, and results reach the subscriber on the Android main thread. The message list also
 * goes through handlerMsg before it is delivered.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMsgBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.Message;
import cn.welnovan.cb01.tools.DesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MsgBiz implements IMsgBiz {

    /**
     * Fetched once when the object is built, then used by all three requests.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getMsg(final Subscriber<List<Message>> subscriber, final String token, final String stamp, final String encyStr, final String vin, final int pageNo
            , final int msgType, final String imei) {
        // The request can only be built inside the callback, because the key that encrypts the
        // arguments arrives there; the subscriber is also passed to getDesKey along with the
        // listener.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                // stamp, pageNo and msgType are sent unchanged; only the string identifiers are
                // encrypted.
                mNetService.getMsg(desToken, stamp, desEncyStr, desVin, pageNo, msgType, desImei)
                        .map(new Func1<BaseBean<List<Message>>, List<Message>>() {
                            @Override
                            public List<Message> call(BaseBean<List<Message>> listBaseBean) {
                                // Any resp other than "2" ends the stream with onError instead of
                                // onNext, so the subscriber never receives the list from a failed
                                // reply.
                                if (!listBaseBean.getResp().equals("2")) {
                                    // A resp of "1" gets the fixed message "1" instead of the
                                    // server text, so the subscriber can single out that case by
                                    // comparing the exception message.
                                    if (listBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(listBaseBean.getMsg());
                                }
                                // handlerMsg runs here on the io thread, because observeOn only
                                // moves delivery that happens after map.
                                return handlerMsg(listBaseBean.getList());
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    /**
     * Prepares messages for display grouped by minute: each item gets its full createTime copied
     * into date, and createTime is then cleared on each item whose minute matches the last minute
     * that was kept. For example, messages at 10:05, 10:05 and 10:07 keep createTime on the first
     * and third only. The list is changed in place and returned, and an empty list comes back
     * unchanged.
     */
    private List<Message> handlerMsg(List<Message> list) {
        // Only the first 16 characters are parsed, so seconds and anything after them are ignored
        // in the comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // currTime holds the minute of the most recent item that kept its createTime.
        long currTime = 0, time = 0;
        for (int i = 0; i < list.size(); i++) {
            String newTime = list.get(i).getCreateTime();
            try {
                // A createTime shorter than 16 characters makes substring throw, and that
                // exception fails the whole request through the map step.
                time = sdf.parse(newTime.substring(0, 16)).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This copy must come before createTime can be cleared below, so date always holds the
            // original string.
            list.get(i).setDate(list.get(i).getCreateTime());
            // The first item always keeps its createTime and sets the reference minute.
            if (i == 0) {
                currTime = time;
            } else {
                if (time == currTime) {
                    list.get(i).setCreateTime(null);
                } else {
                    // A new minute becomes the reference, so later items are compared against it
                    // rather than against the first item.
                    currTime = time;
                }
            }
        }
        return list;
    }

    @Override
    public void setMsgMarkRead(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String msgUuid, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                String desUUID = DesUtil.encrypt(msgUuid, key);
                // The message uuid is encrypted like the other identifiers, while stamp is sent as
                // plain text.
                mNetService.setMsgMarkRead(desToken, stamp, desEncyStr, desVin, desUUID, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                if (!httpResultNormal.getResp().equals("2")) {
                                    if (httpResultNormal.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(httpResultNormal.getMsg());
                                }
                                return httpResultNormal;
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    @Override
    public void msgAllRead(final Subscriber<HttpResultNormal> subscriber, final String token, final String stamp, final String encyStr, final int ptype, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // Marks every message of the given ptype as read; unlike the other two requests,
                // it sends no vin.
                mNetService.readAllMsg(desToken, stamp, desEncyStr, ptype, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                if (!httpResultNormal.getResp().equals("2")) {
                                    if (httpResultNormal.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(httpResultNormal.getMsg());
                                }
                                return httpResultNormal;
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
