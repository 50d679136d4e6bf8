/*
 * Carries four strings (counselorUuid, rdate, repairUuid and vin), set once by the constructor and
 * read by getters.
 */
package cn.welnovan.cb01.event;

/**
 * function:选择服务顾问所需的参数
 */

public class SelectCounselorEvent {
    private String counselorUuid;
    private String rdate;
    private String repairUuid;
    private String vin;

    /**
     * All four parameters are Strings in the order counselorUuid, rdate, repairUuid, vin, so a
     * reordered call still compiles.
     */
    public SelectCounselorEvent(String counselorUuid, String rdate, String repairUuid, String vin) {
        this.counselorUuid = counselorUuid;
        this.rdate = rdate;
        this.repairUuid = repairUuid;
        this.vin = vin;
    }

    public String getCounselorUuid() {
        return counselorUuid;
    }

    public String getRdate() {
        return rdate;
    }

    public String getRepairUuid() {
        return repairUuid;
    }

    public String getVin() {
        return vin;
    }
}
