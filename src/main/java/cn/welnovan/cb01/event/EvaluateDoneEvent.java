package cn.welnovan.cb01.event;

/**
 * function:评价完成
 */

public class EvaluateDoneEvent {

}
