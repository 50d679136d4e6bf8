/*
 * Submits user feedback from a view and reports the outcome back to it. commitFeedback shows
 * progress, collects the token, content, contact and type from the view, and adds the current time
 * in milliseconds. It hands all of this with a subscriber to the business layer, and the
 * subscriber hides progress on either outcome.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IFeedBackBiz;
import cn.welnovan.cb01.biz.impl.FeedbackBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IFeedbackView;

import rx.Subscriber;

/**
 * 反馈的Presenter
 *
 */

public class FeedbackPresenter {

    private IFeedbackView feedbackView;
    private IFeedBackBiz feedBackBiz;

    public FeedbackPresenter(IFeedbackView view) {
        this.feedbackView = view;
        feedBackBiz = new FeedbackBiz();
    }

    /**
     * 提交反馈的请求
     */
    public void commitFeedback() {
        feedbackView.showProgress();
        String token = feedbackView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        // The token with the time appended: for example, token "abc" and time "1000" give
        // "abc1000", which is sent along with both parts.
        String encyStr = token + time;
        String content = feedbackView.getContent();
        String contact = feedbackView.getContact();
        int ctype = feedbackView.getCtype();
        feedBackBiz.commitFeedback(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                feedbackView.hideProgress();
                if ("1".equals(e.getMessage())) {
                    feedbackView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    feedbackView.commitFailed(HandlerException.handleException(e));
                } else {
                    // A message that is null or longer than 20 characters gets the fixed
                    // network-timeout text, while a short one such as "busy" is shown after the
                    // failure prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        feedbackView.commitFailed("网络超时，请检查网络后重试");
                    } else {
                        feedbackView.commitFailed("提交反馈失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                feedbackView.hideProgress();
                feedbackView.commitSuccess();
            }
        }, token, time, encyStr, contact, content, ctype);
    }
}
