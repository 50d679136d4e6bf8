/*
 * Immutable pair of a licence plate and an engine number, fixed at construction and read back only
 * through the two getters.
 */
package cn.welnovan.cb01.event;

/**
 * function:违章查询：当前车辆车牌号和发动机号
 */

public class ViolationEvent {

    private String license;//车牌号
    private String engineNo;//发动机号

    public ViolationEvent(String license, String engineNo) {
        this.license = license;
        this.engineNo = engineNo;
    }

    public String getLicense() {
        return license;
    }

    public String getEngineNo() {
        return engineNo;
    }
}
