package cn.welnovan.cb01.event;

/**
 * function：添加授权下一步界面的fab事件
 */

public class AddEmpowerNextFabEvent {

}
