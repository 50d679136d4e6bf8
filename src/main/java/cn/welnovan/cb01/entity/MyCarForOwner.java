/*
 * A car the user owns, as shown in the my-cars list and reused in the car picker. Besides the
 * car's identity and plate it carries the insurer, insurance, annual-check and purchase dates,
 * warning counts, the users it is shared with, and a checked flag for list selection.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * 我的车辆列表中的车主车辆 (也用于选择车辆的列表)
 */

public class MyCarForOwner {

    private String vin;
    private String uuid;
    private String carName;
    private String license;//车牌号
    /**
     * The dates here are strings, so working out something like how soon the annual check is due
     * needs parsing first.
     */
    private String bindTime;
    private String engineNo;
    private String insuranceCompany;
    private String assureEndDate;//保险截止日期
    /**
     * Number of days left until the insurance ends. As an int it reads 0 when unset, which looks
     * the same as insurance ending today.
     */
    private int assureDay;//剩余多少天保险到期
    private String yearCheckDate;//年检到期日期
    private String buyDate;//购车日期
    /**
     * sii and dtcCount read 0 when not set, which cannot be told apart from a reported 0.
     */
    private int sii;//保养灯状态
    private int dtcCount;//故障码数量
    /**
     * Entries use the SqListBean type nested in MyCars, so a change to that nested class changes
     * what this list holds.
     */
    private List<MyCars.SqListBean> sqList;//授权的用户
    /**
     * A local selection mark for the picker. It starts false for every new object.
     */
    private boolean checked;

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

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getAssureEndDate() {
        return assureEndDate;
    }

    public void setAssureEndDate(String assureEndDate) {
        this.assureEndDate = assureEndDate;
    }

    public int getAssureDay() {
        return assureDay;
    }

    public void setAssureDay(int assureDay) {
        this.assureDay = assureDay;
    }

    public int getSii() {
        return sii;
    }

    public void setSii(int sii) {
        this.sii = sii;
    }

    public int getDtcCount() {
        return dtcCount;
    }

    public void setDtcCount(int dtcCount) {
        this.dtcCount = dtcCount;
    }

    public List<MyCars.SqListBean> getSqList() {
        return sqList;
    }

    public void setSqList(List<MyCars.SqListBean> sqList) {
        this.sqList = sqList;
    }

    public String getYearCheckDate() {
        return yearCheckDate;
    }

    public void setYearCheckDate(String yearCheckDate) {
        this.yearCheckDate = yearCheckDate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
