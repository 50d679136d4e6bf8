/*
 * Event carrying the result of the add-authorisation flow: the chosen car vins, the permission
 * flags joined with #, and the deadline. All three are set only in the constructor and have no
 * setters.
 */
package cn.welnovan.cb01.event;

/**
 * function:添加授权完成：选中车辆 vin、权限位 (以 # 分隔) 和授权期限
 */

public class AddEmpowerDoneEvent {

    private String vins;//选中车辆的 vin
    /**
     * In 1#1#0#1#1 each position stands for one permission, with 1 meaning granted and 0 meaning
     * not granted.
     */
    private String permissions;//权限, 如 1#1#0#1#1
    private String deadline;//授权期限

    public AddEmpowerDoneEvent(String vins, String permissions, String deadline) {
        this.vins = vins;
        this.permissions = permissions;
        this.deadline = deadline;
    }

    public String getVins() {
        return vins;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getDeadline() {
        return deadline;
    }
}
