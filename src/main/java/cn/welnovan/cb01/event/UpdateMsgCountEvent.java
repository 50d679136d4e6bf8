package cn.welnovan.cb01.event;

/**
 * function:刷新消息数
 */

public class UpdateMsgCountEvent {
}
