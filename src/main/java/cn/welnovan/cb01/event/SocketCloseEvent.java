package cn.welnovan.cb01.event;

/**
 * function:socket关闭事件
 */

public class SocketCloseEvent {
}
