package cn.welnovan.cb01.event;

/**
 * function:数量更新事件
 */

public class CountsEvent {
}
