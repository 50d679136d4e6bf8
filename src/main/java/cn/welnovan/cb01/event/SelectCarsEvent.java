/*
 * Carries the selected vins as a single String, stored as given without splitting.
 */
package cn.welnovan.cb01.event;

/**
 * function:选中的车辆vins
 */

public class SelectCarsEvent {

    private String vins;

    public SelectCarsEvent(String vins) {
        this.vins = vins;
    }

    public String getVins() {
        return vins;
    }
}
