/*
 * Immutable holder of a phone number and a password, fixed in the constructor and handed back
 * unchanged by the two getters.
 */
package cn.welnovan.cb01.event;

/**
 * function:注册成功后自动登录，携带手机号和密码
 */

public class RegisterEvent {

    private String phone;//手机号
    private String password;//密码

    public RegisterEvent(String phone, String password) {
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
