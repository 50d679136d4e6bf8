/*
 * Holds one record of named values, whose keys and samples are listed in the block comment, as
 * private fields behind plain getters and setters that store and return values without checks. It
 * also carries a selection flag that is not among the listed keys.
 */
package cn.welnovan.cb01.entity;

public class ServerCounselor {
    /**
     * uuid :
     * createTime :
     * seqNo :
     * name :
     * phone :
     * repairUuid :
     * openid : null
     * employeeNo :
     * openAccount : null
     * openName : null
     * status :
     * sel : false
     * userImg :
     * leave : 0
     */

    private String uuid;
    private String createTime;
    /**
     * An int with an empty sample, so it reads 0 until setSeqNo runs.
     */
    private int seqNo;
    private String name;
    private String phone;
    private String repairUuid;
    /**
     * openid, openAccount and openName are Object because their samples are null, so readers must
     * check the runtime type.
     */
    private Object openid;
    private String employeeNo;
    private Object openAccount;
    private Object openName;
    private String status;
    /**
     * sel and isChecked are two independent flags, both false by default; setting one never
     * changes the other.
     */
    private boolean sel;
    private String userImg;
    /**
     * An int with sample 0, so an unset value and a stored 0 look the same.
     */
    private int leave;
    /**
     * Not among the keys in the block comment; its accessors are isChecked and setChecked, and the
     * setter drops the is prefix of the field name.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRepairUuid() {
        return repairUuid;
    }

    public void setRepairUuid(String repairUuid) {
        this.repairUuid = repairUuid;
    }

    public Object getOpenid() {
        return openid;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public Object getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(Object openAccount) {
        this.openAccount = openAccount;
    }

    public Object getOpenName() {
        return openName;
    }

    public void setOpenName(Object openName) {
        this.openName = openName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }
}
