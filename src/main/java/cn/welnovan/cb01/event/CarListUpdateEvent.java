package cn.welnovan.cb01.event;

/**
 * function:车辆信息变化eventBus
 */
public class CarListUpdateEvent {
}
