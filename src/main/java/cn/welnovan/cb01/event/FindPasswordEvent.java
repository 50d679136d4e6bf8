/*
 * Event carrying the phone number and new password after a password reset so that a login can
 * follow. Both values are set only in the constructor.
 */
package cn.welnovan.cb01.event;

/**
 * function:找回密码成功后自动登录，携带手机号和新密码
 */

public class FindPasswordEvent {

    private String phone;//手机号
    private String password;//新密码

    public FindPasswordEvent(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
