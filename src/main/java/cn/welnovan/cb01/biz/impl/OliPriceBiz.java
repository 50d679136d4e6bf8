/*
 * Fetches OliPrice data for a province. Once DesKeyManager provides a key, token, encyStr and imei
 * are encrypted, province and stamp are sent as plain text, and NetService.getOliPrice is called
 * on the io scheduler. The map step unwraps getData() when resp is "2" and otherwise ends the
 * stream with an error. The subscriber is called on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IOliPriceBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.OliPrice;
import cn.welnovan.cb01.tools.DesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OliPriceBiz implements IOliPriceBiz {

    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getOliPrice(final Subscriber<OliPrice> subscriber, final String token, final String stamp, final String encyStr, final String province, final String imei) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // province is the only caller-supplied string here that is not encrypted.
                mNetService.getOliPrice(desToken, stamp, desEncyStr, province, desImei)
                        .map(new Func1<BaseBean<OliPrice>, OliPrice>() {
                            @Override
                            public OliPrice call(BaseBean<OliPrice> oliPriceBaseBean) {
                                if (!oliPriceBaseBean.getResp().equals("2")) {
                                    // "1" is raised with the fixed message "1", and other codes
                                    // that are not "2" are raised with the server text.
                                    if (oliPriceBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(oliPriceBaseBean.getMsg());
                                }
                                // Uses getData rather than getList, because this reply carries a
                                // single object.
                                return oliPriceBaseBean.getData();
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
