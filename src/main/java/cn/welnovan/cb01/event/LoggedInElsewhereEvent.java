package cn.welnovan.cb01.event;

/**
 * function:另一地点登录
 */

public class LoggedInElsewhereEvent {
}
