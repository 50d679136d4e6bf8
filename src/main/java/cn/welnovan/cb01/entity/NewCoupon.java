/*
 * Holds one coupon record as a mutable bean with no behaviour of its own. Each private field is
 * read and written only through its matching getter and setter, which return or store the value as
 * given, with no checks, copies or conversions. Reference fields stay null and int fields stay 0
 * until set. Nothing ties the fields to one another, so callers must keep related values such as
 * counts and date ranges consistent themselves.
 */
package cn.welnovan.cb01.entity;

public class NewCoupon {

    /**
     * Typed Object, so any value can be stored here, and readers must check the runtime type
     * before casting it.
     */
    private Object createTime;
    private String couponid;
    private String car4s;
    private String code;
    private String status;
    private String startDate;
    private String endDate;
    /**
     * A plain int, so an unset coupon reads as 0 rather than null; no range of allowed codes is
     * checked.
     */
    private int ctype;
    private String item;
    private String name;
    private String content;
    private String demo;
    /**
     * totalnum, receivenum and usenum are independent ints. Nothing keeps receivenum within
     * totalnum or usenum within receivenum, and the setters accept negative values.
     */
    private int totalnum;
    private int receivenum;
    private int usenum;
    private String creator;
    /**
     * Like createTime, useLimit and sendnethod are typed Object and carry no type guarantee for
     * readers.
     */
    private Object useLimit;
    private Object sendnethod;
    private String sender;
    /**
     * sendDate and sendEndDate are raw strings, as are startDate and endDate. No date format is
     * parsed and no start-before-end order is enforced.
     */
    private String sendDate;
    private String sendEndDate;
    /**
     * An int here, whereas the usestatus of OrderDetails.CouponsBean is a String, so copying a
     * value between the two classes needs an explicit conversion.
     */
    private int usestatus;
    /**
     * Kept as a String, so any arithmetic on the discount requires the caller to parse it first.
     */
    private String discount;//折扣
    private String itemname;//卡券名称
    private String cuserid;//用户id
    private String changecode;
    private String cartype;
    private String carbrandnum;
    private String vin;

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCar4s() {
        return car4s;
    }

    public void setCar4s(String car4s) {
        this.car4s = car4s;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getReceivenum() {
        return receivenum;
    }

    public void setReceivenum(int receivenum) {
        this.receivenum = receivenum;
    }

    public int getUsenum() {
        return usenum;
    }

    public void setUsenum(int usenum) {
        this.usenum = usenum;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Object getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(Object useLimit) {
        this.useLimit = useLimit;
    }

    public Object getSendnethod() {
        return sendnethod;
    }

    public void setSendnethod(Object sendnethod) {
        this.sendnethod = sendnethod;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSendEndDate() {
        return sendEndDate;
    }

    public void setSendEndDate(String sendEndDate) {
        this.sendEndDate = sendEndDate;
    }

    /**
     * These accessor pairs are declared in a different order from the fields, which has no effect
     * on behaviour.
     */
    public String getCarbrandnum() {
        return carbrandnum;
    }

    public void setCarbrandnum(String carbrandnum) {
        this.carbrandnum = carbrandnum;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getChangecode() {
        return changecode;
    }

    public void setChangecode(String changecode) {
        this.changecode = changecode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    /**
     * Returns the primitive value, so a coupon whose usestatus was never set reports 0.
     */
    public int getUsestatus() {
        return usestatus;
    }

    public void setUsestatus(int usestatus) {
        this.usestatus = usestatus;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Stores the vin as given; no length or character check is made, and null is accepted.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
