/*
 * Wraps a list of Server.List2Bean items. The constructor keeps the caller's list reference, so
 * later changes to that list show through getServerItems.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.Server;

import java.util.List;

/**
 * function:创建订阅时传递的服务项目
 */

public class CreateSubscribeOneIntentEvent {
    private List<Server.List2Bean> serverItems;

    public CreateSubscribeOneIntentEvent(List<Server.List2Bean> serverItems) {
        this.serverItems = serverItems;
    }

    public List<Server.List2Bean> getServerItems() {
        return serverItems;
    }
}
