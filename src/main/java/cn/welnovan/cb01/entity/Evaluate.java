/*
 * Holds one record's worth of plain data in private fields, each read and written only through its
 * own getter and setter, with no validation, copying or derived values. A nested ItemsBean type
 * describes the entries of the items list, so a record and its item rows travel together as one
 * object graph. Fields typed Object accept any value and hand it back unchanged, so callers must
 * know the runtime type and cast it themselves. The class keeps no shared state and needs no call
 * order: any setter may run at any time and as often as wanted, and the last call wins.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every reference
 * field null and every int field 0 until setters run.
 */
public class Evaluate {

    private String createTime;
    /**
     * Declared as Object rather than String, unlike repairUuid below, so getAlarmUuid returns
     * whatever was stored, and a cast to String fails if a non-String value was set.
     */
    private Object alarmUuid;
    private String repairUuid;
    private Object repairName;
    private String arriveDate;
    /**
     * Primitive int: an instance that never had setArriveHour called reports 0, which a caller
     * cannot tell apart from a real value of 0.
     */
    private int arriveHour;
    private String contactor;
    private String contactMethod;
    /**
     * Stored independently of coupons and couponList below; nothing here keeps this count equal to
     * the size of either of them.
     */
    private int couponNum;
    private String takeCar;
    private String puCar;
    private String vin;
    private String adviserUuid;
    private Object confirmUuid;
    private Object adviserName;
    /**
     * tadress, tlongitude and tlatitude form one group of three strings, and padress, plongitude
     * and platitude below form a second; coordinates are kept as text, so any numeric use needs
     * parsing, and no range is checked.
     */
    private String tadress;
    private String tlongitude;
    private String tlatitude;
    private String takeHour;
    /**
     * Kept as an int, not a boolean, so any integer value is accepted as is.
     */
    private int autoComfirm;
    /**
     * Free text; this class defines no allowed values and no transitions between them.
     */
    private String status;
    private String confirmDate;
    private String inShopDate;
    private String outShopDate;
    private Object commentDate;
    private Object cancelDemo;
    private Object cancelDemo1;
    /**
     * These five strings share their names with the five fields of EvaluateTitle, but nothing in
     * this class ties them to that singleton, so any copying between the two is done field by
     * field.
     */
    private String evaluate1;
    private String evaluate2;
    private String evaluate3;
    private String evaluate4;
    private String evaluate5;
    /**
     * A separate Object field, not derived from evaluate1 to evaluate5 and not updated when they
     * change.
     */
    private Object evaluate;
    private Object operator;
    /**
     * orderNo, userNo and carNo are plain strings with no format check; an empty string is stored
     * like any other value.
     */
    private String orderNo;
    private String userNo;
    private String carNo;
    private String rtype;
    private String itemName;
    private Object demos;
    private Object coupons;
    private Object couponList;
    private String code4s;
    private String carBrandNum;
    private String carType;
    private String padress;
    private String plongitude;
    private String platitude;
    /**
     * Same int default as arriveHour: never setting it leaves 0.
     */
    private int rday;
    /**
     * putHour is an Object, while takeHour is a String and arriveHour an int, so the three hour
     * fields each need different handling when read.
     */
    private Object putHour;
    private String creator;
    private Object userImg;
    /**
     * Null until setItems is called; the getter returns this same list object, so adding to or
     * removing from the returned list changes this record's items directly.
     */
    private List<ItemsBean> items;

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

    public String getPuCar() {
        return puCar;
    }

    public void setPuCar(String puCar) {
        this.puCar = puCar;
    }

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

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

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
     * Keeps the caller's list reference without copying it, so the caller and this record share
     * one list afterwards; passing null clears the items.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested type, so an ItemsBean can be created without an enclosing Evaluate and holds
     * no reference back to one; its only link to a record is being held in that record's items
     * list.
     */
    public static class ItemsBean {

        private String createTime;
        /**
         * Stored as given; the items list is neither sorted by seqNo nor checked against it, and
         * duplicates are allowed.
         */
        private int seqNo;
        private String itemUuid;
        private String reservationUuid;
        /**
         * Typed Object here while Evaluate.itemName is a String, so a value read from one cannot
         * go into the other's setter without a cast or conversion.
         */
        private Object itemName;
        private String uuid;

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

        public void setItemName(Object itemName) {
            this.itemName = itemName;
        }
    }
}
