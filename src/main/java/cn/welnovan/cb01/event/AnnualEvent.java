/*
 * Bundles four strings: an annual-check phone, an annual-check date, a purchase date and a car
 * name. The constructor fixes them and getters read them back; no setters exist.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新年检和保养
 */

public class AnnualEvent {

    private String mAnnualPhone;//年检电话
    private String mYearCheckDate;//年检时间
    /**
     * Purchase date, kept as a raw string with no parsing.
     */
    private String mBuyDate;
    private String mCarName;//车辆名称

    public AnnualEvent(String annualPhone,String yearCheckDate,String buyDate,String carName){
        mAnnualPhone = annualPhone;
        mYearCheckDate = yearCheckDate;
        mBuyDate = buyDate;
        mCarName = carName;
    }

    public String getAnnualPhone(){
        return mAnnualPhone;
    }

    public String getYearCheckDate(){
        return mYearCheckDate;
    }

    public String getBuyDate(){
        return mBuyDate;
    }

    public String getCarName(){
        return mCarName;
    }

    @Override
    public String toString() {
        // Each field prints quoted, e.g. annualPhone='p'; a null field prints as 'null' inside the
        // quotes.
        final StringBuffer sb = new StringBuffer("AnnualEvent{");
        sb.append("annualPhone='").append(mAnnualPhone).append('\'');
        sb.append(", yearCheckDate='").append(mYearCheckDate).append('\'');
        sb.append(", buyDate='").append(mBuyDate).append('\'');
        sb.append(", carName='").append(mCarName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
