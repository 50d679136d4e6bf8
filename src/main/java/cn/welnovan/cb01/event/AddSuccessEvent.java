package cn.welnovan.cb01.event;

/**
 * function:添加成功
 */

public class AddSuccessEvent {

}
