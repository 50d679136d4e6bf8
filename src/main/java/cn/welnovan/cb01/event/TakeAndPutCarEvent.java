/*
 * Carries two independent boolean flags, supportTakeCar and supportPutCar, fixed by the
 * constructor; all four true/false combinations can be expressed.
 */
package cn.welnovan.cb01.event;

/**
 * function:是否支持上门取修车和送修车
 */

public class TakeAndPutCarEvent {

    private boolean supportTakeCar;
    private boolean supportPutCar;

    public TakeAndPutCarEvent(boolean supportTakeCar, boolean supportPutCar) {
        this.supportTakeCar = supportTakeCar;
        this.supportPutCar = supportPutCar;
    }

    public boolean isSupportTakeCar() {
        return supportTakeCar;
    }

    public boolean isSupportPutCar() {
        return supportPutCar;
    }
}
