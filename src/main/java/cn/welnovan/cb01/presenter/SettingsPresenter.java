/*
 * Logs the user out through SettingsBiz, sending only the view's token with no time or imei, and
 * reports the result to the view. Any reply that reaches onNext counts as success, and the
 * HttpResultNormal content is not examined.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ISettingsBiz;
import cn.welnovan.cb01.biz.impl.SettingsBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ISettingsView;

import rx.Subscriber;

public class SettingsPresenter {
    private ISettingsView mSettingsView;
    private ISettingsBiz mSettingsBiz;

    public SettingsPresenter(ISettingsView settingsView) {
        mSettingsView = settingsView;
        mSettingsBiz = new SettingsBiz();
    }

    // 退出登录
    public void logout() {
        mSettingsView.showProgress();

        String token = mSettingsView.getToken();

        Subscriber<HttpResultNormal> logoutSubscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden before routing, so it disappears whichever failure branch
                // follows.
                mSettingsView.hideProgress();
                e.printStackTrace();
                // A "1" message counts as a login on another device even during logout, and goes
                // to loggedInElsewhere rather than logoutFailed.
                if ("1".equals(e.getMessage())) {
                    mSettingsView.loggedInElsewhere();
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mSettingsView.logoutFailed(HandlerException.handleException(e));
                    } else {
                        // For example, a message of "404" is appended to the fixed prefix, while a
                        // null message, or one of 21 or more characters, gives the timeout text.
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mSettingsView.logoutFailed("网络超时，请检查网络后重试");
                        } else {
                            mSettingsView.logoutFailed("获取车辆数据失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                // onCompleted is empty, so the progress indicator is cleared here before reporting
                // success.
                mSettingsView.hideProgress();
                mSettingsView.logoutSuccess();
            }
        };

        // The token is read when logout is called, before the request starts.
        mSettingsBiz.logout(logoutSubscriber, token);
    }

}
