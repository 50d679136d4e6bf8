/*
 * Wraps one Violation object, exposed through getViolations although the field and type name are
 * singular.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.Violation;

/**
 * function:违章信息结果
 */

public class ViolationResultEvent {

    private Violation violation;

    public ViolationResultEvent(Violation violations){
        this.violation = violations;
    }

    public Violation getViolations() {
        return violation;
    }
}
