/*
 * Carries one snapshot of a vehicle's live readings (mileage, remaining oil, cabin temperature,
 * consumption, battery voltage, two lamp states, alarm and fault codes) through getter and setter
 * pairs with no validation. toString builds a one-line text form of every field for logging.
 * Numeric fields default to 0 or 0.0, and carAlarm and defaultCode default to null.
 */
package cn.welnovan.cb01.entity;

import java.util.List;

/**
 * 车当前状态类
 */
public class CarStatus {
    /**
     * 总里程
     */
    private double totalMileage;
    /**
     * 剩余油量
     */

    private int remanentOilmass;

    /**
     * 车内温度
     */

    private double innerTem;
    /**
     * 百公里耗油量
     */

    private double averageWaste;
    /**
     * 电池电压
     */

    private double batteryVoltage;
    /**
     * 保养灯状态
     */

    private int repairLampStatus;
    /**
     * 故障灯状态
     */

    private int engineTroubleLampStatus;
    /**
     * 车辆报警
     */

    private Object carAlarm;
    /**
     * 故障码
     */

    private List defaultCode;

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * An int, so a fractional reading cannot be stored; the setter accepts negative values too.
     */
    public int getRemanentOilmass() {
        return remanentOilmass;
    }

    public void setRemanentOilmass(int remanentOilmass) {
        this.remanentOilmass = remanentOilmass;
    }

    public double getInnerTem() {
        return innerTem;
    }

    public void setInnerTem(double innerTem) {
        this.innerTem = innerTem;
    }

    public double getAverageWaste() {
        return averageWaste;
    }

    public void setAverageWaste(double averageWaste) {
        this.averageWaste = averageWaste;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public int getRepairLampStatus() {
        return repairLampStatus;
    }

    public void setRepairLampStatus(int repairLampStatus) {
        this.repairLampStatus = repairLampStatus;
    }

    public int getEngineTroubleLampStatus() {
        return engineTroubleLampStatus;
    }

    public void setEngineTroubleLampStatus(int engineTroubleLampStatus) {
        this.engineTroubleLampStatus = engineTroubleLampStatus;
    }

    public Object getCarAlarm() {
        return carAlarm;
    }

    public void setCarAlarm(Object carAlarm) {
        this.carAlarm = carAlarm;
    }

    /**
     * A raw List with no element type, so any objects can be put in it; readers must cast each
     * element. The stored list is returned by reference, so changes made through it show up in
     * this instance.
     */
    public List getDefaultCode() {
        return defaultCode;
    }

    public void setDefaultCode(List defaultCode) {
        this.defaultCode = defaultCode;
    }

    @Override
    public String toString() {
        // Appends the fields in declaration order. innerTem, batteryVoltage and both lamp states
        // are wrapped in single quotes even though they are numbers. With totalMileage 1200.5,
        // remanentOilmass 30, innerTem 22.0 and null carAlarm the text begins
        // "CarStatus{totalMileage=1200.5, remanentOilmass=30, innerTem='22.0'" and later contains
        // "carAlarm=null". A null defaultCode likewise prints as "null".
        final StringBuffer sb = new StringBuffer("CarStatus{");
        sb.append("totalMileage=").append(totalMileage);
        sb.append(", remanentOilmass=").append(remanentOilmass);
        sb.append(", innerTem='").append(innerTem).append('\'');
        sb.append(", averageWaste=").append(averageWaste);
        sb.append(", batteryVoltage='").append(batteryVoltage).append('\'');
        sb.append(", repairLampStatus='").append(repairLampStatus).append('\'');
        sb.append(", engineTroubleLampStatus='").append(engineTroubleLampStatus).append('\'');
        sb.append(", carAlarm=").append(carAlarm);
        sb.append(", defaultCode=").append(defaultCode);
        sb.append('}');
        return sb.toString();
    }
}
