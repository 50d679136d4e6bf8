/*
 * Carries a car's total mileage as a String, remaining oil mass as an int and its vin, fixed at
 * construction.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新车辆当前信息
 */

public class CurrCarStatusData {

    private String mTotalMileage;//总里程
    private int mRemanentOilMass;//剩余油量
    private String mVin;//车辆vin

    public CurrCarStatusData(String totalMileage, int remanentOilMass, String vin){
        mTotalMileage = totalMileage;
        mRemanentOilMass = remanentOilMass;
        mVin = vin;
    }

    public String getTotalMileage() {
        return mTotalMileage;
    }

    /**
     * Getter spelled getRemanentOilmass with a lowercase m; callers must use that exact name.
     */
    public int getRemanentOilmass() {
        return mRemanentOilMass;
    }

    public String getVin() {
        return mVin;
    }

    @Override
    public String toString() {
        // Mileage and vin print quoted, oil mass unquoted, e.g.
        // CurrCarStatusData{totalMileage='120', remanentOilmass=40, vin='A1'}.
        final StringBuffer sb = new StringBuffer("CurrCarStatusData{");
        sb.append("totalMileage='").append(mTotalMileage).append('\'');
        sb.append(", remanentOilmass=").append(mRemanentOilMass);
        sb.append(", vin='").append(mVin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
