/*
 * Models a result object with status fields (success, resp, msg, ERROR), counters and payload
 * slots. Four nested static classes type some of the payloads: DataBean in data, List1Bean
 * elements in list1, List2Bean elements in list2, and an empty MapBean in map. Every member is a
 * plain field behind a get/set pair with no logic. The nesting is the only structure, so a reader
 * goes from the outer object through getData(), getList1() or getList2() to the inner fields. Many
 * slots are typed Object, and no class here overrides equals, hashCode or toString.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * @desc: 业务基本信息类
 */
public class BusinessInfo {


    /**
     * success is a primitive boolean, so an instance whose success was never set reports false
     * rather than an unknown state. Its accessor is isSuccess, the JavaBeans form for boolean
     * properties.
     */
    private boolean success;
    private String resp;
    private String msg;
    /**
     * The all-caps name gives the accessors getERROR and setERROR. Under JavaBeans
     * decapitalization a name whose first two letters are uppercase is kept as is, so the property
     * is ERROR, not eRROR.
     */
    private String ERROR;
    /**
     * count, total and more are ints that default to 0. Nothing here checks them against the size
     * of list1, list2 or any other slot, so they can disagree with the payload actually stored.
     */
    private int count;
    private int total;
    /**
     * data1, data2, list3, list4, list5, temp, id and list are typed Object, so they accept any
     * value, including a String, a number, a collection or null. A getter returns exactly what its
     * setter stored, and a caller must test the type with instanceof before casting.
     */
    private Object data1;
    private Object data2;
    private int more;
    private Object list3;
    private Object list4;
    private Object list5;
    private Object temp;
    private Object id;
    /**
     * map and data are typed to nested classes, unlike the Object slots above, so their contents
     * are read through MapBean and DataBean accessors.
     */
    private MapBean map;
    private DataBean data;
    private Object list;
    /**
     * list1 and list2 are generic, but the element type is erased at runtime. A raw list holding
     * other types can still be stored, and it fails with ClassCastException only when an element
     * is read as List1Bean or List2Bean.
     */
    private List<List1Bean> list1;
    private List<List2Bean> list2;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getERROR() {
        return ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        // This setter stores the reference itself, as do setList1 and setList2. Later changes the
        // caller makes to that collection therefore show through the getters.
        this.list = list;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * setData replaces the whole DataBean. To change one inner field, fetch the bean with getData
     * and call its setter; this affects the stored instance because getData returns that same
     * reference. If data was never set, getData returns null and such a chain throws
     * NullPointerException.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getData1() {
        return data1;
    }

    public void setData1(Object data1) {
        this.data1 = data1;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public Object getList3() {
        return list3;
    }

    public void setList3(Object list3) {
        this.list3 = list3;
    }

    public Object getList4() {
        return list4;
    }

    public void setList4(Object list4) {
        this.list4 = list4;
    }

    public Object getList5() {
        return list5;
    }

    public void setList5(Object list5) {
        this.list5 = list5;
    }

    public Object getTemp() {
        return temp;
    }

    public void setTemp(Object temp) {
        this.temp = temp;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    /**
     * MapBean declares no fields or methods, so an instance carries no data of its own. Through
     * this code, all map can tell a reader is whether it is null.
     */
    public static class MapBean {
    }

    /**
     * DataBean groups descriptive strings, several Object slots and two boolean flags. Date-like
     * values such as createTime and validDate are kept as raw Strings, so any format check or
     * parsing is left to the caller.
     */
    public static class DataBean {

        private String createTime;
        private String name;
        private String brand;
        private String company;
        private String area;
        private String code;
        private String demo;
        private String validDate;
        private String helpPhone;
        private String assurePhone;
        private String nianjianPhone;
        /**
         * This list2 is an Object slot, separate from the outer class's List<List2Bean> list2, and
         * setting one never changes the other.
         */
        private Object list2;
        /**
         * carBrandNum and carType are Object here but String in List2Bean, so copying a value
         * between the two needs a cast or a conversion.
         */
        private Object carBrandNum;
        private Object carType;
        private String contactPhone;
        /**
         * evaluate1 through evaluate5 are five independent Object slots; nothing links, orders or
         * counts them.
         */
        private Object evaluate1;
        private Object evaluate2;
        private Object evaluate3;
        private Object evaluate4;
        private Object evaluate5;
        /**
         * takeCar and putCar default to false and are read through isTakeCar and isPutCar,
         * following the JavaBeans boolean pattern.
         */
        private boolean takeCar;
        private boolean putCar;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDemo() {
            return demo;
        }

        public void setDemo(String demo) {
            this.demo = demo;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public String getHelpPhone() {
            return helpPhone;
        }

        public void setHelpPhone(String helpPhone) {
            this.helpPhone = helpPhone;
        }

        public String getAssurePhone() {
            return assurePhone;
        }

        public void setAssurePhone(String assurePhone) {
            this.assurePhone = assurePhone;
        }

        public String getNianjianPhone() {
            return nianjianPhone;
        }

        public void setNianjianPhone(String nianjianPhone) {
            this.nianjianPhone = nianjianPhone;
        }

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        public Object getCarBrandNum() {
            return carBrandNum;
        }

        public void setCarBrandNum(Object carBrandNum) {
            this.carBrandNum = carBrandNum;
        }

        public Object getCarType() {
            return carType;
        }

        public void setCarType(Object carType) {
            this.carType = carType;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public Object getEvaluate1() {
            return evaluate1;
        }

        public void setEvaluate1(Object evaluate1) {
            this.evaluate1 = evaluate1;
        }

        public Object getEvaluate2() {
            return evaluate2;
        }

        public void setEvaluate2(Object evaluate2) {
            this.evaluate2 = evaluate2;
        }

        public Object getEvaluate3() {
            return evaluate3;
        }

        public void setEvaluate3(Object evaluate3) {
            this.evaluate3 = evaluate3;
        }

        public Object getEvaluate4() {
            return evaluate4;
        }

        public void setEvaluate4(Object evaluate4) {
            this.evaluate4 = evaluate4;
        }

        public Object getEvaluate5() {
            return evaluate5;
        }

        public void setEvaluate5(Object evaluate5) {
            this.evaluate5 = evaluate5;
        }

        public boolean isTakeCar() {
            return takeCar;
        }

        public void setTakeCar(boolean takeCar) {
            this.takeCar = takeCar;
        }

        public boolean isPutCar() {
            return putCar;
        }

        public void setPutCar(boolean putCar) {
            this.putCar = putCar;
        }
    }

    /**
     * List1Bean describes one element of list1. Its longitude and latitude are Strings, so numeric
     * use needs parsing, and a value that is not a number fails only where it is parsed, not when
     * it is set.
     */
    public static class List1Bean {

        private String uuid;
        private String createTime;
        private int seqNo;
        private String code4s;
        private String repairName;
        private String longitude;
        private String latitude;
        private Object contactor;
        private String kefuPhone;
        private String address;
        /**
         * startHour, endHour and hourNum are stored independently, and setting one never updates
         * the others. No range such as 0–23 is enforced, so keeping them consistent rests with
         * whoever fills them.
         */
        private int startHour;
        private int endHour;
        private int hourNum;
        /**
         * status is a free String; this code defines no fixed set of values for it.
         */
        private String status;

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

        public String getCode4s() {
            return code4s;
        }

        public void setCode4s(String code4s) {
            this.code4s = code4s;
        }

        public String getRepairName() {
            return repairName;
        }

        public void setRepairName(String repairName) {
            this.repairName = repairName;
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

        public Object getContactor() {
            return contactor;
        }

        public void setContactor(Object contactor) {
            this.contactor = contactor;
        }

        public String getKefuPhone() {
            return kefuPhone;
        }

        public void setKefuPhone(String kefuPhone) {
            this.kefuPhone = kefuPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getHourNum() {
            return hourNum;
        }

        public void setHourNum(int hourNum) {
            this.hourNum = hourNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * List2Bean describes one element of list2 and is the largest holder here. Its int fields
     * (seqNo, firstMileage, ifrepair, ifassure, yearCheckDay, defaultCodeNum, assureDay) read 0
     * when never set, while its Object fields read null.
     */
    public static class List2Bean {

        private String uuid;
        private String createTime;
        private int seqNo;
        private String vin;
        private String code4s;
        private String carBrandNum;
        private String carBrand;
        private String engineNo;
        private String carType;
        private String pailiang;
        private String devicePt;
        private String buyDate;
        private String setupTime;
        private Object debugTime;
        /**
         * bind and bindDate are both Strings. bind is not a boolean, so any check on it has to
         * compare text.
         */
        private String bind;
        private Object debugStatus;
        private String bindDate;
        /**
         * mobile and name are Object here, whereas DataBean's name is a String, so a value cannot
         * be moved between the two name fields without conversion.
         */
        private Object mobile;
        private Object name;
        private Object yearType;
        private String juheData;
        /**
         * firstMileage is an int while totalMileage is Object, so the two cannot be compared or
         * subtracted until totalMileage is checked and converted.
         */
        private int firstMileage;
        /**
         * sqCode1 through sqCode5, sqTime and sqTime1 are separate Object slots with no ordering
         * kept between them. sqList is another Object slot and is never filled from them here.
         */
        private Object sqCode1;
        private Object sqCode2;
        private Object sqCode3;
        private Object sqCode4;
        private Object sqCode5;
        private Object sqTime;
        private Object sqTime1;
        private Object userNo;
        private Object ruuid;
        /**
         * ifrepair and ifassure are ints, not booleans. Any value is accepted, including
         * negatives, and 0 is also what an unset field reads.
         */
        private int ifrepair;
        private int ifassure;
        private Object sqList;
        /**
         * assureEndDate, repairEndDate and yearCheckDate are stored as Strings. Neither assureDay
         * nor yearCheckDay is computed from a date here, so each value stays exactly as its setter
         * left it.
         */
        private String assureEndDate;
        private Object ifCarOwner;
        private Object kefu;
        private Object adviser;
        private String yearCheckDate;
        private int yearCheckDay;
        private int defaultCodeNum;
        private Object totalMileage;
        private String repairEndDate;
        private Object repairLampStatus;
        private int assureDay;
        private String insuranceCompany;
        private Object carStatus;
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
         * deviceNo's accessors come before its field declaration. Java resolves instance fields
         * anywhere in the class body, so this order has no effect.
         */
        public Object getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(Object deviceNo) {
            this.deviceNo = deviceNo;
        }

        private Object deviceNo;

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

        /**
         * carTypeCode is also declared below its accessors, and it is a String kept apart from
         * carType, so setting one leaves the other unchanged.
         */
        public String getCarTypeCode() {
            return carTypeCode;
        }

        public void setCarTypeCode(String carTypeCode) {
            this.carTypeCode = carTypeCode;
        }

        private String carTypeCode;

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

        public int getFirstMileage() {
            return firstMileage;
        }

        public void setFirstMileage(int firstMileage) {
            this.firstMileage = firstMileage;
        }

        public Object getSqCode1() {
            return sqCode1;
        }

        public void setSqCode1(Object sqCode1) {
            this.sqCode1 = sqCode1;
        }

        public Object getSqCode2() {
            return sqCode2;
        }

        public void setSqCode2(Object sqCode2) {
            this.sqCode2 = sqCode2;
        }

        public Object getSqCode3() {
            return sqCode3;
        }

        public void setSqCode3(Object sqCode3) {
            this.sqCode3 = sqCode3;
        }

        public Object getSqCode4() {
            return sqCode4;
        }

        public void setSqCode4(Object sqCode4) {
            this.sqCode4 = sqCode4;
        }

        public Object getSqCode5() {
            return sqCode5;
        }

        public void setSqCode5(Object sqCode5) {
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

        public Object getIfCarOwner() {
            return ifCarOwner;
        }

        public void setIfCarOwner(Object ifCarOwner) {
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

        /**
         * totalMileage can hold any object, so a caller that needs arithmetic must check for a
         * Number or a String and convert it.
         */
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

        public Object getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(Object carStatus) {
            this.carStatus = carStatus;
        }

        /**
         * longitude and latitude are Object here, unlike the String coordinates in List1Bean, so
         * code that reads both kinds must handle each type separately.
         */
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
}
