/*
 * Base contract that most screen interfaces here extend; it supplies the token, Imei and Vin
 * strings and a hook for a login made elsewhere.
 */
package cn.welnovan.cb01.view.api;

public interface IBaseView {

    String getToken();

    String getImei();

    String getVin();

    void loggedInElsewhere();
}
