/*
 * Supplies order number, content and rate, all as Strings, and receives success either bare or
 * with an Evaluate object, or a failure message.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Evaluate;

public interface IEvaluateView extends IBaseView {

    String getOrderNo();

    String getContent();

    String getRate();

    void evaluateSuccess();

    void evaluateSuccess(Evaluate evaluate);

    void evaluateFailed(String errorMessage);
}
