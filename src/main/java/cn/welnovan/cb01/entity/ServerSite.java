/*
 * A repair station offered for booking, with its id, name and address, plus a local selection
 * mark.
 */
package cn.welnovan.cb01.entity;

/**
 * 服务站点 (维修站)
 */

public class ServerSite {

    /**
     * Identifies the station. Time.repairUuid holds the same kind of id for the booking slots at a
     * station.
     */
    private String uuid;
    private String repairName;//站点名称
    private String address;//站点地址
    private boolean checked;//列表中是否选中, 本地使用

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
