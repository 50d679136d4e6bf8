/*
 * Loads a vehicle's trace over a time range for a view. It reads credentials, the VIN, a day flag
 * and the start and end times from the view, and passes them with a timestamped string to the
 * trace business object. Results arrive on a single held subscriber that routes the response code
 * to the success, login-elsewhere or failure callback. unSubscriber cancels the pending request.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ITraceBiz;
import cn.welnovan.cb01.biz.impl.TraceBiz;
import cn.welnovan.cb01.entity.DayTrace;
import cn.welnovan.cb01.view.api.ITraceView;

import rx.Subscriber;

public class TracePresenter {

    private ITraceBiz mTraceBiz;
    private ITraceView mTraceView;
    private Subscriber<DayTrace> mSubscriber;

    public TracePresenter(ITraceView tv) {
        mTraceView = tv;
        mTraceBiz = new TraceBiz();
    }

    public void loadTrace() {
        mTraceView.showProgress();
        String token = mTraceView.getToken();
        String vin = mTraceView.getVin();
        String stamp = String.valueOf(System.currentTimeMillis());
        // encyStr is the token followed by the millisecond stamp, so token "t" and stamp "5" give
        // "t5".
        String encyStr = token + stamp;
        String imei = mTraceView.getImei();
        int ifday = mTraceView.getIfDay();
        long startTime = mTraceView.getStartTime();
        long endTime = mTraceView.getEndTime();
        // Drops the previous subscriber before making a new one, so only the latest request can
        // update the view.
        unSubscriber();
        mSubscriber=new Subscriber<DayTrace>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mTraceView.hideProgress();
                // Every transport error shows the same fixed connectivity message, whatever the
                // exception says.
                mTraceView.loadTraceFailed("网络连接超时或网络不可用");
            }

            @Override
            public void onNext(DayTrace dayTrace) {
                // The server's verdict is read from resp: "2" passes data1 and the list to the
                // view, "1" reports a login elsewhere, and any other code shows the server's msg.
                switch (dayTrace.getResp()){
                    case "2":
                        mTraceView.loadTraceSuccess(dayTrace.getData1(),dayTrace.getList());
                        break;
                    case "1":
                        mTraceView.loggedInElsewhere();
                        break;
                    default:
                        mTraceView.loadTraceFailed(dayTrace.getMsg());
                        break;
                }

            }
        };
        mTraceBiz.loadTrace(mSubscriber,token,stamp,encyStr,imei,vin,ifday,startTime,endTime);
    }

    public void unSubscriber(){
        if (mSubscriber!=null){
            mSubscriber.unsubscribe();
            mSubscriber=null;
        }
    }
}
