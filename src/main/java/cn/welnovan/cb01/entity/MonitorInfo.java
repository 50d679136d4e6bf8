/*
 * Holds a mixed payload in one object: flat status and count fields, several loosely typed Object
 * fields, and three typed nested parts, namely DataBean, Data1Bean and a list of List1Bean. Values
 * enter and leave through plain setters and getters. The exception is Data1Bean, where four double
 * fields are read back as the String that Utils.keepOneDecimal returns. toString walks the
 * top-level fields in declaration order to build a one-line dump. Nothing is shared between
 * instances, and no call order is required.
 */
package cn.welnovan.cb01.entity;

import cn.welnovan.cb01.tools.Utils;

import java.util.List;

public class MonitorInfo {

    private Object id;
    /**
     * This boolean and the int fields below start at false and 0, so an unset flag or count looks
     * the same as an explicit false or zero.
     */
    private boolean success;
    private String resp;
    private String msg;
    /**
     * Kept in upper case, so its accessors keep that spelling as getERROR and setERROR.
     */
    private String ERROR;
    /**
     * list, data2, list2 to list5 and temp are typed Object: whatever is stored comes back
     * unchanged, and toString prints each one through that value's own toString.
     */
    private Object list;
    /**
     * data and data1 stay null until their setters run, and toString then prints null for them.
     */
    private DataBean data;
    private int count;
    private int total;
    private Data1Bean data1;
    private Object data2;
    private int more;
    private Object list2;
    private Object list3;
    private Object list4;
    private Object list5;
    private Object temp;
    /**
     * The only typed list here; the getter returns the stored reference itself, so edits made
     * through it change this object's contents.
     */
    private List<List1Bean> list1;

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
        this.list = list;
    }

    public DataBean getData() {
        return data;
    }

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

    public Data1Bean getData1() {
        return data1;
    }

    public void setData1(Data1Bean data1) {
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

    public Object getList2() {
        return list2;
    }

    public void setList2(Object list2) {
        this.list2 = list2;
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

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MonitorInfo{");
        sb.append("id=").append(id);
        sb.append(", success=").append(success);
        // String fields are wrapped in single quotes, so an unset one shows as 'null', while
        // Object and number fields such as id and count are printed unquoted.
        sb.append(", resp='").append(resp).append('\'');
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", ERROR='").append(ERROR).append('\'');
        sb.append(", list=").append(list);
        // DataBean, Data1Bean and List1Bean declare no toString, so data and data1 print as
        // Object's default of class name and hash code, and list1 shows such entries inside the
        // list's own formatting rather than their field values.
        sb.append(", data=").append(data);
        sb.append(", count=").append(count);
        sb.append(", total=").append(total);
        sb.append(", data1=").append(data1);
        sb.append(", data2=").append(data2);
        sb.append(", more=").append(more);
        sb.append(", list2=").append(list2);
        sb.append(", list3=").append(list3);
        sb.append(", list4=").append(list4);
        sb.append(", list5=").append(list5);
        sb.append(", temp=").append(temp);
        sb.append(", list1=").append(list1);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static nested, so it can exist without a MonitorInfo and carries no reference to one; its
     * only link is being stored through setData.
     */
    public static class DataBean {

        private Object defaultCode;
        /**
         * An int here but a String in List1Bean, so a value cannot be copied from one to the other
         * without conversion.
         */
        private int totalMileage;
        private int remanentOilmass;
        /**
         * Defaults to 0.0 when never set, which reads the same as a stored value of exactly zero.
         */
        private double innerTem;
        /**
         * The lock, door, window and lamp statuses are free strings, while carWorkStatus and
         * status are ints; no allowed values are defined for any of them here.
         */
        private String carLockStatus;
        private String carDoorStatus;
        private String carWindowStatus;
        private int carWorkStatus;
        private String repairLampStatus;
        private String engineTroubleLampStatus;
        private Object carAlarm;
        private int status;

        public Object getDefaultCode() {
            return defaultCode;
        }

        public void setDefaultCode(Object defaultCode) {
            this.defaultCode = defaultCode;
        }

        public int getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(int totalMileage) {
            this.totalMileage = totalMileage;
        }

        public int getRemanentOilmass() {
            return remanentOilmass;
        }

        public void setRemanentOilmass(int remanentOilmass) {
            this.remanentOilmass = remanentOilmass;
        }

        public double getInnerTem() {
            return innerTem;
        }

        public void setInnerTem(double innerTem) {
            try {
                this.innerTem = innerTem;
            } catch (Exception e) {
                e.printStackTrace();
                this.innerTem = 0.0;
            }
        }

        public String getCarLockStatus() {
            return carLockStatus;
        }

        public void setCarLockStatus(String carLockStatus) {
            this.carLockStatus = carLockStatus;
        }

        public String getCarDoorStatus() {
            return carDoorStatus;
        }

        public void setCarDoorStatus(String carDoorStatus) {
            this.carDoorStatus = carDoorStatus;
        }

        public String getCarWindowStatus() {
            return carWindowStatus;
        }

        public void setCarWindowStatus(String carWindowStatus) {
            this.carWindowStatus = carWindowStatus;
        }

        public int getCarWorkStatus() {
            return carWorkStatus;
        }

        public void setCarWorkStatus(int carWorkStatus) {
            this.carWorkStatus = carWorkStatus;
        }

        public String getRepairLampStatus() {
            return repairLampStatus;
        }

        public void setRepairLampStatus(String repairLampStatus) {
            this.repairLampStatus = repairLampStatus;
        }

        public String getEngineTroubleLampStatus() {
            return engineTroubleLampStatus;
        }

        public void setEngineTroubleLampStatus(String engineTroubleLampStatus) {
            this.engineTroubleLampStatus = engineTroubleLampStatus;
        }

        public Object getCarAlarm() {
            return carAlarm;
        }

        public void setCarAlarm(Object carAlarm) {
            this.carAlarm = carAlarm;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Mixes int fields, returned as stored, with four double fields whose getters return Strings;
     * the raw doubles themselves are not exposed by any getter.
     */
    public static class Data1Bean {

        private String vin;
        private double driveMileage;
        private double driveWaste;
        private int averageSpeed;
        private int maxSpeed;
        private double averageWaste;
        private int maxRotation;
        private int driveAction;
        private double driveDuration;
        private int rapidSpeedupNum;
        private int rapidSpeeddownNum;
        private int rapidSwerveNum;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * The getter returns a String while the setter takes a double, so get-then-set needs a
         * parse, and the exact text comes from Utils.keepOneDecimal; reading leaves the stored
         * double unchanged.
         */
        public String getDriveMileage() {
            return Utils.keepOneDecimal(driveMileage);
        }

        public void setDriveMileage(double driveMileage) {
            this.driveMileage = driveMileage;
        }

        /**
         * Same double-to-String read as getDriveMileage, applied to driveWaste.
         */
        public String getDriveWaste() {
            return Utils.keepOneDecimal(driveWaste);
        }

        public void setDriveWaste(double driveWaste) {
            this.driveWaste = driveWaste;
        }

        public int getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(int averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        /**
         * Same double-to-String read as getDriveMileage, applied to averageWaste; averageSpeed and
         * maxSpeed stay plain ints.
         */
        public String getAverageWaste() {
            return Utils.keepOneDecimal(averageWaste);
        }

        public void setAverageWaste(double averageWaste) {
            this.averageWaste = averageWaste;
        }

        public int getMaxRotation() {
            return maxRotation;
        }

        public void setMaxRotation(int maxRotation) {
            this.maxRotation = maxRotation;
        }

        public int getDriveAction() {
            return driveAction;
        }

        public void setDriveAction(int driveAction) {
            this.driveAction = driveAction;
        }

        /**
         * Same double-to-String read as getDriveMileage, applied to driveDuration.
         */
        public String getDriveDuration() {
            return Utils.keepOneDecimal(driveDuration);
        }

        public void setDriveDuration(double driveDuration) {
            this.driveDuration = driveDuration;
        }

        public int getRapidSpeedupNum() {
            return rapidSpeedupNum;
        }

        public void setRapidSpeedupNum(int rapidSpeedupNum) {
            this.rapidSpeedupNum = rapidSpeedupNum;
        }

        public int getRapidSpeeddownNum() {
            return rapidSpeeddownNum;
        }

        public void setRapidSpeeddownNum(int rapidSpeeddownNum) {
            this.rapidSpeeddownNum = rapidSpeeddownNum;
        }

        public int getRapidSwerveNum() {
            return rapidSwerveNum;
        }

        public void setRapidSwerveNum(int rapidSwerveNum) {
            this.rapidSwerveNum = rapidSwerveNum;
        }
    }

    /**
     * Static nested entry type for MonitorInfo.list1; each instance stands alone, and its order
     * within the list is whatever the list holds, not sorted by seqNo here.
     */
    public static class List1Bean {

        private String uuid;
        private String createTime;
        private int seqNo;
        private String carNo;
        /**
         * ptype and stype are plain ints; no range or meaning is enforced here, and an unset one
         * reads 0.
         */
        private int ptype;
        private int stype;
        private String content;
        private String vin;
        private String carBrandNum;
        private String carBrand;
        /**
         * An int rather than a boolean, so its accessors are getRead and setRead and any integer
         * is accepted, not only two states.
         */
        private int read;
        private String title;
        /**
         * An int here but a String in DataBean, so values pass between the two only after
         * conversion.
         */
        private int repairLampStatus;
        /**
         * A String here, unlike the int in DataBean, so it is kept as text and may hold an empty
         * or non-numeric value.
         */
        private String totalMileage;
        private String status;
        /**
         * operateTime and demo are typed Object, so a caller must know and cast the stored type.
         */
        private Object operateTime;
        /**
         * Never setting tday leaves 0, indistinguishable from a stored 0.
         */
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

        public int getRepairLampStatus() {
            return repairLampStatus;
        }

        public void setRepairLampStatus(int repairLampStatus) {
            this.repairLampStatus = repairLampStatus;
        }

        public String getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(String totalMileage) {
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

        public void setDemo(Object demo) {
            this.demo = demo;
        }
    }
}
