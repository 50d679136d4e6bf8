/*
 * Wraps a list of ServerSite entries; the constructor keeps the caller's list reference rather
 * than a copy.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.ServerSite;

import java.util.List;

/**
 * function:传递网点列表
 */

public class SelectSiteEvent {
    private List<ServerSite> sites;

    public SelectSiteEvent(List<ServerSite> mSites) {
        sites = mSites;
    }

    public List<ServerSite> getSites() {
        return sites;
    }
}
