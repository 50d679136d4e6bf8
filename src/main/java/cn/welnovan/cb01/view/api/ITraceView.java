/*
 * Supplies start and end times as longs plus the int from getIfDay, and receives trace info with a
 * TracePoint list, both nested in DayTrace, or an error.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.DayTrace;

import java.util.List;

public interface ITraceView extends IBaseView {

    long getStartTime();

    long getEndTime();

    int getIfDay();

    void loadTraceSuccess(DayTrace.TraceInfo points, List<DayTrace.TracePoint> sports);

    void loadTraceFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
