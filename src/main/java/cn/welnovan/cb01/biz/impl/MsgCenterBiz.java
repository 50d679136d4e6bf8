/*
 * Fetches the message-center list for one vehicle. Once DesKeyManager delivers a key, token,
 * encyStr, imei and vin are encrypted with it and passed to NetService.getMsgCenter, while stamp
 * is sent as plain text. A map step turns any resp other than "2" into an error and otherwise
 * unwraps the list. The call runs on the io scheduler, and the subscriber is notified on the
 * Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMsgCenterBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.MsgCenter;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MsgCenterBiz implements IMsgCenterBiz {

    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getMsgCenter(final Subscriber<List<MsgCenter>> subscriber, final String token, final String stamp, final String encyStr, final String vin, final String imei) {
        // Nothing is sent until the key callback fires, because every encrypted argument needs
        // that key.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                String desVin = DesUtil.encrypt(vin, key);
                mNetService.getMsgCenter(desToken, stamp, desEncyStr, desVin, desImei)
                        .map(new Func1<BaseBean<List<MsgCenter>>, List<MsgCenter>>() {
                            @Override
                            public List<MsgCenter> call(BaseBean<List<MsgCenter>> listBaseBean) {
                                if (!listBaseBean.getResp().equals("2")) {
                                    // "1" is raised with the fixed message "1", so the subscriber
                                    // can tell it apart from other failures, which carry the
                                    // server's getMsg() text.
                                    if (listBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(listBaseBean.getMsg());
                                }
                                // The list is passed on as received, with no reordering or
                                // filtering.
                                return listBaseBean.getList();
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
