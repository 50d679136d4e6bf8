/*
 * Connects FeedBackActivity's annotated fields to the views in its layout and sends taps on the
 * send button to onClick. The constructor taking only the activity uses the window's decor view as
 * the search root. Each lookup throws if a view is missing or of another type, so the layout must
 * contain every id used here. The root layout field is filled from the view with id
 * activity_feed_back_acitivity. unbind clears every field and the button's listener, and a second
 * call throws.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Keeps the send button so unbind can detach its listener after the activity field itself is
   * cleared.
   */
  private View view2131755323;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.Toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'Toolbar'", Toolbar.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.mContentEdit, "field 'mContentEdit'", EditText.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", TextInputLayout.class);
    target.mContactEdit = Utils.findRequiredViewAsType(source, R.id.mContactEdit, "field 'mContactEdit'", EditText.class);
    target.mContactLayout = Utils.findRequiredViewAsType(source, R.id.mContactLayout, "field 'mContactLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.mSendBtn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.mSendBtn, "field 'mSendBtn'", Button.class);
    view2131755323 = view;
    // Debounced: a tap arriving while a previous one is still pending is dropped, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_acitivity, "field 'mRootLayout'", LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Toolbar = null;
    target.mContentEdit = null;
    target.mContentLayout = null;
    target.mContactEdit = null;
    target.mContactLayout = null;
    target.mSendBtn = null;
    target.mRootLayout = null;
    target.mSpinner = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
  }
}
