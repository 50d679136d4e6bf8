package cn.welnovan.cb01.event;

/**
 * function:添加完成界面的fab提交事件
 */

public class AddEmpowerDoneFabEvent {

}
