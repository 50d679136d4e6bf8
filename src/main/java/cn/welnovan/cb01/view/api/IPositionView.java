/*
 * Receives the car position as latitude then longitude doubles, or an error message.
 */
package cn.welnovan.cb01.view.api;

public interface IPositionView extends IBaseView {

    void locationCarSuccess(double latitude,double longitude);

    void locationCarFailed(String errorMessage);
}
