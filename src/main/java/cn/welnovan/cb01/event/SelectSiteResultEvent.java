/*
 * Pairs a list of ServerSite entries with one checked ServerSite. Nothing checks that checkedSite
 * belongs to the list, and both are kept by reference.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.ServerSite;

import java.util.List;

/**
 * function:网点列表及选中的网点
 */

public class SelectSiteResultEvent {
    private List<ServerSite> sites;
    private ServerSite checkedSite;

    public SelectSiteResultEvent(List<ServerSite> sites, ServerSite checkedSite) {
        this.sites = sites;
        this.checkedSite = checkedSite;
    }

    public List<ServerSite> getSites() {
        return sites;
    }

    public ServerSite getCheckedSite() {
        return checkedSite;
    }
}
