/*
 * One trip segment prepared for a list row. Date, time and distance are already display strings,
 * followed by the start and end place names and the segment's start and end times as longs.
 */
package cn.welnovan.cb01.entity;

/**
 * 分段轨迹列表中显示的一段行程
 */

public class SectionTraceShowData {

    private String date;
    private String time;
    private String distance;
    /**
     * Place names are null when no name has been set.
     */
    private String beginPoi;//起点
    private String endPoi;//终点
    /**
     * startTime and endTime stay numeric while the other fields are text. Code that needs to
     * compare or subtract times should use these instead of parsing the date and time strings.
     */
    private long startTime;
    private long endTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBeginPoi() {
        return beginPoi;
    }

    public void setBeginPoi(String beginPoi) {
        this.beginPoi = beginPoi;
    }

    public String getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(String endPoi) {
        this.endPoi = endPoi;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
