/*
 * Carries a single phone-number string, stored exactly as given without format or null checks.
 */
package cn.welnovan.cb01.event;

/**
 * function:制作授权书界面的下一步事件
 */

public class AddEmpowerNextEvent {

    private String mPhone;//被授权人手机号

    public AddEmpowerNextEvent(String phone) {
        mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }
}
