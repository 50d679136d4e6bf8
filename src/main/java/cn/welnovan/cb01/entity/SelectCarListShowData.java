package cn.welnovan.cb01.entity;

/**
 * 授权时可选择的车辆
 */

public class SelectCarListShowData {

    private String vin;
    private String carName;
    private boolean chceked;//是否选中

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

    public boolean isChceked() {
        return chceked;
    }

    public void setChceked(boolean chceked) {
        this.chceked = chceked;
    }
}
