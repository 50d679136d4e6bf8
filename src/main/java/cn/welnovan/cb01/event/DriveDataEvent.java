/*
 * Carries three driving figures (mileage, waste and duration), each as a String, plus the vin they
 * belong to. Values are stored verbatim with no parsing or unit handling, so any formatting is the
 * sender's choice.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新车辆行驶数据
 */

public class DriveDataEvent {

    private String driveMileage;
    private String driveWaste;
    private String driveDuration;
    private String vin;

    public DriveDataEvent(String driveMileage, String driveWaste, String driveDuration, String vin) {
        this.driveMileage = driveMileage;
        this.driveWaste = driveWaste;
        this.driveDuration = driveDuration;
        this.vin = vin;
    }

    public String getDriveMileage() {
        return driveMileage;
    }

    public String getDriveWaste() {
        return driveWaste;
    }

    public String getDriveDuration() {
        return driveDuration;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public String toString() {
        // Every field is a String and prints quoted, so new DriveDataEvent("5","0.4","10","A1")
        // gives DriveDataEvent{driveMileage='5', driveWaste='0.4', driveDuration='10', vin='A1'}.
        final StringBuffer sb = new StringBuffer("DriveDataEvent{");
        sb.append("driveMileage='").append(driveMileage).append('\'');
        sb.append(", driveWaste='").append(driveWaste).append('\'');
        sb.append(", driveDuration='").append(driveDuration).append('\'');
        sb.append(", vin='").append(vin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
