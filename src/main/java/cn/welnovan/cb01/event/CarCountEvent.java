/*
 * Carries one int car count, unchecked, so zero or negative values pass through.
 */
package cn.welnovan.cb01.event;

/**
 * function:车辆数量事件
 */

public class CarCountEvent {

    private int mCarCount;

    public CarCountEvent(int carCount){
        mCarCount = carCount;
    }

    public int getCarCount() {
        return mCarCount;
    }
}
