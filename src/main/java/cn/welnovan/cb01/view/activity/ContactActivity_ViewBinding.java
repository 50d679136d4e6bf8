/*
 * Binds ContactActivity's views and sends taps on the add, back and retry buttons to one handler,
 * target.onClick(View). Each button is looked up once, cast to its field type, and kept in its own
 * field so that unbind can detach its listener later. The edit text, list, scroll view and
 * progress bar are only bound and get no handler.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View view2131755225;

  private View view2131755226;

  private View view2131755228;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // The root layout field is bound from the activity_contact id.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // A missing id, or a view of the wrong class, throws here, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.mAddBtn, "field 'mAddBtn'", ImageButton.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button, which lets the single handler tell the three buttons apart, for
        // example by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageButton.class);
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.mUsernameEdit, "field 'mUsernameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mReTryBtn, "field 'mReTryBtn' and method 'onClick'");
    target.mReTryBtn = Utils.castView(view, R.id.mReTryBtn, "field 'mReTryBtn'", Button.class);
    view2131755228 = view;
    // Retry reaches the same onClick as the two buttons above; debouncing ignores a repeat tap
    // while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // Calling unbind twice throws; the fields are nulled only after target has been detached from
    // this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mScrollView = null;
    target.mAddBtn = null;
    target.mBackBtn = null;
    target.mUsernameEdit = null;
    target.mReTryBtn = null;
    target.mRecycler = null;
    target.mProgressBar = null;

    // Each listener holds target, so the listeners are removed to stop the views from keeping the
    // activity reachable.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
  }
}
