/*
 * Immutable pair of an address text and an AMap LatLng, both fixed at construction; nothing checks
 * either value, so either may be null.
 */
package cn.welnovan.cb01.event;

import com.amap.api.maps.model.LatLng;

/**
 * function:车辆位置逆地理编码结果：地址和坐标
 */

public class RegeocodeEvent {

    private String address;//地址描述
    private LatLng point;//车辆坐标

    public RegeocodeEvent(String address, LatLng point) {
        this.address = address;
        this.point = point;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getPoint() {
        return point;
    }
}
