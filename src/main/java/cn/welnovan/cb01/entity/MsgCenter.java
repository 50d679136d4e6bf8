/*
 * Holds one message-centre record as a mutable bean. Each field is private and reached only
 * through a getter and setter pair that reads or writes it directly, with no validation,
 * conversion or derived value. The class declares no constructor, so the implicit public
 * no-argument one is used and all fields start at their defaults. It does not override equals or
 * hashCode, so two instances with identical values compare unequal and hash by identity.
 */
package cn.welnovan.cb01.entity;

/**
 * -----------   消息中心   -----------
 *
 */

public class MsgCenter {

    private String uuid;
    private String createTime;
    /**
     * The int fields seqNo, ptype, stype, read and tday default to 0, so an instance that was
     * never given a value cannot be told apart from one explicitly set to 0.
     */
    private int seqNo;
    private String carNo;
    private int ptype;
    private int stype;
    private String content;
    private String vin;
    private String carBrandNum;
    private String carBrand;
    private int read;
    private String title;
    /**
     * Fields typed Object accept any value and start as null. A reader must check the runtime type
     * before casting, since a wrong cast throws ClassCastException.
     */
    private Object repairLampStatus;
    private Object totalMileage;
    private String status;
    private Object operateTime;
    private int tday;
    private Object demo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getRepairLampStatus() {
        return repairLampStatus;
    }

    public void setRepairLampStatus(Object repairLampStatus) {
        this.repairLampStatus = repairLampStatus;
    }

    public Object getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Object totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Object operateTime) {
        this.operateTime = operateTime;
    }

    public int getTday() {
        return tday;
    }

    public void setTday(int tday) {
        this.tday = tday;
    }

    public Object getDemo() {
        return demo;
    }

    /**
     * Stores the reference as given, so a mutable object passed here stays shared with the caller.
     */
    public void setDemo(Object demo) {
        this.demo = demo;
    }
}
