/*
 * Name and mobile number of a service contact, held as plain strings with getters and setters.
 */
package cn.welnovan.cb01.entity;

/**
 * 服务联系人
 */

public class Contact {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
