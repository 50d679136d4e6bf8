/*
 * Holds one coupon's data (identifier, code, validity dates, type, item, amount or discount, issue
 * counts, sending details, target vehicle, usage state) through getter and setter pairs, plus an
 * isChecked flag that stores a selection state. Most values are Strings or Objects stored without
 * parsing or validation, so dates and money-like values stay as text. equals and hashCode are
 * inherited from Object, so two instances with the same couponid are still different objects
 * unless compared field by field. Accessor names for the date fields do not match their field
 * names in case.
 */
package cn.welnovan.cb01.entity;

/**
 * 优惠券信息bean
 */
public class Coupon{

    /**
     * 优惠卷uuid
     */
    private String couponid;
    /**
     * A String with no accessor logic; set and read only through setCar4s and getCar4s.
     */
    private String car4s;
    /**
     * 优惠券码
     */
    private String code;
    /**
     * 优惠卷状态
     */
    private String status;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 优惠卷类型
     */
    private int ctype;
    /**
     * 项目号
     */
    private String item;
    /**
     * 优惠卷名称
     */
    private String name;
    /**
     * 减免金额
     */
    private String content;
    /**
     * demo and the fields through changecode have no documentation; their accessors store and
     * return values unchanged.
     */
    private String demo;
    /**
     * totalnum, receivenum and usenum are independent ints that default to 0. The class never
     * checks that usenum is at most receivenum or that receivenum is at most totalnum, so a
     * remaining count must be computed and checked by the caller.
     */
    private int totalnum;
    private int receivenum;
    private int usenum;
    private String creator;
    /**
     * Typed Object, so the caller must test the runtime type before using it as a limit.
     */
    private Object useLimit;
    /**
     * The name sendnethod is used as is by its accessors getSendnethod and setSendnethod, so any
     * code that maps by name must use this exact spelling.
     */
    private Object sendnethod;
    private String sender;
    private String senddate;
    private String sendenddate;
    private String carbrandnum;
    private String cartype;
    private String changecode;
    /**
     * 减免比例
     */
    private String discount;
    /**
     * 使用状态
     */
    private  String usestatus;
    /**
    *user_id
     */
    private String cuserid;
    /**
     * 项目名
     */
    private String itemname;
    /**
     * 车vin
     */
    private String vin;
    /**
     * An Object, while startDate, endDate and the send dates are Strings; reading it needs a type
     * check.
     */
    private Object createTime;
    /**
     * 是否被选中
     */
    private boolean isChecked;

    /**
     * Boolean accessor pair isChecked/setChecked, so a bean-style property name would be "checked"
     * while the field itself is isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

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

    /**
     * Named getStartdate and setStartdate with a lower-case "d" while the field is startDate. Code
     * that maps fields directly sees startDate, while code that maps through accessor names sees
     * startdate.
     */
    public String getStartdate() {
        return startDate;
    }

    public void setStartdate(String startdate) {
        this.startDate = startdate;
    }

    /**
     * Same naming split as the start date: the accessors say enddate, the field is endDate.
     */
    public String getEnddate() {
        return endDate;
    }

    public void setEnddate(String enddate) {
        this.endDate = enddate;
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

    /**
     * Kept as a String, so no numeric parsing happens here and a non-numeric value is accepted.
     * Arithmetic needs the caller to parse it and handle a NumberFormatException or a null.
     */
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

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getSendenddate() {
        return sendenddate;
    }

    public void setSendenddate(String sendenddate) {
        this.sendenddate = sendenddate;
    }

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

    /**
     * Also a String with no parsing, separate from content; nothing in the class decides which of
     * the two applies.
     */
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
     * usestatus is a separate String from status, and neither setter updates the other.
     */
    public String getUsestatus() {
        return usestatus;
    }

    public void setUsestatus(String usestatus) {
        this.usestatus = usestatus;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
