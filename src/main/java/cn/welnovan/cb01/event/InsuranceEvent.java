/*
 * Event carrying updated insurance details for a car: the insurer's phone and name, the end date,
 * and the car name. All are strings set only in the constructor.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新保险信息
 */

public class InsuranceEvent {

    private String insurancePhone;//保险电话
    private String insuranceCompany;//保险公司
    private String assureEndDate;//保险到期时间
    private String carName;//车辆名称

    /**
     * The argument order is phone, company, end date, car name. Because all four are strings,
     * swapping two of them still compiles without error.
     */
    public InsuranceEvent(String insurancePhone, String insuranceCompany, String assureEndDate, String carName) {
        this.insurancePhone = insurancePhone;
        this.insuranceCompany = insuranceCompany;
        this.assureEndDate = assureEndDate;
        this.carName = carName;
    }

    public String getInsurancePhone() {
        return insurancePhone;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getAssureEndDate() {
        return assureEndDate;
    }

    public String getCarName() {
        return carName;
    }
}
