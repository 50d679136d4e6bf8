/*
 * A car that another owner has authorised this user to use, as shown in the my-cars list. It
 * carries the car's identity, name, plate, the time of the grant, and five permission flags.
 */
package cn.welnovan.cb01.entity;

/**
 * 我的车辆列表中被授权的车辆 (sqCode 为 1 表示有该权限)
 */

public class MyCarForEmpower {

    private String vin;
    private String uuid;
    private String carName;
    private String license;
    /**
     * The grant time is kept as a string.
     */
    private String empowerTime;
    /**
     * sqCode1 to sqCode5 each hold 1 when that permission is granted, and an unset flag reads 0.
     * EmpowerInfo has no sqCode2, so a copy between the two classes has nowhere to put this flag
     * on the EmpowerInfo side.
     */
    private int sqCode1;
    private int sqCode2;
    private int sqCode3;
    private int sqCode4;
    private int sqCode5;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEmpowerTime() {
        return empowerTime;
    }

    public void setEmpowerTime(String empowerTime) {
        this.empowerTime = empowerTime;
    }

    public int getSqCode1() {
        return sqCode1;
    }

    public void setSqCode1(int sqCode1) {
        this.sqCode1 = sqCode1;
    }

    public int getSqCode2() {
        return sqCode2;
    }

    public void setSqCode2(int sqCode2) {
        this.sqCode2 = sqCode2;
    }

    public int getSqCode3() {
        return sqCode3;
    }

    public void setSqCode3(int sqCode3) {
        this.sqCode3 = sqCode3;
    }

    public int getSqCode4() {
        return sqCode4;
    }

    public void setSqCode4(int sqCode4) {
        this.sqCode4 = sqCode4;
    }

    public int getSqCode5() {
        return sqCode5;
    }

    public void setSqCode5(int sqCode5) {
        this.sqCode5 = sqCode5;
    }
}
