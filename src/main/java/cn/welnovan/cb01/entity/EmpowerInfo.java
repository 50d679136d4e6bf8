/*
 * One authorisation granted to another user: who received it, when it began and when it ends, and
 * four permission flags.
 */
package cn.welnovan.cb01.entity;

/**
 * 授权信息: 被授权人和权限 (sqCode 为 1 表示有该权限)
 */

public class EmpowerInfo {

    private String uuid;
    private String userNo;
    private String name;
    private String mobile;
    private String userImg;
    /**
     * Start and end of the authorisation are strings, so any comparison of them needs parsing by
     * the caller.
     */
    private String sqTime1;//授权时间
    private String removeTime;//授权截止时间
    /**
     * Each flag holds 1 when that permission is granted. An unset flag reads 0. The numbering
     * skips 2: this class has flags 1, 3, 4 and 5, while MyCarForEmpower also has sqCode2.
     */
    private int sqCode1;//远程控制
    private int sqCode3;//查看位置
    private int sqCode4;//4S店服务
    private int sqCode5;//消息推送

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getSqTime1() {
        return sqTime1;
    }

    public void setSqTime1(String sqTime1) {
        this.sqTime1 = sqTime1;
    }

    public String getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(String removeTime) {
        this.removeTime = removeTime;
    }

    public int getSqCode1() {
        return sqCode1;
    }

    public void setSqCode1(int sqCode1) {
        this.sqCode1 = sqCode1;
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
}
