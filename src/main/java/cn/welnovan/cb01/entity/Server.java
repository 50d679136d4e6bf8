/*
 * Holds a nested set of named values as plain mutable objects: the outer class carries status-like
 * fields such as success, resp, msg and ERROR plus counts, and refers to one DataBean, one
 * Data1Bean, an empty Data2Bean, an empty MapBean and a list of List2Bean entries. The fields are
 * private and reached only through getters and setters that assign or return the value with no
 * checks, copies or derived results, so state changes only when a setter is called. The block
 * comments inside each class list the keys with sample values, and each class declares one field
 * per listed key, in the same order.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * New instances hold null in every reference field, including data, data1, data2, map and list2,
 * so callers must check those before reading nested values; no getter creates a missing object.
 */
public class Server {

    /**
     * id :
     * success : true
     * resp :
     * msg :
     * ERROR :
     * list :
     * data :
     * count : 0
     * total : 0
     * data1 :
     * data2 :
     * more : 0
     * list1 :
     * list3 :
     * list4 :
     * list5 :
     * temp :
     * map :
     * list2 :
     */

    private Object id;
    /**
     * Primitive, so it is never null; a stored false cannot be told apart from a value that was
     * never set.
     */
    private boolean success;
    private String resp;
    private String msg;
    /**
     * The upper-case field is a separate text value beside resp and msg; setting one of the three
     * never touches the others.
     */
    private String ERROR;
    /**
     * Typed as Object, like id, list1, list3, list4 and list5, so any value can be stored; a
     * reader must check the runtime type before casting, and a wrong cast fails at the reader, not
     * at the setter.
     */
    private Object list;
    /**
     * Only link to the nested DataBean; setData replaces it as a whole and never merges values
     * field by field.
     */
    private DataBean data;
    /**
     * count and total are independent ints that start at 0; nothing here keeps count within total
     * or derives either from the list fields.
     */
    private int count;
    private int total;
    /**
     * Nested Data1Bean holding the largest group of values; like data, it stays null until set.
     */
    private Data1Bean data1;
    /**
     * Data2Bean declares no fields, so this reference is either null or an instance that carries
     * nothing.
     */
    private Data2Bean data2;
    /**
     * Starts at 0, as its sample shows; apart from its own getter, no other member reads it.
     */
    private int more;
    /**
     * list1, list3, list4 and list5 have no element type, unlike list2 below, so each can hold a
     * collection, a single value or null.
     */
    private Object list1;
    private Object list3;
    private Object list4;
    private Object list5;
    /**
     * Plain text held alongside resp and msg; only its getter reads it.
     */
    private String temp;
    /**
     * MapBean also declares no fields, so as with data2, a value here carries no content of its
     * own.
     */
    private MapBean map;
    /**
     * The only typed list in the class; each element is a List2Bean holding a name, a uuid and a
     * checked flag.
     */
    private List<List2Bean> list2;

    /**
     * Returns the stored value unchanged; its runtime type depends on what setId was given, for
     * example an Integer or a String.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * The boolean accessor uses the is prefix, so the class has no getSuccess method.
     */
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

    /**
     * The accessor names keep the field's upper-case spelling, giving getERROR and setERROR rather
     * than getError.
     */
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
        this.list = list;
    }

    /**
     * Returns the same DataBean object that was stored, so calling setters on the result changes
     * this Server's data as well.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 until setCount is called, because int fields start at zero.
     */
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

    /**
     * Returns the stored Data1Bean by reference, or null if setData1 was never called.
     */
    public Data1Bean getData1() {
        return data1;
    }

    public void setData1(Data1Bean data1) {
        this.data1 = data1;
    }

    public Data2Bean getData2() {
        return data2;
    }

    public void setData2(Data2Bean data2) {
        this.data2 = data2;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public Object getList1() {
        return list1;
    }

    public void setList1(Object list1) {
        this.list1 = list1;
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

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Returns the MapBean reference; because MapBean has no fields, the result exposes no values.
     */
    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Hands out the stored list itself, so adding or removing elements through the result changes
     * what this object holds.
     */
    public List<List2Bean> getList2() {
        return list2;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getList2; passing null clears the field.
     */
    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    /**
     * Nested record held by Server.data, made of text fields, three untyped fields and two flags;
     * each field is set independently, with no checks between them.
     */
    public static class DataBean {
        /**
         * createTime :
         * name :
         * brand :
         * company :
         * area :
         * code :
         * demo :
         * validDate :
         * helpPhone :
         * assurePhone :
         * nianjianPhone :
         * list2 : null
         * carBrandNum : null
         * carType : null
         * contactPhone :
         * evaluate1 :
         * evaluate2 :
         * evaluate3 :
         * evaluate4 :
         * evaluate5 :
         * takeCar : false
         * putCar : false
         */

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
         * Untyped and separate from Server.list2, which is a List of List2Bean; the sample for
         * this key is null.
         */
        private Object list2;
        /**
         * carBrandNum and carType are Object here but String in Data1Bean, so a value moved
         * between the two classes needs a cast or a toString call.
         */
        private Object carBrandNum;
        private Object carType;
        private String contactPhone;
        /**
         * evaluate1 to evaluate5 are five separate strings, not an array, so code that walks them
         * must call each accessor by name.
         */
        private String evaluate1;
        private String evaluate2;
        private String evaluate3;
        private String evaluate4;
        private String evaluate5;
        /**
         * takeCar and putCar start false, matching their samples, and are set independently;
         * nothing stops both from being true.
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

        public String getEvaluate1() {
            return evaluate1;
        }

        public void setEvaluate1(String evaluate1) {
            this.evaluate1 = evaluate1;
        }

        public String getEvaluate2() {
            return evaluate2;
        }

        public void setEvaluate2(String evaluate2) {
            this.evaluate2 = evaluate2;
        }

        public String getEvaluate3() {
            return evaluate3;
        }

        public void setEvaluate3(String evaluate3) {
            this.evaluate3 = evaluate3;
        }

        public String getEvaluate4() {
            return evaluate4;
        }

        public void setEvaluate4(String evaluate4) {
            this.evaluate4 = evaluate4;
        }

        public String getEvaluate5() {
            return evaluate5;
        }

        public void setEvaluate5(String evaluate5) {
            this.evaluate5 = evaluate5;
        }

        /**
         * The boolean getters use the is prefix, giving isTakeCar and isPutCar.
         */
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
     * Largest nested record, held by Server.data1, mixing strings, ints, one double and many
     * Object fields; each Object field is a key whose sample is null, which leaves its type open.
     */
    public static class Data1Bean {
        /**
         * uuid :
         * createTime :
         * seqNo :
         * vin :
         * carBrandNum :
         * deviceNo : null
         * code4s :
         * carBrand :
         * engineNo :
         * carType :
         * pailiang :
         * buyDate :
         * repairEndDate :
         * insuranceCompany :
         * assureEndDate :
         * assureDay :
         * carTypeCode :
         * devicePt :
         * setupTime :
         * debugTime : null
         * bind :
         * debugStatus : null
         * bindDate :
         * mobile : null
         * name : null
         * yearType : null
         * juheData : null
         * firstMileage : 0
         * sqCode1 : null
         * sqCode2 : null
         * sqCode3 : null
         * sqCode4 : null
         * sqCode5 : null
         * sqTime : null
         * sqTime1 : null
         * userNo : null
         * ifrepair : 0
         * ifassure : 0
         * sqList : null
         * ifCarOwner : null
         * kefu : null
         * adviser : null
         * yearCheckDate :
         * yearCheckDay :
         * ruuid : null
         * totalMileage : null
         * repairLampStatus :
         * defaultCodeNum :
         * carStatus : null
         * longitude : null
         * latitude : null
         */

        private String uuid;
        private String createTime;
        /**
         * An int whose sample is empty; an empty string cannot be stored in an int, so the value
         * reads 0 until setSeqNo runs.
         */
        private int seqNo;
        private String vin;
        private String carBrandNum;
        /**
         * Typed Object because its sample is null, so a reader must check the runtime type before
         * use.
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
         * assureDay, yearCheckDay and defaultCodeNum are ints with empty samples, so each reads 0
         * until its setter runs.
         */
        private int assureDay;
        private String carTypeCode;
        private String devicePt;
        private String setupTime;
        private Object debugTime;
        /**
         * A string, not a boolean, so any test on it is a text comparison.
         */
        private String bind;
        private Object debugStatus;
        private String bindDate;
        private Object mobile;
        /**
         * Typed Object in this class but String in DataBean and List2Bean.
         */
        private Object name;
        private Object yearType;
        /**
         * A String even though its sample is null; it is the only null-sample key in this class
         * given a concrete type.
         */
        private String juheData;
        /**
         * The only double in the class; its sample is 0, and a stored whole number such as 0 reads
         * back and prints as 0.0.
         */
        private double firstMileage;
        private Object sqCode1;
        private Object sqCode2;
        private Object sqCode3;
        private Object sqCode4;
        private Object sqCode5;
        private Object sqTime;
        private Object sqTime1;
        private Object userNo;
        /**
         * ifrepair and ifassure are ints with sample 0, not booleans, so any value is stored
         * unchanged and callers decide how to read it.
         */
        private int ifrepair;
        private int ifassure;
        private Object sqList;
        private Object ifCarOwner;
        private Object kefu;
        private Object adviser;
        private String yearCheckDate;
        private int yearCheckDay;
        private Object ruuid;
        /**
         * Object here, whereas TotalTravelInfo holds a double of the same name, so moving a value
         * across needs a cast or a parse.
         */
        private Object totalMileage;
        private String repairLampStatus;
        private int defaultCodeNum;
        private Object carStatus;
        /**
         * longitude and latitude are untyped, so a caller doing arithmetic must first turn each
         * into a number.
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

        public void setFirstMileage(double firstMileage) {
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

        public Object getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(Object totalMileage) {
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

    /**
     * Declares no fields or methods, so an instance carries no data beyond its identity.
     */
    public static class Data2Bean {
    }

    /**
     * Also empty; Server.map can refer to an instance, but there is nothing to read from it.
     */
    public static class MapBean {
    }

    /**
     * Element type of Server.list2, with one name, uuid and checked flag per entry.
     */
    public static class List2Bean {
        /**
         * name :
         * uuid :
         * isChecked : false
         */

        private String name;
        private String uuid;
        /**
         * The field keeps the is prefix in its name, while the setter drops it and is called
         * setChecked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Assigns without this because the parameter is named checked, which does not shadow the
         * field isChecked.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns the name field under the accessor name Rname; the class has no getName, so code
         * that expects one will not find it.
         */
        public String getRname() {
            return name;
        }

        /**
         * Writes the same name field that getRname reads.
         */
        public void setRname(String rname) {
            this.name = rname;
        }
    }
}
