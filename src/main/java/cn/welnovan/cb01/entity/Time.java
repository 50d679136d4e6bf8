/*
 * One bookable visit slot at a repair station on a given date. It holds a slot number, how many
 * places the slot has, how many are already booked, and a local selection mark.
 */
package cn.welnovan.cb01.entity;

/**
 * 可预约的进店时间段. rtime 为时间编号 (Utils.timeNum2timeFrame 转成时间段), tnum 为总数, rnum 为已预约数
 */

public class Time {

    private String rdate;//预约日期
    private String repairUuid;//站点 uuid
    private int rtime;
    private int tnum;
    /**
     * With tnum as the total and rnum as the booked count, tnum 5 and rnum 3 leaves 2 free places.
     * Nothing here checks the two values, so rnum above tnum is not prevented.
     */
    private int rnum;
    private boolean checked;//列表中是否选中, 本地使用

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public String getRepairUuid() {
        return repairUuid;
    }

    public void setRepairUuid(String repairUuid) {
        this.repairUuid = repairUuid;
    }

    public int getRtime() {
        return rtime;
    }

    public void setRtime(int rtime) {
        this.rtime = rtime;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
