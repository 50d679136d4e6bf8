/*
 * Holds the DES key string returned by init.do, with only a getter and a setter.
 */
package cn.welnovan.cb01.entity;

/**
 * init.do 返回的 DES 加密密钥
 */

public class DesKey {

    private String desKey;

    public String getDesKey() {
        return desKey;
    }

    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }
}
