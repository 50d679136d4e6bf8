/*
 * Plain bean for a car added for violation lookup, holding vin, engine number and plate, each with
 * a getter and a setter; the no-argument constructor leaves all three null for the setters to
 * fill.
 */
package cn.welnovan.cb01.orm.entity;

/**
 * 违章查询中添加的其他车辆 (表 OTHER_CAR, vin 为主键)
 */

public class OtherCar {
    private String vin;
    private String engineNo;
    private String license;

    public OtherCar(String vin, String engineNo, String license) {
        this.vin = vin;
        this.engineNo = engineNo;
        this.license = license;
    }

    public OtherCar() {
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
