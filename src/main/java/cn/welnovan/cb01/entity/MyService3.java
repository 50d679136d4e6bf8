/*
 * Holds one reservation record as a mutable bean, with a list of ItemsBean entries that each pair
 * a reservation uuid with an item uuid. Every accessor reads or writes its field directly with no
 * validation or derived value, so status, dates and evaluations change only through explicit
 * setter calls. No constructor is declared and equals and hashCode are not overridden. Instances
 * therefore start from default field values and compare by identity.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * ----------- 我的预约 -----------
 *
 */

public class MyService3 {

    /**
     * Date fields such as createTime, arriveDate, confirmDate, inShopDate and outShopDate are
     * Strings, so no format is enforced and ordering them requires parsing first. commentDate is
     * an Object instead.
     */
    private String createTime;
    private String orderNo;
    private Object alarmUuid;
    private String repairUuid;
    private Object repairName;
    private String rtype;
    private String itemName;
    private String arriveDate;
    /**
     * The hour fields use three different types: arriveHour is an int defaulting to 0, takeHour is
     * a String defaulting to null, and putHour is an Object. Code that handles them cannot treat
     * them alike.
     */
    private int arriveHour;
    private String contactor;
    private String contactMethod;
    private Object demos;
    /**
     * couponNum is kept separately from coupons and couponList and is never computed from them, so
     * it stays 0 until setCouponNum is called.
     */
    private int couponNum;
    private String takeCar;
    private Object coupons;
    private Object couponList;
    private String code4s;
    private String vin;
    private String carBrandNum;
    private String carType;
    /**
     * The coordinates plongitude, platitude, tlongitude and tlatitude are Strings. Any arithmetic
     * on them needs parsing, and an invalid number fails only at that point.
     */
    private String padress;
    private String plongitude;
    private String platitude;
    private String adviserUuid;
    private Object confirmUuid;
    private Object adviserName;
    private String tadress;
    private String tlongitude;
    private String tlatitude;
    private String takeHour;
    /**
     * autoComfirm is an int, so any value is accepted, and it reads 0 when never set.
     */
    private int autoComfirm;
    private String status;
    private String confirmDate;
    private String inShopDate;
    private String outShopDate;
    private Object commentDate;
    private Object cancelDemo;
    private Object cancelDemo1;
    /**
     * evaluate1 to evaluate5 are five separate String fields beside the Object field evaluate, and
     * nothing here keeps them in step.
     */
    private String evaluate1;
    private String evaluate2;
    private String evaluate3;
    private String evaluate4;
    private String evaluate5;
    private Object evaluate;
    private Object operator;
    private String userNo;
    private String creator;
    private int rday;
    private Object putHour;
    private Object userImg;
    private String openService;
    /**
     * items starts as null rather than as an empty list. getItems returns the stored list itself,
     * and setItems keeps the caller's reference without copying.
     */
    private List<ItemsBean> items;

    public String getOpenService() {
        return openService;
    }

    public void setOpenService(String openService) {
        this.openService = openService;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getAlarmUuid() {
        return alarmUuid;
    }

    public void setAlarmUuid(Object alarmUuid) {
        this.alarmUuid = alarmUuid;
    }

    public String getRepairUuid() {
        return repairUuid;
    }

    public void setRepairUuid(String repairUuid) {
        this.repairUuid = repairUuid;
    }

    public Object getRepairName() {
        return repairName;
    }

    public void setRepairName(Object repairName) {
        this.repairName = repairName;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public int getArriveHour() {
        return arriveHour;
    }

    public void setArriveHour(int arriveHour) {
        this.arriveHour = arriveHour;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactMethod() {
        return contactMethod;
    }

    public void setContactMethod(String contactMethod) {
        this.contactMethod = contactMethod;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getTakeCar() {
        return takeCar;
    }

    public void setTakeCar(String takeCar) {
        this.takeCar = takeCar;
    }

    /**
     * Uses the field puCar, which is declared after setPuCar. Java allows a method to use a field
     * declared later in the class body.
     */
    public String getPuCar() {
        return puCar;
    }

    public void setPuCar(String puCar) {
        this.puCar = puCar;
    }

    /**
     * Declared between accessors rather than with the other fields, it is still an ordinary
     * instance field that starts as null.
     */
    private String puCar;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAdviserUuid() {
        return adviserUuid;
    }

    public void setAdviserUuid(String adviserUuid) {
        this.adviserUuid = adviserUuid;
    }

    public Object getConfirmUuid() {
        return confirmUuid;
    }

    public void setConfirmUuid(Object confirmUuid) {
        this.confirmUuid = confirmUuid;
    }

    public Object getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(Object adviserName) {
        this.adviserName = adviserName;
    }

    public String getTadress() {
        return tadress;
    }

    public void setTadress(String tadress) {
        this.tadress = tadress;
    }

    public String getTlongitude() {
        return tlongitude;
    }

    public void setTlongitude(String tlongitude) {
        this.tlongitude = tlongitude;
    }

    public String getTlatitude() {
        return tlatitude;
    }

    public void setTlatitude(String tlatitude) {
        this.tlatitude = tlatitude;
    }

    public String getTakeHour() {
        return takeHour;
    }

    public void setTakeHour(String takeHour) {
        this.takeHour = takeHour;
    }

    public int getAutoComfirm() {
        return autoComfirm;
    }

    public void setAutoComfirm(int autoComfirm) {
        this.autoComfirm = autoComfirm;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is a free String with no set of allowed values enforced here, so any text, including
     * null, is stored.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getInShopDate() {
        return inShopDate;
    }

    public void setInShopDate(String inShopDate) {
        this.inShopDate = inShopDate;
    }

    public String getOutShopDate() {
        return outShopDate;
    }

    public void setOutShopDate(String outShopDate) {
        this.outShopDate = outShopDate;
    }

    public Object getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(Object commentDate) {
        this.commentDate = commentDate;
    }

    public Object getCancelDemo() {
        return cancelDemo;
    }

    public void setCancelDemo(Object cancelDemo) {
        this.cancelDemo = cancelDemo;
    }

    public Object getCancelDemo1() {
        return cancelDemo1;
    }

    public void setCancelDemo1(Object cancelDemo1) {
        this.cancelDemo1 = cancelDemo1;
    }

    public String getEvaluate1() {
        return evaluate1;
    }

    public void setEvaluate1(String evaluate1) {
        this.evaluate1 = evaluate1;
    }

    public String getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(String evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public String getEvaluate3() {
        return evaluate3;
    }

    public void setEvaluate3(String evaluate3) {
        this.evaluate3 = evaluate3;
    }

    public String getEvaluate4() {
        return evaluate4;
    }

    public void setEvaluate4(String evaluate4) {
        this.evaluate4 = evaluate4;
    }

    public String getEvaluate5() {
        return evaluate5;
    }

    public void setEvaluate5(String evaluate5) {
        this.evaluate5 = evaluate5;
    }

    public Object getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Object evaluate) {
        this.evaluate = evaluate;
    }

    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    /**
     * orderNo and userNo are Strings that the class never generates, so they stay null until a
     * caller sets them.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * Like puCar, carNo is declared after its accessors and starts as null.
     */
    private String carNo;

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    /**
     * itemName is a String here but an Object in ItemsBean, so moving a value from an item into
     * this field needs a cast or conversion.
     */
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Object getDemos() {
        return demos;
    }

    public void setDemos(Object demos) {
        this.demos = demos;
    }

    public Object getCoupons() {
        return coupons;
    }

    public void setCoupons(Object coupons) {
        this.coupons = coupons;
    }

    public Object getCouponList() {
        return couponList;
    }

    public void setCouponList(Object couponList) {
        this.couponList = couponList;
    }

    public String getCode4s() {
        return code4s;
    }

    public void setCode4s(String code4s) {
        this.code4s = code4s;
    }

    public String getCarBrandNum() {
        return carBrandNum;
    }

    public void setCarBrandNum(String carBrandNum) {
        this.carBrandNum = carBrandNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPadress() {
        return padress;
    }

    public void setPadress(String padress) {
        this.padress = padress;
    }

    public String getPlongitude() {
        return plongitude;
    }

    public void setPlongitude(String plongitude) {
        this.plongitude = plongitude;
    }

    public String getPlatitude() {
        return platitude;
    }

    public void setPlatitude(String platitude) {
        this.platitude = platitude;
    }

    /**
     * rday is an int that defaults to 0 and is never computed from arriveDate or any other date in
     * this class.
     */
    public int getRday() {
        return rday;
    }

    public void setRday(int rday) {
        this.rday = rday;
    }

    public Object getPutHour() {
        return putHour;
    }

    public void setPutHour(Object putHour) {
        this.putHour = putHour;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Object getUserImg() {
        return userImg;
    }

    public void setUserImg(Object userImg) {
        this.userImg = userImg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list, so later changes to that list, or changes made through getItems,
     * show up in this reservation.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A static nested class that needs no enclosing MyService3 instance. Nothing ties
     * reservationUuid to the MyService3 whose items list holds the entry, so a caller must set it.
     */
    public static class ItemsBean {

        /**
         * uuid, createTime and seqNo start as null, null and 0, so an item built without setter
         * calls has no identity values.
         */
        private String uuid;
        private String createTime;
        private int seqNo;
        private String reservationUuid;
        private String itemUuid;
        private Object itemName;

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

        /**
         * The accessors here appear in a different order from the fields, with itemUuid before
         * reservationUuid; the order has no effect on behaviour.
         */
        public String getItemUuid() {
            return itemUuid;
        }

        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getReservationUuid() {
            return reservationUuid;
        }

        public void setReservationUuid(String reservationUuid) {
            this.reservationUuid = reservationUuid;
        }

        public Object getItemName() {
            return itemName;
        }

        /**
         * Accepts any object, and the getter returns it as Object, so readers must check its
         * runtime type before casting.
         */
        public void setItemName(Object itemName) {
            this.itemName = itemName;
        }
    }
}
