/*
 * Plain holder for a pick-up or drop-off location: place name, street address, coordinates kept as
 * strings, and a type code.
 */
package cn.welnovan.cb01.entity;

/**
 * 取车/送车地址. type 0 为取车地址, 1 为送车地址; 经纬度以字符串保存.
 */

public class Address {

    private String name;//地点名称
    private String address;//详细地址
    private String lat;//纬度
    private String lng;//经度
    /**
     * Only 0 (pick-up) and 1 (drop-off) are documented. An int field starts at 0, so an address
     * whose type is never set reads as a pick-up address.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
