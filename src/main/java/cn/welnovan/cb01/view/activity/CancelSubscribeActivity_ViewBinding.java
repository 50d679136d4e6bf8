/*
 * Assigns the cancel-subscription screen's views to the activity's fields: the toolbar, six
 * checkbox-and-label pairs, the text input and its layout, the commit button, and the containers.
 * Taps on the commit button go to the activity's onClick. Binding must happen after the layout is
 * inflated, because each lookup throws when an id is missing or its view has a different type.
 * unbind clears all of this once, and a second call throws.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class CancelSubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. Its null state is what makes a second unbind fail.
     */
    private CancelSubscribeActivity target;

    /**
     * Held so the commit listener can still be detached after unbind nulls the activity's
     * mCommitBtn field.
     */
    private View mCommitBtnView;

    @UiThread
    public CancelSubscribeActivity_ViewBinding(CancelSubscribeActivity target) {
        // Searches from the decor view, meaning the whole view tree of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelSubscribeActivity_ViewBinding(final CancelSubscribeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mChecked1 = Utils.findRequiredViewAsType(source, R.id.mChecked1, "field 'mChecked1'", CheckBox.class);
        target.mCancelText1 = Utils.findRequiredViewAsType(source, R.id.mCancelText1, "field 'mCancelText1'", TextView.class);
        target.mChecked2 = Utils.findRequiredViewAsType(source, R.id.mChecked2, "field 'mChecked2'", CheckBox.class);
        target.mCancelText2 = Utils.findRequiredViewAsType(source, R.id.mCancelText2, "field 'mCancelText2'", TextView.class);
        target.mChecked3 = Utils.findRequiredViewAsType(source, R.id.mChecked3, "field 'mChecked3'", CheckBox.class);
        target.mCancelText3 = Utils.findRequiredViewAsType(source, R.id.mCancelText3, "field 'mCancelText3'", TextView.class);
        target.mChecked4 = Utils.findRequiredViewAsType(source, R.id.mChecked4, "field 'mChecked4'", CheckBox.class);
        target.mCancelText4 = Utils.findRequiredViewAsType(source, R.id.mCancelText4, "field 'mCancelText4'", TextView.class);
        target.mChecked5 = Utils.findRequiredViewAsType(source, R.id.mChecked5, "field 'mChecked5'", CheckBox.class);
        target.mCancelText5 = Utils.findRequiredViewAsType(source, R.id.mCancelText5, "field 'mCancelText5'", TextView.class);
        target.mChecked6 = Utils.findRequiredViewAsType(source, R.id.mChecked6, "field 'mChecked6'", CheckBox.class);
        target.mCancelText6 = Utils.findRequiredViewAsType(source, R.id.mCancelText6, "field 'mCancelText6'", TextView.class);
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.mContentEdit, "field 'mContentEdit'", EditText.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", TextInputLayout.class);
        View view;
        // The description names both the field and onClick, so the error for a missing button
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.mCommitBtn, "field 'mCommitBtn' and method 'onClick'");
        target.mCommitBtn = Utils.castView(view, R.id.mCommitBtn, "field 'mCommitBtn'", Button.class);
        mCommitBtnView = view;
        // Through ButterKnife's debouncer, a second tap that arrives before the main thread runs
        // the re-enable posted by the first is dropped. This keeps a double tap from calling
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mCommitLayout = Utils.findRequiredViewAsType(source, R.id.mCommitLayout, "field 'mCommitLayout'", CardView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelSubscribeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any further unbind call fails at the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mChecked1 = null;
        target.mCancelText1 = null;
        target.mChecked2 = null;
        target.mCancelText2 = null;
        target.mChecked3 = null;
        target.mCancelText3 = null;
        target.mChecked4 = null;
        target.mCancelText4 = null;
        target.mChecked5 = null;
        target.mCancelText5 = null;
        target.mChecked6 = null;
        target.mCancelText6 = null;
        target.mContentEdit = null;
        target.mContentLayout = null;
        target.mCommitBtn = null;
        target.mCommitLayout = null;
        target.mRootLayout = null;
        target.mScrollView = null;

        // Without this, the button would keep calling onClick on an activity whose view fields are
        // all null.
        mCommitBtnView.setOnClickListener(null);
        mCommitBtnView = null;
    }
}
