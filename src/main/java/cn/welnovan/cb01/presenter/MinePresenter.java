/*
 * Uploads an image as bytes from the view together with the token and a time-stamped secret, and
 * reports the result. Progress is shown first and hidden on either outcome. Success passes the
 * returned string to the view, and errors become a handled message or an upload-failed text.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMineBiz;
import cn.welnovan.cb01.biz.impl.MineBiz;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMineView;

import rx.Subscriber;

/**
 * 我的页面Presenter
 *
 */

public class MinePresenter {

    private IMineView mMineView;
    private IMineBiz mMineBiz;

    public MinePresenter(IMineView mineView) {
        this.mMineView = mineView;
        this.mMineBiz = new MineBiz();
    }

    public void postUserImg() {
        mMineView.showProgress();
        String token = mMineView.getToken();
        String time = String.valueOf(System.currentTimeMillis());
        String secret = token + time;
        // The byte array is read from the view once, when the upload starts.
        byte[] bytes = mMineView.getImgBytes();
        mMineBiz.postUserImg(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mMineView.hideProgress();
                e.printStackTrace();
                if (HandlerException.handleException(e) != null) {
                    mMineView.postImgFailed(HandlerException.handleException(e));
                } else {
                    // A null message or one over 20 characters gets the generic network text,
                    // while shorter ones follow the upload-failed prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mMineView.postImgFailed("上传失败，请检查网络后重试");
                    } else {
                        mMineView.postImgFailed("上传失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                mMineView.hideProgress();
                mMineView.postImgSuccess(s);
            }
        }, token, time, secret, bytes);
    }
}
