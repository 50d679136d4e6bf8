/*
 * Holds one flat record of values, each a private field with a matching public getter and setter
 * and no other logic, plus a toString that prints every field in declaration order. Callers fill
 * an instance through the setters, in any order, and read it back through the getters. Nothing is
 * computed, checked or derived between them. No constructor is declared, so the implicit
 * no-argument one leaves String and Object fields null, int fields 0 and the double 0.0 until they
 * are set. An instance is plain mutable state with no synchronization around its fields.
 */
package cn.welnovan.cb01.entity;

/**
 * Each accessor pair maps one-to-one onto a field of the same name, so adding a field means adding
 * its getter, its setter and its toString line together; otherwise the printed form leaves it out
 * without any error.
 */
public class SelectCarList {

    private String uuid;
    private String createTime;
    /**
     * Primitive, so an unset value reads back as 0 and cannot be told apart from an explicit 0;
     * the same holds for every int field here.
     */
    private int seqNo;
    private String vin;
    private String carBrandNum;
    /**
     * Typed as Object, so any value may be stored, including null, and callers must cast what they
     * read; toString prints it through its own toString, or as null.
     */
    private Object deviceNo;
    private String code4s;
    private String carBrand;
    private String engineNo;
    private String carType;
    private String pailiang;
    private String buyDate;
    private String repairEndDate;
    private String insuranceCompany;
    private String assureEndDate;
    /**
     * Unlike the String date fields beside it, this is an int, so it defaults to 0 when never set.
     */
    private int assureDay;
    private String carTypeCode;
    private String devicePt;
    private String setupTime;
    private Object debugTime;
    private String bind;
    private Object debugStatus;
    private String bindDate;
    private String mobile;
    private String name;
    private Object yearType;
    private String juheData;
    /**
     * The only double field. An unset value prints as 0.0 in toString, whereas totalMileage below
     * is an Object and prints null when unset.
     */
    private double firstMileage;
    /**
     * Five parallel int fields with no array or loop tying them together; each has its own getter,
     * setter and toString entry.
     */
    private int sqCode1;
    private int sqCode2;
    private int sqCode3;
    private int sqCode4;
    private int sqCode5;
    private String sqTime;
    private String sqTime1;
    private String userNo;
    private int ifrepair;
    private int ifassure;
    /**
     * Declared as Object, so whatever collection or value a caller sets is kept as that reference,
     * and its printed form depends on that object's own toString.
     */
    private Object sqList;
    private int ifCarOwner;
    private Object kefu;
    private Object adviser;
    private String yearCheckDate;
    private int yearCheckDay;
    private Object ruuid;
    private Object totalMileage;
    private Object repairLampStatus;
    private int defaultCodeNum;
    private int carStatus;
    /**
     * Both coordinates are held as Strings, not numbers, so no parsing or range check happens
     * here; any text set is returned unchanged.
     */
    private String longitude;
    private String latitude;

    /**
     * Returns the stored reference as is. Like every getter in the class, it does no null check or
     * defaulting.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Assigns the argument directly, accepting null or empty text. Every setter follows this
     * pattern, with no validation and no return value.
     */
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
     * Hands back the same object that was set, not a copy, so if the value is mutable, changes the
     * caller makes to it are also visible through this record.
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

    public Object getDebugTime() {
        return debugTime;
    }

    public void setDebugTime(Object debugTime) {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getYearType() {
        return yearType;
    }

    public void setYearType(Object yearType) {
        this.yearType = yearType;
    }

    public String getJuheData() {
        return juheData;
    }

    public void setJuheData(String juheData) {
        this.juheData = juheData;
    }

    /**
     * Returns the primitive value, which is 0.0 if setFirstMileage was never called.
     */
    public double getFirstMileage() {
        return firstMileage;
    }

    public void setFirstMileage(double firstMileage) {
        this.firstMileage = firstMileage;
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

    public String getSqTime() {
        return sqTime;
    }

    public void setSqTime(String sqTime) {
        this.sqTime = sqTime;
    }

    public String getSqTime1() {
        return sqTime1;
    }

    public void setSqTime1(String sqTime1) {
        this.sqTime1 = sqTime1;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getIfrepair() {
        return ifrepair;
    }

    public void setIfrepair(int ifrepair) {
        this.ifrepair = ifrepair;
    }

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

    public int getIfCarOwner() {
        return ifCarOwner;
    }

    public void setIfCarOwner(int ifCarOwner) {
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

    public int getDefaultCodeNum() {
        return defaultCodeNum;
    }

    public void setDefaultCodeNum(int defaultCodeNum) {
        this.defaultCodeNum = defaultCodeNum;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Builds a single-line text form listing all fields in declaration order, for logging or
     * debugging.
     */
    @Override
    public String toString() {
        // StringBuffer is the synchronized builder. The buffer is local, so each call builds its
        // own text and concurrent calls share nothing but the fields they read.
        final StringBuffer sb = new StringBuffer("SelectCarList{");
        // String fields are wrapped in single quotes, so a null String prints as 'null' with
        // quotes, while an empty one prints as two adjacent quotes.
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", seqNo=").append(seqNo);
        sb.append(", vin='").append(vin).append('\'');
        sb.append(", carBrandNum='").append(carBrandNum).append('\'');
        // Object and numeric fields are appended without quotes. A null Object prints as the bare
        // word null, for example deviceNo=null.
        sb.append(", deviceNo=").append(deviceNo);
        sb.append(", code4s='").append(code4s).append('\'');
        sb.append(", carBrand='").append(carBrand).append('\'');
        sb.append(", engineNo='").append(engineNo).append('\'');
        sb.append(", carType='").append(carType).append('\'');
        sb.append(", pailiang='").append(pailiang).append('\'');
        sb.append(", buyDate='").append(buyDate).append('\'');
        sb.append(", repairEndDate='").append(repairEndDate).append('\'');
        sb.append(", insuranceCompany='").append(insuranceCompany).append('\'');
        sb.append(", assureEndDate='").append(assureEndDate).append('\'');
        // An int appends its decimal form, so an assureDay of 30 gives ", assureDay=30".
        sb.append(", assureDay=").append(assureDay);
        sb.append(", carTypeCode='").append(carTypeCode).append('\'');
        sb.append(", devicePt='").append(devicePt).append('\'');
        sb.append(", setupTime='").append(setupTime).append('\'');
        sb.append(", debugTime=").append(debugTime);
        sb.append(", bind='").append(bind).append('\'');
        sb.append(", debugStatus=").append(debugStatus);
        sb.append(", bindDate='").append(bindDate).append('\'');
        sb.append(", mobile='").append(mobile).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", yearType=").append(yearType);
        sb.append(", juheData='").append(juheData).append('\'');
        // A double uses Java's double-to-text form, so 12.5 prints as 12.5 and an unset value as
        // 0.0.
        sb.append(", firstMileage=").append(firstMileage);
        sb.append(", sqCode1=").append(sqCode1);
        sb.append(", sqCode2=").append(sqCode2);
        sb.append(", sqCode3=").append(sqCode3);
        sb.append(", sqCode4=").append(sqCode4);
        sb.append(", sqCode5=").append(sqCode5);
        sb.append(", sqTime='").append(sqTime).append('\'');
        sb.append(", sqTime1='").append(sqTime1).append('\'');
        sb.append(", userNo='").append(userNo).append('\'');
        sb.append(", ifrepair=").append(ifrepair);
        sb.append(", ifassure=").append(ifassure);
        // sqList prints through its own toString; if it holds a standard java.util List, its
        // elements appear inside square brackets, separated by commas.
        sb.append(", sqList=").append(sqList);
        sb.append(", ifCarOwner=").append(ifCarOwner);
        sb.append(", kefu=").append(kefu);
        sb.append(", adviser=").append(adviser);
        sb.append(", yearCheckDate='").append(yearCheckDate).append('\'');
        sb.append(", yearCheckDay=").append(yearCheckDay);
        sb.append(", ruuid=").append(ruuid);
        sb.append(", totalMileage=").append(totalMileage);
        sb.append(", repairLampStatus=").append(repairLampStatus);
        sb.append(", defaultCodeNum=").append(defaultCodeNum);
        sb.append(", carStatus=").append(carStatus);
        sb.append(", longitude='").append(longitude).append('\'');
        sb.append(", latitude='").append(latitude).append('\'');
        // The closing brace follows the last field, so a full result reads like
        // SelectCarList{uuid='a', createTime='b', ..., latitude='c'} with every field present even
        // when null or 0.
        sb.append('}');
        return sb.toString();
    }
}
