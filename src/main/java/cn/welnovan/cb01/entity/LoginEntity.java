/*
 * User profile returned on login: phone number, display name, avatar address, and a slot for the
 * session token.
 */
package cn.welnovan.cb01.entity;

/**
 * 登录结果: 用户信息. token 不在 data 中返回, 由 biz 从应答的 id 取出后设置.
 */

public class LoginEntity {

    private String mobile;//手机号
    private String name;//用户名
    private String userImg;//头像地址
    /**
     * The token stays null until it is set separately from the reply data, so read it only after
     * that step has run.
     */
    private String token;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
