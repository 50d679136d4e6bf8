package cn.welnovan.cb01.event;

/**
 * function:创建订阅完成
 */

public class CreateDoneEvent {
}
