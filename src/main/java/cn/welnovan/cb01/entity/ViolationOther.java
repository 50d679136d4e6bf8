/*
 * Identity of another car to query for violations: its vin, engine number and plate, all as
 * strings.
 */
package cn.welnovan.cb01.entity;

/**
 * 违章查询的其他车辆
 */

public class ViolationOther {

    private String vin;
    private String engineNo;
    private String license;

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
