/*
 * Coupon-list reply. The status code and message sit at the top level, and data1 holds three
 * coupon lists split by state.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * 优惠券列表应答: data1 中为可用、不可用和失效的优惠券
 */

public class Coupons {

    private String resp;
    private String msg;
    private Data1Bean data1;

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

    public Data1Bean getData1() {
        return data1;
    }

    public void setData1(Data1Bean data1) {
        this.data1 = data1;
    }

    /**
     * canUse 可用, cantUse 不可用, lnvalid 失效
     */
    public static class Data1Bean {

        /**
         * Each of the three lists stays null until it is set, so a caller should check for null
         * before iterating or counting. An absent list is null, not an empty list.
         */
        private List<Coupon> canUse;
        private List<Coupon> cantUse;
        private List<Coupon> lnvalid;

        public List<Coupon> getCanUse() {
            return canUse;
        }

        public void setCanUse(List<Coupon> canUse) {
            this.canUse = canUse;
        }

        public List<Coupon> getCantUse() {
            return cantUse;
        }

        public void setCantUse(List<Coupon> cantUse) {
            this.cantUse = cantUse;
        }

        public List<Coupon> getLnvalid() {
            return lnvalid;
        }

        public void setLnvalid(List<Coupon> lnvalid) {
            this.lnvalid = lnvalid;
        }
    }
}
