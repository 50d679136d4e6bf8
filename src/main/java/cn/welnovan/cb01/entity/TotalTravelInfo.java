/*
 * Holds accumulated counts, durations, maxima and averages for one vin as private fields behind
 * plain getters and setters, and prints every field through toString. Nothing is computed here:
 * each average, maximum and count is stored exactly as it was set, so the class never checks that
 * the values agree with one another.
 */
package cn.welnovan.cb01.entity;

public class TotalTravelInfo {
    /**
     * Typed Object, unlike the String uuid fields in the other entity classes, so its runtime type
     * depends on the setter call.
     */
    private Object uuid;
    private String createTime;
    private int seqNo;
    private String vin;
    /**
     * The counters in this block are ints, so they start at 0 and cannot hold fractions.
     */
    private int totalFireNum;//点火次数
    private double groupDriveHour;//点火时长
    private double groupIdlingHour;//怠速时长
    private double groupWaste;//耗油量
    private int averageHotCarSec;//平均暖车时间
    /**
     * An int, so a fractional average has to be rounded or cut by the caller before
     * setAverageSpeed; 42.7 cannot be stored.
     */
    private int averageSpeed;//平均车速
    private int hisMaxSpeed;//最大车速
    private int hisMaxRotation;//最大转速
    private int groupSpeedupNum;//急加速
    private int groupSpeeddownNum;//急减速次数
    private int groupSwerveNum;//急转弯次数
    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
     */
    private long receiveTime;//接收时间
    /**
     * A double here, while Server.Data1Bean keeps a field of the same name typed as Object.
     */
    private double totalMileage;//总里程
    private String setupTime;
    /**
     * Stored as given rather than derived from groupWaste and totalMileage, so updating either of
     * those leaves this value unchanged.
     */
    private double averageWaste;//平均油耗

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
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

    public int getTotalFireNum() {
        return totalFireNum;
    }

    public void setTotalFireNum(int totalFireNum) {
        this.totalFireNum = totalFireNum;
    }

    public double getGroupDriveHour() {
        return groupDriveHour;
    }

    public void setGroupDriveHour(double groupDriveHour) {
        this.groupDriveHour = groupDriveHour;
    }

    public double getGroupIdlingHour() {
        return groupIdlingHour;
    }

    public void setGroupIdlingHour(double groupIdlingHour) {
        this.groupIdlingHour = groupIdlingHour;
    }

    public double getGroupWaste() {
        return groupWaste;
    }

    public void setGroupWaste(double groupWaste) {
        this.groupWaste = groupWaste;
    }

    public int getAverageHotCarSec() {
        return averageHotCarSec;
    }

    public void setAverageHotCarSec(int averageHotCarSec) {
        this.averageHotCarSec = averageHotCarSec;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getHisMaxSpeed() {
        return hisMaxSpeed;
    }

    public void setHisMaxSpeed(int hisMaxSpeed) {
        this.hisMaxSpeed = hisMaxSpeed;
    }

    public int getHisMaxRotation() {
        return hisMaxRotation;
    }

    public void setHisMaxRotation(int hisMaxRotation) {
        this.hisMaxRotation = hisMaxRotation;
    }

    public int getGroupSpeedupNum() {
        return groupSpeedupNum;
    }

    public void setGroupSpeedupNum(int groupSpeedupNum) {
        this.groupSpeedupNum = groupSpeedupNum;
    }

    public int getGroupSpeeddownNum() {
        return groupSpeeddownNum;
    }

    public void setGroupSpeeddownNum(int groupSpeeddownNum) {
        this.groupSpeeddownNum = groupSpeeddownNum;
    }

    public int getGroupSwerveNum() {
        return groupSwerveNum;
    }

    public void setGroupSwerveNum(int groupSwerveNum) {
        this.groupSwerveNum = groupSwerveNum;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(String setupTime) {
        this.setupTime = setupTime;
    }

    public double getAverageWaste() {
        return averageWaste;
    }

    public void setAverageWaste(double averageWaste) {
        this.averageWaste = averageWaste;
    }

    /**
     * Lists every field in declaration order inside braces, with no line breaks.
     */
    @Override
    public String toString() {
        // The buffer is local to this call, and the output starts with the class name and an
        // opening brace.
        final StringBuffer sb = new StringBuffer("TotalTravelInfo{");
        // Appending an Object goes through String.valueOf, so a null uuid prints as null without
        // quotes.
        sb.append("uuid=").append(uuid);
        // String fields are wrapped in single quotes, so createTime abc prints as
        // createTime='abc', and a null prints as 'null' inside the quotes.
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", seqNo=").append(seqNo);
        sb.append(", vin='").append(vin).append('\'');
        sb.append(", totalFireNum=").append(totalFireNum);
        // Doubles print with Double.toString, so 0 shows as 0.0 and 1.5 as 1.5.
        sb.append(", groupDriveHour=").append(groupDriveHour);
        sb.append(", groupIdlingHour=").append(groupIdlingHour);
        sb.append(", groupWaste=").append(groupWaste);
        sb.append(", averageHotCarSec=").append(averageHotCarSec);
        sb.append(", averageSpeed=").append(averageSpeed);
        sb.append(", hisMaxSpeed=").append(hisMaxSpeed);
        sb.append(", hisMaxRotation=").append(hisMaxRotation);
        sb.append(", groupSpeedupNum=").append(groupSpeedupNum);
        sb.append(", groupSpeeddownNum=").append(groupSpeeddownNum);
        sb.append(", groupSwerveNum=").append(groupSwerveNum);
        // receiveTime prints as a raw long, with no date formatting.
        sb.append(", receiveTime=").append(receiveTime);
        sb.append(", totalMileage=").append(totalMileage);
        sb.append(", setupTime='").append(setupTime).append('\'');
        sb.append(", averageWaste=").append(averageWaste);
        sb.append('}');
        // For a fresh instance the result begins TotalTravelInfo{uuid=null, createTime='null',
        // seqNo=0, and ends with averageWaste=0.0}.
        return sb.toString();
    }
}
