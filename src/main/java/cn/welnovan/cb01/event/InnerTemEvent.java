/*
 * Carries an inside temperature as a double with its vin; the field is named mInTem but read via
 * getInnerTem.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新车内温度
 */

public class InnerTemEvent {
    private double mInTem;
    private String mVin;

    public InnerTemEvent(double innerTem, String vin) {
        mInTem = innerTem;
        mVin = vin;
    }

    public double getInnerTem() {
        return mInTem;
    }

    public String getVin() {
        return mVin;
    }

    @Override
    public String toString() {
        // The double prints in Java's default form, so 23 becomes innerTem=23.0.
        final StringBuffer sb = new StringBuffer("InnerTemEvent{");
        sb.append("innerTem=").append(mInTem);
        sb.append(", vin='").append(mVin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
