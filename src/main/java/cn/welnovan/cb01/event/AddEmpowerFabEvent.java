package cn.welnovan.cb01.event;

/**
 * function：输入被授权人手机号界面的提交事件
 */

public class AddEmpowerFabEvent {

}
