/*
 * Plain data holder for one vehicle added to an authorization relationship. It has a VIN, a car
 * brand number, a car type, an int owner flag, a deadline and an application time. Values come in
 * through the six-argument constructor, or through the empty constructor and the setters, and no
 * field is checked or converted on the way in.
 */
package cn.welnovan.cb01.orm.entity;

/**
 * 授权关系中添加的车辆
 */

public class Cars {
    private String vin;
    private String carBrandNum;
    private String carType;
    /**
     * Kept as an int rather than a boolean. The class accepts any int here, so callers decide
     * which values mean owner or not.
     */
    private int ifCarOwner;
    private String deadLine;
    private String sqTime;//申请授权的时间

    /**
     * Arguments are stored in the order given. Deadline and application time stay as whatever
     * strings the caller passes, with no parsing.
     */
    public Cars(String vin, String carBrandNum, String carType, int ifCarOwner, String deadLine, String sqTime) {
        this.vin = vin;
        this.carBrandNum = carBrandNum;
        this.carType = carType;
        this.ifCarOwner = ifCarOwner;
        this.deadLine = deadLine;
        this.sqTime = sqTime;
    }

    public Cars() {
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarBrandNum() {
        return carBrandNum;
    }

    public void setCarBrandNum(String carBrandNum) {
        this.carBrandNum = carBrandNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getIfCarOwner() {
        return ifCarOwner;
    }

    public void setIfCarOwner(int ifCarOwner) {
        this.ifCarOwner = ifCarOwner;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getSqTime() {
        return sqTime;
    }

    public void setSqTime(String sqTime) {
        this.sqTime = sqTime;
    }
}
