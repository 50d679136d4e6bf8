package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.SectionTraceList;

import java.util.List;

/**
 * Supplies start and end times as longs and receives a SectionTraceList list or an error message,
 * with progress show and hide.
 */
public interface ISectionTraceListView extends IBaseView {

    void loadTraceSuccess(List<SectionTraceList> sectionTraceList);

    long getStartTime();

    long getEndTime();

    void loadTraceFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
