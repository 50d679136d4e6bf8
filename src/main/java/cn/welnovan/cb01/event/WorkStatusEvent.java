/*
 * Reports a work status as an int together with the vin it belongs to, fixed at construction.
 */
package cn.welnovan.cb01.event;

/**
 * function:更新车辆工作状态
 */

public class WorkStatusEvent {
    private int mWorkStatus;
    private String mVin;

    public WorkStatusEvent(int workStatus,String vin) {
        mWorkStatus = workStatus;
        mVin = vin;
    }

    public int getWorkStatus() {
        return mWorkStatus;
    }

    public String getVin() {
        return mVin;
    }

    @Override
    public String toString() {
        // The int prints unquoted: new WorkStatusEvent(2, "A1") gives
        // WorkStatusEvent{workStatus=2, vin='A1'}.
        final StringBuffer sb = new StringBuffer("WorkStatusEvent{");
        sb.append("workStatus=").append(mWorkStatus);
        sb.append(", vin='").append(mVin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
