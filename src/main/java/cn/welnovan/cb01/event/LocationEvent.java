/*
 * Immutable carrier of one longitude and latitude pair, set in the constructor and read afterwards
 * only through the getters.
 */
package cn.welnovan.cb01.event;

/**
 * function:socket 推送的车辆位置 (GPS 坐标)
 */

public class LocationEvent {

    private double lng;//经度
    private double lat;//纬度

    public LocationEvent(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
