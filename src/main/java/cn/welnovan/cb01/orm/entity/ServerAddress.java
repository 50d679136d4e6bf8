/*
 * Plain bean mirroring one SERVER_ADDRESS row, with the name, address and both coordinates all
 * kept as Strings; ServerAddressDao builds it through the four-argument constructor or refills it
 * through the setters, and the no-argument constructor leaves every field null.
 */
package cn.welnovan.cb01.orm.entity;

/**
 * 预约服务时用过的取车/送车地址 (表 SERVER_ADDRESS, name 为主键)
 */

public class ServerAddress {
    private String name;
    private String address;
    private String lat;
    private String lng;

    public ServerAddress(String name, String address, String lat, String lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public ServerAddress() {
    }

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
}
