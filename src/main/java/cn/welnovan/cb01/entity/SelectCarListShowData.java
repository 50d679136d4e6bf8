/*
 * A car offered for choice when granting authorisation: its vin, its display name, and whether the
 * user has ticked it.
 */
package cn.welnovan.cb01.entity;

/**
 * 授权时可选择的车辆
 */

public class SelectCarListShowData {

    private String vin;
    private String carName;
    /**
     * Starts false for each new object, so every car begins unselected.
     */
    private boolean checked;//是否选中

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
