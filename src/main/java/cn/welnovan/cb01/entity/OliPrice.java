/*
 * Today's fuel prices, one double per fuel grade, with the update time as a string.
 */
package cn.welnovan.cb01.entity;

/**
 * 今日油价: 0 号柴油, 90/93/97 号汽油, ct 为更新时间
 */

public class OliPrice {

    /**
     * Each price reads 0.0 when not set, which a caller cannot tell apart from a real price of
     * zero.
     */
    private double p0;
    private double p90;
    private double p93;
    private double p97;
    private String ct;

    public double getP0() {
        return p0;
    }

    public void setP0(double p0) {
        this.p0 = p0;
    }

    public double getP90() {
        return p90;
    }

    public void setP90(double p90) {
        this.p90 = p90;
    }

    public double getP93() {
        return p93;
    }

    public void setP93(double p93) {
        this.p93 = p93;
    }

    public double getP97() {
        return p97;
    }

    public void setP97(double p97) {
        this.p97 = p97;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
