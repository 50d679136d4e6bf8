/*
 * Holds the data of one vehicle as a mutable bean, together with a list of SqListBean entries,
 * each a person record nested in the same file. Every accessor reads or writes its field directly
 * with no check or conversion, so the object carries exactly what its last setter calls put there.
 * Neither class declares a constructor or overrides equals or hashCode. Both are built with the
 * implicit no-argument constructor, start from default field values and compare by identity.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * ------------ 我的车辆 -------------
 *
 */

public class MyCars {

    /**
     * The fields are declared in a different order from their accessors; for example, uuid is
     * declared far below while getUuid comes first. This has no effect, because any method of a
     * class may use any of its fields regardless of position.
     */
    private int seqNo;
    private String vin;
    private String carBrandNum;
    private String code4s;
    private String carBrand;
    private String engineNo;
    private String carType;
    private String pailiang;
    /**
     * Dates such as buyDate, repairEndDate, assureEndDate, bindDate, setupTime and yearCheckDate
     * are plain Strings, so nothing here parses or checks their format. Comparing two of them with
     * compareTo orders them by characters, not by calendar.
     */
    private String buyDate;
    private String repairEndDate;
    private String insuranceCompany;
    private String assureEndDate;
    /**
     * assureDay and yearCheckDay are ints stored beside assureEndDate and yearCheckDate, and the
     * class never derives one from the other. A caller that changes a date must also set the
     * matching count if the two are to stay consistent.
     */
    private int assureDay;
    private String carTypeCode;
    private String devicePt;
    private String setupTime;
    private Object debugTime;
    /**
     * bind is a String rather than a boolean, so the type puts no limit on the values it can hold,
     * and it starts as null.
     */
    private String bind;
    private Object debugStatus;
    private String bindDate;
    /**
     * mobile and name are Object here but String in SqListBean, so copying a value from this class
     * into the nested one needs a cast or conversion.
     */
    private Object mobile;
    private Object name;
    private Object yearType;
    private String juheData;
    /**
     * firstMileage and totalMileage are doubles defaulting to 0.0. MsgCenter keeps its
     * totalMileage as Object, so moving a value between the classes needs an explicit conversion,
     * and a null there cannot be unboxed into this field.
     */
    private double firstMileage;
    /**
     * ifrepair, ifassure and ifCarOwner are ints, not booleans, so any int value is accepted and
     * an unset field reads as 0.
     */
    private int ifrepair;
    private int ifassure;
    private String sqTime;
    private String sqTime1;
    private Object userNo;
    private String uuid;
    private String createTime;
    private Object deviceNo;
    private int ifCarOwner;
    private Object kefu;
    private Object adviser;
    private String yearCheckDate;
    private int yearCheckDay;
    private String ruuid;
    private double totalMileage;
    /**
     * repairLampStatus is a String here, while MsgCenter declares the same-named field as Object.
     */
    private String repairLampStatus;
    private int defaultCodeNum;
    private Object carStatus;
    /**
     * sqList starts as null, not as an empty list, so callers must check for null before
     * iterating.
     */
    private List<SqListBean> sqList;
    /**
     * The five sqCode fields are separate ints rather than an array. Each has its own pair of
     * accessors, so adding another code means adding a field and two methods.
     */
    private int sqCode1;
    private int sqCode2;
    private int sqCode3;
    private int sqCode4;
    private int sqCode5;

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

    public String getJuheData() {
        return juheData;
    }

    public void setJuheData(String juheData) {
        this.juheData = juheData;
    }

    public double getFirstMileage() {
        return firstMileage;
    }

    /**
     * Takes a primitive double, so passing a null Double throws NullPointerException while
     * unboxing, at the call site.
     */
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

    public Object getUserNo() {
        return userNo;
    }

    public void setUserNo(Object userNo) {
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

    public String getRuuid() {
        return ruuid;
    }

    public void setRuuid(String ruuid) {
        this.ruuid = ruuid;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getRepairLampStatus() {
        return repairLampStatus;
    }

    public void setRepairLampStatus(String repairLampStatus) {
        this.repairLampStatus = repairLampStatus;
    }

    public int getDefaultCodeNum() {
        return defaultCodeNum;
    }

    public void setDefaultCodeNum(int defaultCodeNum) {
        this.defaultCodeNum = defaultCodeNum;
    }

    public Object getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(Object carStatus) {
        this.carStatus = carStatus;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's list.
     */
    public List<SqListBean> getSqList() {
        return sqList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here. Passing null makes getSqList return null.
     */
    public void setSqList(List<SqListBean> sqList) {
        this.sqList = sqList;
    }

    /**
     * A static nested class, so an instance is created as new MyCars.SqListBean() without any
     * enclosing MyCars object, and it holds no reference to one.
     */
    public static class SqListBean {
        /**
         * uuid, createTime and seqNo repeat the trio of identifying fields that MyCars, MsgCenter
         * and MyService3.ItemsBean also declare. They are independent copies with no link between
         * them.
         */
        private String uuid;
        private String createTime;
        private int seqNo;
        private String mobile;
        private String name;
        private Object password;
        private Object cardNo;
        private Object birthday;
        private Object sex;
        private Object demo;
        private Object status;
        private Object userImg;
        /**
         * device through device3 are four separate Object fields. deviceNum is an int the class
         * does not compute from them, so it stays 0 unless set explicitly, whatever the device
         * fields hold.
         */
        private Object device;
        private Object device1;
        private Object device2;
        private Object device3;
        private int deviceNum;
        /**
         * carInfos and relations are typed Object, so a collection stored here comes back as
         * Object and must be cast by the reader.
         */
        private Object carInfos;
        private Object removeTime;
        private Object relations;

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

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getDemo() {
            return demo;
        }

        public void setDemo(Object demo) {
            this.demo = demo;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getUserImg() {
            return userImg;
        }

        public void setUserImg(Object userImg) {
            this.userImg = userImg;
        }

        public Object getDevice() {
            return device;
        }

        public void setDevice(Object device) {
            this.device = device;
        }

        public Object getDevice1() {
            return device1;
        }

        public void setDevice1(Object device1) {
            this.device1 = device1;
        }

        public Object getDevice2() {
            return device2;
        }

        public void setDevice2(Object device2) {
            this.device2 = device2;
        }

        public Object getDevice3() {
            return device3;
        }

        public void setDevice3(Object device3) {
            this.device3 = device3;
        }

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }

        public Object getCarInfos() {
            return carInfos;
        }

        public void setCarInfos(Object carInfos) {
            this.carInfos = carInfos;
        }

        public Object getRemoveTime() {
            return removeTime;
        }

        public void setRemoveTime(Object removeTime) {
            this.removeTime = removeTime;
        }

        public Object getRelations() {
            return relations;
        }

        /**
         * Like every setter in the nested class, this stores the reference unchecked and shares it
         * with the caller.
         */
        public void setRelations(Object relations) {
            this.relations = relations;
        }
    }
}
