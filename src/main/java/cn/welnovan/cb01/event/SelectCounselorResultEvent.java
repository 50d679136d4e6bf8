/*
 * Wraps one ServerCounselor object, kept by reference as passed and returned unchanged by
 * getCounselor.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.ServerCounselor;

/**
 * function:选中的服务顾问
 */

public class SelectCounselorResultEvent {
    private ServerCounselor counselor;

    public SelectCounselorResultEvent(ServerCounselor counselor) {
        this.counselor = counselor;
    }

    public ServerCounselor getCounselor() {
        return counselor;
    }
}
