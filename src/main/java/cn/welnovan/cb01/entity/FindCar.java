/*
 * Position of the car as latitude and longitude strings. A caller must parse both before using
 * them as numbers.
 */
package cn.welnovan.cb01.entity;

/**
 * 车辆位置 (GPS 坐标, 字符串)
 */

public class FindCar {

    private String latitude;//纬度
    private String longitude;//经度

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
