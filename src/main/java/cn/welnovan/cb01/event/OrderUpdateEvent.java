package cn.welnovan.cb01.event;

/**
 * function:订单更新事件
 */

public class OrderUpdateEvent {

}
