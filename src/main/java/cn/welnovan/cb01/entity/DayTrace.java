/*
 * Reply for one day's driving trace. data1 carries summary figures for the driving, and list
 * carries the route as GPS points. The two parts are separate fields, so either can be null while
 * the other is filled. Coordinates are strings, so code that draws the route must parse each one
 * into a number first.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * 轨迹应答: data1 为行程统计, list 为轨迹点
 */

public class DayTrace {

    private String resp;
    private String msg;
    private TraceInfo data1;
    /**
     * Route points stay null until set, so code that draws them should check for null before
     * iterating.
     */
    private List<TracePoint> list;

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

    public TraceInfo getData1() {
        return data1;
    }

    public void setData1(TraceInfo data1) {
        this.data1 = data1;
    }

    public List<TracePoint> getList() {
        return list;
    }

    public void setList(List<TracePoint> list) {
        this.list = list;
    }

    /**
     * 行程统计: 里程, 时长, 油耗, 速度, 转速和急加速/急减速/急转弯次数
     */
    public static class TraceInfo {

        /**
         * Mileage, duration and fuel figures are doubles so fractional values are kept. Their
         * units are not stated by this class.
         */
        private double driveMileage;
        private double driveDuration;
        private double driveWaste;
        /**
         * Speeds and engine rotation are whole numbers. A value that is never set reads 0, which
         * looks the same as a real zero.
         */
        private int averageSpeed;
        private int maxSpeed;
        private double averageWaste;
        private int maxRotation;
        /**
         * Counts of hard acceleration, hard braking and sharp turning events. Each starts at 0.
         */
        private int rapidSpeedupNum;
        private int rapidSpeeddownNum;
        private int rapidSwerveNum;

        public double getDriveMileage() {
            return driveMileage;
        }

        public void setDriveMileage(double driveMileage) {
            this.driveMileage = driveMileage;
        }

        public double getDriveDuration() {
            return driveDuration;
        }

        public void setDriveDuration(double driveDuration) {
            this.driveDuration = driveDuration;
        }

        public double getDriveWaste() {
            return driveWaste;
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

        public double getAverageWaste() {
            return averageWaste;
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
     * 轨迹点 (GPS 坐标, 字符串)
     */
    public static class TracePoint {

        /**
         * Kept as strings, so a malformed coordinate only fails when a caller parses it.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
