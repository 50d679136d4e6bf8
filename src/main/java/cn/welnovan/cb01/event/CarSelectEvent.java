/*
 * Pairs a vin with a carBrandNum. The constructor takes vin first, and since both are Strings a
 * swapped call still compiles.
 */
package cn.welnovan.cb01.event;

/**
 * function:选择车辆界面获取到数据，选中车辆vin和carBrandNum
 */

public class CarSelectEvent {
    private String vin;
    private String carBrandNum;

    public CarSelectEvent(String vin, String carBrandNum) {
        this.vin = vin;
        this.carBrandNum = carBrandNum;
    }

    public String getVin() {
        return vin;
    }

    public String getCarBrandNum() {
        return carBrandNum;
    }
}
