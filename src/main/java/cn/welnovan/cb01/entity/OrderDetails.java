/*
 * Groups the data of one order into a mutable bean. Its scalar fields, two typed lists and two
 * static nested beans are all reached through plain getters and setters. OrderDetails holds the
 * top-level values and refers to ItemsBean entries through items and to CouponsBean entries
 * through coupons. Both nested classes are static, so they can be built and filled without an
 * enclosing OrderDetails. No method validates, copies or derives anything: each setter stores its
 * argument and each getter returns the stored value or reference.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

public class OrderDetails {

    private String createTime;
    /**
     * Typed Object, like confirmUuid, cancelDemo, cancelDemo1, evaluate, operator, demos,
     * couponList and userImg, so any value fits and readers must check its type before casting.
     */
    private Object alarmUuid;
    private String repairUuid;
    private String repairName;
    private String arriveDate;
    /**
     * An int, whereas takeHour and putHour are Strings, so hour values in this class are held in
     * two different forms and comparing them needs a conversion.
     */
    private int arriveHour;
    private String contactor;
    private String contactMethod;
    /**
     * A separate int that no code computes from coupons. Setting the coupons list leaves couponNum
     * unchanged, so the two can disagree unless the caller updates both.
     */
    private int couponNum;
    /**
     * takeCar and puCar are plain ints that default to 0. No setter limits them to particular
     * values.
     */
    private int takeCar;
    private int puCar;
    private String vin;
    private String adviserUuid;
    private Object confirmUuid;
    private String adviserName;
    /**
     * tadress, tlongitude and tlatitude are kept as strings, so the coordinates are never parsed
     * or range-checked here.
     */
    private String tadress;
    private String tlongitude;
    private String tlatitude;
    private String takeHour;
    /**
     * An int flag that defaults to 0 when it is never set.
     */
    private int autoComfirm;
    /**
     * An int at order level, while CouponsBean.status is a String, so the two status fields cannot
     * be compared directly.
     */
    private int status;
    private String confirmDate;
    private String inShopDate;
    private String outShopDate;
    private String commentDate;
    private Object cancelDemo;
    private Object cancelDemo1;
    /**
     * evaluate1 to evaluate5 are five independent strings, and evaluate is an Object. No method
     * combines or checks them against one another.
     */
    private String evaluate1;
    private String evaluate2;
    private String evaluate3;
    private String evaluate4;
    private String evaluate5;
    private Object evaluate;
    private Object operator;
    private String orderNo;
    private String userNo;
    private String carNo;
    private String rtype;
    private String itemName;
    private Object demos;
    /**
     * Distinct from the typed coupons list. Filling one of the two fields does not fill the other.
     */
    private Object couponList;
    private String code4s;
    private String carBrandNum;
    private String carType;
    /**
     * padress, plongitude and platitude mirror the t-prefixed address and coordinate trio, again
     * as unparsed strings.
     */
    private String padress;
    private String plongitude;
    private String platitude;
    /**
     * A plain int that defaults to 0; no range is enforced.
     */
    private int rday;
    private String putHour;
    private String creator;
    private Object userImg;
    /**
     * Holds the list reference passed to setItems and is null until that call is made.
     */
    private List<ItemsBean> items;
    /**
     * Holds the coupons list reference as given. It is independent of couponNum and of couponList.
     */
    private List<CouponsBean> coupons;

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

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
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

    public int getTakeCar() {
        return takeCar;
    }

    public void setTakeCar(int takeCar) {
        this.takeCar = takeCar;
    }

    public int getPuCar() {
        return puCar;
    }

    public void setPuCar(int puCar) {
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

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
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

    public String getPutHour() {
        return putHour;
    }

    public void setPutHour(String putHour) {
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

    /**
     * Returns the stored list itself, so changes made through the result are visible in this
     * object. Callers must handle null when items was never set.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show through
     * getItems. Passing null clears the field.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * Stores the list reference directly and does not touch couponNum.
     */
    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Describes one entry of the items list. itemUuid and reservationUuid are plain strings, and
     * no link to this order or to any other record is checked.
     */
    public static class ItemsBean {

        private String uuid;
        private String createTime;
        /**
         * An int that defaults to 0. The position of an entry in the items list is not derived
         * from seqNo, so sorting by it is up to the caller.
         */
        private int seqNo;
        private String itemUuid;
        private String reservationUuid;
        private String itemName;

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

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }

    /**
     * Describes one entry of the coupons list. It overlaps NewCoupon but differs from it:
     * totalNum, receiveNum, useNum and sendMethod use camel case, it adds itemName and items,
     * usestatus is a String, and sendDate and sendEndDate are Objects. Converting between the two
     * classes therefore needs a field-by-field mapping.
     */
    public static class CouponsBean {

        private Object createTime;
        private String vin;
        private String couponid;
        private String car4s;
        private String code;
        private String status;
        private String startDate;
        private String endDate;
        private int ctype;
        private String itemName;
        private String item;
        /**
         * Typed Object, unlike the parent's List<ItemsBean> items, so no element type is
         * guaranteed here.
         */
        private Object items;

        /**
         * This accessor pair sits between field declarations. Java resolves fields regardless of
         * declaration order, so the placement changes nothing.
         */
        public Object getItems() {
            return items;
        }

        public void setItems(Object items) {
            this.items = items;
        }

        private String name;
        private String content;
        private String demo;
        /**
         * totalNum, receiveNum and useNum are independent ints, and no relation between them is
         * enforced.
         */
        private int totalNum;
        private int receiveNum;
        private int useNum;
        private String creator;
        private Object useLimit;
        private Object sendMethod;
        private String sender;
        /**
         * sendDate and sendEndDate are typed Object here, while the same fields in NewCoupon are
         * Strings.
         */
        private Object sendDate;
        private Object sendEndDate;
        private String discount;
        private String cuserid;
        private String changecode;
        /**
         * A String here, unlike the int usestatus of NewCoupon.
         */
        private String usestatus;
        private String cartype;
        private String carbrandnum;

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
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

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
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

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(int receiveNum) {
            this.receiveNum = receiveNum;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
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

        public Object getSendMethod() {
            return sendMethod;
        }

        public void setSendMethod(Object sendMethod) {
            this.sendMethod = sendMethod;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public Object getSendDate() {
            return sendDate;
        }

        public void setSendDate(Object sendDate) {
            this.sendDate = sendDate;
        }

        public Object getSendEndDate() {
            return sendEndDate;
        }

        public void setSendEndDate(Object sendEndDate) {
            this.sendEndDate = sendEndDate;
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

        public String getChangecode() {
            return changecode;
        }

        public void setChangecode(String changecode) {
            this.changecode = changecode;
        }

        /**
         * Returns text, so callers compare the value as a string rather than as a number.
         */
        public String getUsestatus() {
            return usestatus;
        }

        public void setUsestatus(String usestatus) {
            this.usestatus = usestatus;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getCarbrandnum() {
            return carbrandnum;
        }

        /**
         * Stores the value as given, with no format check; null is accepted.
         */
        public void setCarbrandnum(String carbrandnum) {
            this.carbrandnum = carbrandnum;
        }
    }
}
