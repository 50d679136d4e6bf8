/*
 * Order calls: listing orders, loading one order's details by orderNo, and modifying an order with
 * an int status and a demo string. Results reach callers through each Subscriber, and modifyOrder
 * yields a BaseBean.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.entity.OrderList;

import java.util.List;

import rx.Subscriber;

public interface IOrderBiz {
    void getOrderList(Subscriber<List<OrderList>> subscriber, String token, String stamp, String encyStr, String imei);

    void getOrderDetails(Subscriber<OrderDetails> subscriber, String token, String stamp, String encyStr, String imei, String orderNo);

    void modifyOrder(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String imei, String orderNo, int status, String demo);
}
