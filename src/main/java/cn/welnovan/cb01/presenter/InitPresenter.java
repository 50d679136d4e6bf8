/*
 * Fetches the app activity list without a view and publishes its first entry on the default
 * EventBus as a sticky event, so subscribers that register later can still receive it. Errors are
 * only printed, and a null or empty list posts nothing.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IInitBiz;
import cn.welnovan.cb01.biz.impl.InitBiz;
import cn.welnovan.cb01.entity.AppActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 初始化的Presenter
 *
 */

public class InitPresenter {
    private IInitBiz mInitBiz;

    public InitPresenter() {
        this.mInitBiz = new InitBiz();
    }

    //获取应用活动
    public void initAppActivity(final String token, final String imei){
        final String time = String.valueOf(System.currentTimeMillis());
        // The token followed by the millisecond time: for example, "abc" and "1000" give
        // "abc1000".
        String secret = token + time;
        mInitBiz.appActivity(new Subscriber<List<AppActivity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<AppActivity> activities) {
                if (activities != null && activities.size() >0){
                    //以粘性事件发送第一个活动
                    EventBus.getDefault().postSticky(activities.get(0));
                }
            }
        },token,time,secret,imei);
    }
}
