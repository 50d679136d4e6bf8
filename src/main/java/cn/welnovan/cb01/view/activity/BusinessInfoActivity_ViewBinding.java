/*
 * Binds the business-info screen's views to the activity's fields and sends taps on the retry text
 * to the activity's onClick; unbind undoes both. The constructor must run after the activity's
 * content view is set, because every lookup searches the given root view. A lookup throws when an
 * id is missing or its view has the wrong type. unbind may run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what makes a second unbind fail.
     */
    private BusinessInfoActivity target;

    /**
     * Kept separately because unbind nulls the activity's mRetryText before the listener still has
     * to be detached from this view.
     */
    private View mRetryTextView;

    @UiThread
    public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
        // Searches from the window's decor view, so any view anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessInfoActivity_ViewBinding(final BusinessInfoActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mShopNameText = Utils.findRequiredViewAsType(source, R.id.mShopNameText, "field 'mShopNameText'", TextView.class);
        target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.mPhoneText, "field 'mPhoneText'", TextView.class);
        target.mServerSiteTitle = Utils.findRequiredViewAsType(source, R.id.mServerSiteTitle, "field 'mServerSiteTitle'", TextView.class);
        target.mSiteRecycler = Utils
                .findRequiredViewAsType(source, R.id.mSiteRecycler, "field 'mSiteRecycler'", RecyclerView.class);
        target.mCarNameLayout = Utils
                .findRequiredViewAsType(source, R.id.mCarNameLayout, "field 'mCarNameLayout'", TagFlowLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mCarNameTitle = Utils.findRequiredViewAsType(source, R.id.mCarNameTitle, "field 'mCarNameTitle'", TextView.class);
        target.mCarNameCard = Utils.findRequiredViewAsType(source, R.id.mCarNameCard, "field 'mCarNameCard'", CardView.class);
        View view;
        // Fetched untyped first so the same view can be both the field and the click source. The
        // description names the field and the method, so an error for a missing id points at both.
        view = Utils.findRequiredView(source, R.id.mRetryText, "field 'mRetryText' and method 'onClick'");
        target.mRetryText = Utils.castView(view, R.id.mRetryText, "field 'mRetryText'", TextView.class);
        mRetryTextView = view;
        // Through ButterKnife's debouncer, a tap that arrives before the main thread runs the
        // re-enable posted by the previous tap is dropped. A fast double tap therefore calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mShopNameText = null;
        target.mPhoneText = null;
        target.mServerSiteTitle = null;
        target.mSiteRecycler = null;
        target.mCarNameLayout = null;
        target.mRefreshLayout = null;
        target.mRootLayout = null;
        target.mCarNameTitle = null;
        target.mCarNameCard = null;
        target.mRetryText = null;
        target.mRetryLayout = null;
        target.mContentLayout = null;

        // Without this, a later tap would call onClick on an activity whose view fields are
        // already null.
        mRetryTextView.setOnClickListener(null);
        mRetryTextView = null;
    }
}
