/*
 * Holds one record made of a vin and a seqNo, three long times, two pairs of String coordinates,
 * and double durations, mileage and waste figures. It also holds int maxima and counts. Each value
 * is exposed through a plain get/set pair that stores and returns it unchanged, with no checks and
 * no derived values. A field that is never set reads as null, 0 or 0.0, according to its type.
 */
package cn.welnovan.cb01.entity;

/**
 * No getter works out one value from others. For example, getTheDriveDuration does not compute
 * misfireTime minus fireTime, and getTheDriveWaste does not scale with theDriveMileage. Stored
 * values can therefore disagree when callers set them separately.
 */
public class SectionTraceList {
    private String createTime;
    private String uuid;
    private int seqNo;
    private String vin;
    /**
     * fireTime, misfireTime and receiveTime are longs, while createTime is a String, so this class
     * uses two ways of holding time. No conversion happens between them.
     */
    private long fireTime;
    /**
     * Coordinates are Strings that are never parsed or range-checked. Any value, including an
     * empty string, is stored as given.
     */
    private String fireLongitude;
    private String fireLatitude;
    private String misfireLongitude;
    private String misfireLatitude;
    private long misfireTime;
    private long receiveTime;
    private int theHotCarSec; //热车持续时间
    /**
     * Unset doubles read as 0.0, the same as an explicit zero. Nothing rejects negative values,
     * NaN or infinity.
     */
    private double theIdlingDuration;
    private double theDriveDuration;
    private double theDriveMileage;
    private double theIdlingWaste;
    private double theDriveWaste;
    /**
     * The maxima and the counts of rapid speed-ups, slow-downs and swerves are plain ints with no
     * lower bound. The setters store negative values unchanged.
     */
    private int theMaxRotation;
    private int theMaxSpeed;
    private int theRapidSpeedupNum;
    private int theRapidSpeeddownNum;
    private int theRapidSwerveNum;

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

    public long getFireTime() {
        return fireTime;
    }

    public void setFireTime(long fireTime) {
        this.fireTime = fireTime;
    }

    public String getFireLongitude() {
        return fireLongitude;
    }

    public void setFireLongitude(String fireLongitude) {
        this.fireLongitude = fireLongitude;
    }

    public String getFireLatitude() {
        return fireLatitude;
    }

    public void setFireLatitude(String fireLatitude) {
        this.fireLatitude = fireLatitude;
    }

    public String getMisfireLongitude() {
        return misfireLongitude;
    }

    public void setMisfireLongitude(String misfireLongitude) {
        this.misfireLongitude = misfireLongitude;
    }

    public String getMisfireLatitude() {
        return misfireLatitude;
    }

    public void setMisfireLatitude(String misfireLatitude) {
        this.misfireLatitude = misfireLatitude;
    }

    public long getMisfireTime() {
        return misfireTime;
    }

    public void setMisfireTime(long misfireTime) {
        this.misfireTime = misfireTime;
    }

    public int getTheHotCarSec() {
        return theHotCarSec;
    }

    public void setTheHotCarSec(int theHotCarSec) {
        this.theHotCarSec = theHotCarSec;
    }

    public double getTheIdlingDuration() {
        return theIdlingDuration;
    }

    public void setTheIdlingDuration(double theIdlingDuration) {
        this.theIdlingDuration = theIdlingDuration;
    }

    public double getTheDriveDuration() {
        return theDriveDuration;
    }

    public void setTheDriveDuration(double theDriveDuration) {
        this.theDriveDuration = theDriveDuration;
    }

    public double getTheDriveMileage() {
        return theDriveMileage;
    }

    public void setTheDriveMileage(double theDriveMileage) {
        this.theDriveMileage = theDriveMileage;
    }

    public double getTheIdlingWaste() {
        return theIdlingWaste;
    }

    public void setTheIdlingWaste(double theIdlingWaste) {
        this.theIdlingWaste = theIdlingWaste;
    }

    public double getTheDriveWaste() {
        return theDriveWaste;
    }

    public void setTheDriveWaste(double theDriveWaste) {
        this.theDriveWaste = theDriveWaste;
    }

    public int getTheMaxRotation() {
        return theMaxRotation;
    }

    public void setTheMaxRotation(int theMaxRotation) {
        this.theMaxRotation = theMaxRotation;
    }

    public int getTheMaxSpeed() {
        return theMaxSpeed;
    }

    public void setTheMaxSpeed(int theMaxSpeed) {
        this.theMaxSpeed = theMaxSpeed;
    }

    public int getTheRapidSpeedupNum() {
        return theRapidSpeedupNum;
    }

    public void setTheRapidSpeedupNum(int theRapidSpeedupNum) {
        this.theRapidSpeedupNum = theRapidSpeedupNum;
    }

    public int getTheRapidSpeeddownNum() {
        return theRapidSpeeddownNum;
    }

    public void setTheRapidSpeeddownNum(int theRapidSpeeddownNum) {
        this.theRapidSpeeddownNum = theRapidSpeeddownNum;
    }

    public int getTheRapidSwerveNum() {
        return theRapidSwerveNum;
    }

    public void setTheRapidSwerveNum(int theRapidSwerveNum) {
        this.theRapidSwerveNum = theRapidSwerveNum;
    }

    /**
     * receiveTime is set independently of fireTime and misfireTime. Nothing checks that fireTime
     * is earlier than misfireTime or that receiveTime comes after either of them.
     */
    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
