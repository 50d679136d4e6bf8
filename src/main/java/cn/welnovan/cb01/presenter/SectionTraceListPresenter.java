/*
 * Loads the trace sections for a vehicle between a start and end time supplied by the view, then
 * hands the list to the view. Each call adds its subscriber to a single CompositeSubscription, and
 * unSubscriber cancels them all together. Under RxJava's CompositeSubscription rules, after
 * unSubscriber has run, any subscriber added later is unsubscribed as soon as it is added, so the
 * presenter cannot be reused for new loads after that.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ISectionTraceListBiz;
import cn.welnovan.cb01.biz.impl.SectionTraceListBiz;
import cn.welnovan.cb01.entity.SectionTraceList;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ISectionTraceListView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class SectionTraceListPresenter {
    private ISectionTraceListBiz mTraceListBiz;
    private ISectionTraceListView mTraceListView;
    /**
     * Created once in the constructor and shared by every call, so it never becomes null in this
     * class.
     */
    private CompositeSubscription mSubscription;

    public SectionTraceListPresenter(ISectionTraceListView traceListView) {
        mTraceListView = traceListView;
        mTraceListBiz = new SectionTraceListBiz();
        mSubscription = new CompositeSubscription();
    }

    public void loadSectionTraceList() {
        mTraceListView.showProgress();

        String token = mTraceListView.getToken();
        String vin = mTraceListView.getVin();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mTraceListView.getImei();
        // The times are longs taken from the view and passed to getSectionTrace as begin then end,
        // before vin.
        long beginTime = mTraceListView.getStartTime();
        long endTime = mTraceListView.getEndTime();

        Subscriber<List<SectionTraceList>> subscriber = new Subscriber<List<SectionTraceList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Same routing as elsewhere: "1" means logged in elsewhere, then HandlerException
                // text, then a fallback that shows the timeout text for a null message or one over
                // 20 characters.
                if ("1".equals(e.getMessage()))
                    mTraceListView.loggedInElsewhere();
                else if (HandlerException.handleException(e) != null)
                    mTraceListView.loadTraceFailed(HandlerException.handleException(e));
                else {
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mTraceListView.loadTraceFailed("网络超时，请检查网络后重试");
                    } else {
                        mTraceListView.loadTraceFailed("获取数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<SectionTraceList> sectionTraceLists) {
                mTraceListView.loadTraceSuccess(sectionTraceLists);
            }
        };

        mTraceListBiz.getSectionTrace(subscriber, token, time, pwd, imei, beginTime, endTime, vin);
        // Added after the request starts, so the request is tracked and unSubscriber can cancel
        // it.
        mSubscription.add(subscriber);
    }

    public void unSubscriber(){
        if (mSubscription!=null){
            mSubscription.unsubscribe();
        }
    }
}
