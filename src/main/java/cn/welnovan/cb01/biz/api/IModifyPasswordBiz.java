package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;

import rx.Subscriber;

/**
 * oldPassword comes before newPassword; both are Strings, so order is unchecked.
 */
public interface IModifyPasswordBiz {
    void modifyPassword(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String oldPassword, String newPassword);
}
