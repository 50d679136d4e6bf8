/*
 * Reads the order list, changes an order's status and reads one order's details. Each method asks
 * DesKeyManager for a key, encrypts token, encyStr, imei and, where present, orderNo with DesUtil,
 * then calls the matching NetService endpoint. A map step lets through only a resp of "2"; it
 * raises "1" with a fixed message and other codes with the server text, so failures reach the
 * subscriber through onError. Requests run on the io scheduler, and results are delivered on the
 * Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IOrderBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.entity.OrderList;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderBiz implements IOrderBiz {

    /**
     * Created with the object and shared by all three methods.
     */
    private NetService mNetService = RetrofitManager.getInstance().getService();

    @Override
    public void getOrderList(final Subscriber<List<OrderList>> subscriber, final String token, final String stamp, final String encyStr, final String imei) {
        // The request is built only inside the key callback, and the subscriber is also passed to
        // getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                mNetService.getOrderList(desToken, stamp, desEncyStr, desImei)
                        .map(new Func1<BaseBean<List<OrderList>>, List<OrderList>>() {
                            @Override
                            public List<OrderList> call(BaseBean<List<OrderList>> listBaseBean) {
                                if (!listBaseBean.getResp().equals("2")) {
                                    if (listBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(listBaseBean.getMsg());
                                }
                                // The list field of the reply is returned unchanged.
                                return listBaseBean.getList();
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    @Override
    public void modifyOrder(final Subscriber<BaseBean> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String orderNo, final int status, final String demo) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // orderNo may be null: encryption is then skipped and null is passed on to
                // modifyOrder.
                String desOrderNo = null;
                if (orderNo != null)
                    desOrderNo = DesUtil.encrypt(orderNo, key);
                // demo is sent without encryption, unlike the identifiers.
                mNetService.modifyOrder(desToken, stamp, desEncyStr, desImei, desOrderNo, status, demo)
                        .map(new Func1<BaseBean, BaseBean>() {
                            @Override
                            public BaseBean call(BaseBean baseBean) {
                                if (!baseBean.getResp().equals("2")) {
                                    if (baseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(baseBean.getMsg());
                                }
                                // The same object goes on to onNext, giving the subscriber the
                                // whole reply, including resp and msg.
                                return baseBean;
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }

    @Override
    public void getOrderDetails(final Subscriber<OrderDetails> subscriber, final String token, final String stamp, final String encyStr, final String imei, final String orderNo) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String key) {
                String desToken = DesUtil.encrypt(token, key);
                String desEncyStr = DesUtil.encrypt(encyStr, key);
                String desImei = DesUtil.encrypt(imei, key);
                // Unlike in modifyOrder, orderNo has no null check here and is always encrypted.
                String desOrderNo = DesUtil.encrypt(orderNo, key);
                mNetService.getOrderDetails(desToken, stamp, desEncyStr, desImei, desOrderNo)
                        .map(new Func1<BaseBean<OrderDetails>, OrderDetails>() {
                            @Override
                            public OrderDetails call(BaseBean<OrderDetails> orderDetailsBaseBean) {
                                if (!orderDetailsBaseBean.getResp().equals("2")) {
                                    if (orderDetailsBaseBean.getResp().equals("1"))
                                        throw new RuntimeException("1");
                                    throw new RuntimeException(orderDetailsBaseBean.getMsg());
                                }
                                // getData unwraps the single OrderDetails object.
                                return orderDetailsBaseBean.getData();
                            }
                        }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }

        }, subscriber);
    }
}
