/*
 * Holds one vehicle's record (binding data, identifiers, brand and model, purchase, warranty and
 * insurance dates, device installation, owner contact, service permission codes, inspection dates
 * and current status), each in a private field with a plain getter and setter pair. The class has
 * only Java's implicit no-argument constructor and no validation. A new instance therefore holds
 * null in every String and Object field, 0 in every int field and 0.0 in firstMileage until a
 * setter runs. Seventeen fields are typed Object rather than String or a number, so callers must
 * check the runtime type before casting what a getter returns.
 */
package cn.welnovan.cb01.entity;

/**
 * 车辆详情
 */
public class CarDetails {

    /**
     * 车绑定时uuid
     */

    private String uuid;
    /**
     * 车绑定时间
     */

    private String createTime;
    /**
     * 车绑定序号
     */

    private int seqNo;
    /**
     * 车绑定vin码
     */

    private String vin;
    /**
     * 车品牌
     */

    private String carBrandNum;
    /**
     * 设备号
     */

    private Object deviceNo;
    /**
     * 车辆所属4s店
     */

    private String code4s;
    /**
     * 车品牌型号
     */

    private String carBrand;
    /**
     * 发动机号码
     */

    private String engineNo;
    /**
     * 车类型
     */

    private String carType;
    /**
     * 车排量
     */

    private String pailiang;
    /**
     * 购买时间
     */

    private String buyDate;
    /**
     * 车质保到期时间
     */

    private String repairEndDate;
    /**
     * 保险公司
     */

    private String insuranceCompany;

    /**
     * Kept as a raw String with no date parsing, so its format is whatever the setter was given.
     * It sits next to assureDay, an int, and nothing in the class keeps the two consistent.
     */
    private String assureEndDate;
    /**
     * 保险时间
     */

    private int assureDay;
    /**
     * 车辆型号
     */

    private String carTypeCode;
    /**
     * 车设备
     */

    private String devicePt;
    /**
     * 设备安装时间
     */

    private String setupTime;
    /**
     *启动时间
     */

    private String debugTime;
    /**
     * 绑定状态
     */

    private String bind;

    /**
     * Typed Object, unlike the String debugTime above it, so any value including null is stored
     * and handed back by reference.
     */
    private Object debugStatus;
    /**
     * 绑定时间
     */

    private String bindDate;
    /**
     * 车主电话
     */

    private Object mobile;
    /**
     * 车主姓名
     */

    private Object name;
    /**
     * 车年审类型
     */

    private Object yearType;

    /**
     * Held as Object with no structure imposed by this class; readers must test the runtime type
     * before casting.
     */
    private Object juheData;

    /**
     * A primitive double, so an unset record reads 0.0 and cannot express "absent". The
     * totalMileage field further down is an Object and can be null.
     */
    private double firstMileage;
    /**
     * 道路救援权限项1
     */

    private String sqCode1;
    /**
     * 道路救援权限项2
     */

    private String sqCode2;
    /**
     * 道路救援权限项3
     */

    private String sqCode3;
    /**
     * 道路救援权限项4
     */

    private String sqCode4;
    /**
     * 道路救援权限项5
     */

    private String sqCode5;

    /**
     * sqTime and sqTime1 are both Object, and no method here ties them to each other or to the
     * five sqCode fields.
     */
    private Object sqTime;

    private Object sqTime1;

    /**
     * Object rather than String; the class never compares it with uuid or any other identifier
     * field.
     */
    private Object userNo;
    /**
     * 维修
     */

    private int ifrepair;
    /**
     * 质保
     */

    private int ifassure;

    /**
     * An untyped Object, not a List, stored apart from sqCode1 to sqCode5; no method derives one
     * from the other.
     */
    private Object sqList;
    /**
     * 车主身份标识
     */

    private String ifCarOwner;
    /**
     * 客服
     */

    private Object kefu;
    /**
     * 车辆顾问
     */

    private Object adviser;
    /**
     * 车年审时间
     */

    private String yearCheckDate;

    /**
     * An int paired with the String yearCheckDate. It defaults to 0 and is never computed from the
     * date, so both must be set by the caller.
     */
    private int yearCheckDay;

    /**
     * An Object separate from the String uuid at the top; nothing copies or checks between the
     * two.
     */
    private Object ruuid;

    /**
     * Typed Object here, while CarStatus keeps totalMileage as a double. Moving a value across
     * means boxing, for example 1200.5 becoming a Double before setTotalMileage, and reading it
     * back needs an instanceof Number check before doubleValue().
     */
    private Object totalMileage;

    /**
     * Object here, while CarStatus holds repairLampStatus as an int, so the two classes cannot be
     * assigned to each other without conversion.
     */
    private Object repairLampStatus;
    /**
     * 故障码数量
     */

    private int defaultCodeNum;
    /**
     * 车状态
     */

    private String carStatus;

    /**
     * longitude and latitude are separate Objects with no pairing check; one can be set while the
     * other stays null, so consumers should test both before using a position.
     */
    private Object longitude;

    private Object latitude;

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

    /**
     * Returns 0 for a record whose setter was never called, which is indistinguishable from a real
     * sequence number of 0.
     */
    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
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

    /**
     * Returns the stored Object as is; the caller decides whether it is a String, a number or
     * null.
     */
    public Object getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Object deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getCode4s() {
        return code4s;
    }

    public void setCode4s(String code4s) {
        this.code4s = code4s;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPailiang() {
        return pailiang;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getRepairEndDate() {
        return repairEndDate;
    }

    public void setRepairEndDate(String repairEndDate) {
        this.repairEndDate = repairEndDate;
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

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getDevicePt() {
        return devicePt;
    }

    public void setDevicePt(String devicePt) {
        this.devicePt = devicePt;
    }

    public String getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(String setupTime) {
        this.setupTime = setupTime;
    }

    public String getDebugTime() {
        return debugTime;
    }

    public void setDebugTime(String debugTime) {
        this.debugTime = debugTime;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public Object getDebugStatus() {
        return debugStatus;
    }

    public void setDebugStatus(Object debugStatus) {
        this.debugStatus = debugStatus;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getYearType() {
        return yearType;
    }

    public void setYearType(Object yearType) {
        this.yearType = yearType;
    }

    public Object getJuheData() {
        return juheData;
    }

    public void setJuheData(Object juheData) {
        this.juheData = juheData;
    }

    public double getFirstMileage() {
        return firstMileage;
    }

    public void setFirstMileage(double firstMileage) {
        this.firstMileage = firstMileage;
    }

    /**
     * The five sqCode fields are parallel Strings with identical accessors and no array or loop
     * over them, so a sixth code needs its own field and accessor pair.
     */
    public String getSqCode1() {
        return sqCode1;
    }

    public void setSqCode1(String sqCode1) {
        this.sqCode1 = sqCode1;
    }

    public String getSqCode2() {
        return sqCode2;
    }

    public void setSqCode2(String sqCode2) {
        this.sqCode2 = sqCode2;
    }

    public String getSqCode3() {
        return sqCode3;
    }

    public void setSqCode3(String sqCode3) {
        this.sqCode3 = sqCode3;
    }

    public String getSqCode4() {
        return sqCode4;
    }

    public void setSqCode4(String sqCode4) {
        this.sqCode4 = sqCode4;
    }

    public String getSqCode5() {
        return sqCode5;
    }

    public void setSqCode5(String sqCode5) {
        this.sqCode5 = sqCode5;
    }

    public Object getSqTime() {
        return sqTime;
    }

    public void setSqTime(Object sqTime) {
        this.sqTime = sqTime;
    }

    public Object getSqTime1() {
        return sqTime1;
    }

    public void setSqTime1(Object sqTime1) {
        this.sqTime1 = sqTime1;
    }

    public Object getUserNo() {
        return userNo;
    }

    public void setUserNo(Object userNo) {
        this.userNo = userNo;
    }

    /**
     * An int, not a boolean, so any integer is accepted; the class does not restrict it to 0 and
     * 1, and an unset record reads 0.
     */
    public int getIfrepair() {
        return ifrepair;
    }

    public void setIfrepair(int ifrepair) {
        this.ifrepair = ifrepair;
    }

    /**
     * Same shape as ifrepair: an unrestricted int that defaults to 0.
     */
    public int getIfassure() {
        return ifassure;
    }

    public void setIfassure(int ifassure) {
        this.ifassure = ifassure;
    }

    public Object getSqList() {
        return sqList;
    }

    public void setSqList(Object sqList) {
        this.sqList = sqList;
    }

    /**
     * A String rather than a boolean, so callers compare text, and an unset value is null rather
     * than false.
     */
    public String getIfCarOwner() {
        return ifCarOwner;
    }

    public void setIfCarOwner(String ifCarOwner) {
        this.ifCarOwner = ifCarOwner;
    }

    public Object getKefu() {
        return kefu;
    }

    public void setKefu(Object kefu) {
        this.kefu = kefu;
    }

    public Object getAdviser() {
        return adviser;
    }

    public void setAdviser(Object adviser) {
        this.adviser = adviser;
    }

    public String getYearCheckDate() {
        return yearCheckDate;
    }

    public void setYearCheckDate(String yearCheckDate) {
        this.yearCheckDate = yearCheckDate;
    }

    public int getYearCheckDay() {
        return yearCheckDay;
    }

    public void setYearCheckDay(int yearCheckDay) {
        this.yearCheckDay = yearCheckDay;
    }

    public Object getRuuid() {
        return ruuid;
    }

    public void setRuuid(Object ruuid) {
        this.ruuid = ruuid;
    }

    public Object getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Object totalMileage) {
        this.totalMileage = totalMileage;
    }

    public Object getRepairLampStatus() {
        return repairLampStatus;
    }

    public void setRepairLampStatus(Object repairLampStatus) {
        this.repairLampStatus = repairLampStatus;
    }

    /**
     * A plain count that is not derived from any list. CarStatus.defaultCode holds codes
     * separately, and nothing links this number to that list's size.
     */
    public int getDefaultCodeNum() {
        return defaultCodeNum;
    }

    public void setDefaultCodeNum(int defaultCodeNum) {
        this.defaultCodeNum = defaultCodeNum;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }
}
