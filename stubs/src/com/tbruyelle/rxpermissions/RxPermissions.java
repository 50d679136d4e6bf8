// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, old getInstance(ctx).request API):
// request(String...) emits true when every permission is granted. Missing ones are asked of the
// platform through a headless fragment added to the Activity passed in, and the answer is emitted
// when onRequestPermissionsResult arrives. Without an Activity nothing can be asked: false.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsRequest";

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    /**
     * Builds a new instance on every call, whereas the library's old getInstance keeps one shared
     * instance.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    deliver(subscriber, true);
                } else if (!(mContext instanceof Activity) || Build.VERSION.SDK_INT < 23) {
                    deliver(subscriber, false);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            askPlatform((Activity) mContext, missing.toArray(new String[0]), subscriber);
                        }
                    });
                }
            }
        });
    }

    private static void deliver(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    private static void askPlatform(Activity activity, String[] permissions,
                                    Subscriber<? super Boolean> subscriber) {
        if (activity.isFinishing()) {
            deliver(subscriber, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.mSubscriber = subscriber;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /** Asks for its permissions once created and removes itself when the answer comes. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        Subscriber<? super Boolean> mSubscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mSubscriber == null || savedInstanceState != null) {
                // Recreated after the asker went away: nobody waits for this answer.
                removeSelf();
                return;
            }
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            removeSelf();
            if (mSubscriber != null) {
                deliver(mSubscriber, granted);
                mSubscriber = null;
            }
        }

        private void removeSelf() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
