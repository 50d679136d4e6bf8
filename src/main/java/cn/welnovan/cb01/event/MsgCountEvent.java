/*
 * Carries one int message count, stored unchecked, so zero or negative values pass through.
 */
package cn.welnovan.cb01.event;

/**
 * function:获取消息数量发布事件
 */

public class MsgCountEvent {
    private int msgCount;

    public MsgCountEvent(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
