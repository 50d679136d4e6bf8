package cn.welnovan.cb01.event;

/**
 * function:设备认证事件
 */

public class DeviceVerifyEvent {
}
