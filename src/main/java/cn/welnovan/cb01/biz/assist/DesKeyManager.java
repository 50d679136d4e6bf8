/*
 * Supplies a key string to callers through OnDesKeyListener, either read from the QuickSimpleIO
 * store under "desKey" or fetched from the init.do endpoint. Each network path maps the
 * HttpResultNormal wrapper to its DesKey payload with DesKeyFunc, runs the request on the io
 * scheduler and reads getDesKey() in onNext. requestDesKeyFirst always goes to the network and
 * never touches the store. Both getDesKey overloads try the store first and write back a fetched
 * key, so once a key is stored, later calls return it without a request.
 */
package cn.welnovan.cb01.biz.assist;

import cn.welnovan.cb01.entity.DesKey;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.QuickSimpleIO;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DesKeyManager {

    /**
     * Skips the store and does not save the result. With no observeOn, the listener runs on an io
     * scheduler thread, and a failure is only printed, so the listener is not called at all.
     */
    public static void requestDesKeyFirst(final OnDesKeyListener listener) {
        RetrofitManager.getInstance().getService().getDesKey()
                .map(new DesKeyFunc<DesKey>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<DesKey>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DesKey desKey) {
                        listener.onDesKeyGetSuccess(desKey.getDesKey());
                    }
                });
    }

    public static void getDesKey(final OnDesKeyListener listener) {
        String key = QuickSimpleIO.getInstance().getString("desKey");
        // Null and empty both count as missing, so an empty stored value triggers a fresh request.
        if (key == null || key.equals("")) {
            RetrofitManager.getInstance().getService().getDesKey()
                    .map(new DesKeyFunc<DesKey>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<DesKey>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(DesKey desKey) {
                            // The key is saved before the listener is notified, so a listener that
                            // calls getDesKey again reads the stored value instead of starting a
                            // second request.
                            QuickSimpleIO.getInstance().setString("desKey", desKey.getDesKey());
                            listener.onDesKeyGetSuccess(desKey.getDesKey());
                        }
                    });
        } else {
            // On a store hit the listener is called synchronously on the caller's thread, before
            // this method returns.
            listener.onDesKeyGetSuccess(key);
        }
    }

    /**
     * Same flow as getDesKey(listener), except that a fetched key is delivered on the Android main
     * thread and failures are passed to subscriber.onError. The subscriber receives nothing else,
     * and nothing at all on a store hit.
     */
    public static void getDesKey(final OnDesKeyListener listener, final Subscriber subscriber) {
        String key = QuickSimpleIO.getInstance().getString("desKey");
        if (key == null || key.equals("")) {
            RetrofitManager.getInstance().getService().getDesKey()
                    .map(new DesKeyFunc<DesKey>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DesKey>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(DesKey desKey) {
                            QuickSimpleIO.getInstance().setString("desKey", desKey.getDesKey());
                            listener.onDesKeyGetSuccess(desKey.getDesKey());
                        }
                    });
        } else {
            listener.onDesKeyGetSuccess(key);
        }
    }

    /**
     * Unwraps the response to its data field, which is all the callers above read.
     */
    private static class DesKeyFunc<T> implements Func1<HttpResultNormal<T>, T> {

        @Override
        public T call(HttpResultNormal<T> httpResult) {
            return httpResult.getData();
        }
    }

    public interface OnDesKeyListener {

        void onDesKeyGetSuccess(String key);
    }
}
