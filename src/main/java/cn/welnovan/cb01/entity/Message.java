/*
 * One message in the user's inbox. It holds the text, the car the message concerns, and int codes
 * that classify the message and record whether it has been read.
 */
package cn.welnovan.cb01.entity;

/**
 * 消息. ptype 消息类型, stype 子类型, read 0 为未读, complete 为授权消息的状态 (0 未过期, -1 已过期). date 由 biz 从 createTime 复制.
 */

public class Message {

    private String uuid;
    private String title;
    private String content;
    private String vin;
    private String carBrand;
    private String carBrandNum;
    private String userNo;
    /**
     * date starts null and is filled only when createTime is copied into it. Until that copy runs,
     * date is null even if createTime is present, so code that displays dates needs the copy to
     * have run first.
     */
    private String createTime;
    private String date;
    /**
     * ptype and stype are plain ints. If they are never set, both read 0.
     */
    private int ptype;
    private int stype;
    /**
     * Because 0 means unread, a message whose read field is never set counts as unread.
     */
    private int read;
    /**
     * The expiry meaning of complete applies only to authorisation messages. Its default of 0
     * reads as not expired.
     */
    private int complete;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandNum() {
        return carBrandNum;
    }

    public void setCarBrandNum(String carBrandNum) {
        this.carBrandNum = carBrandNum;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
