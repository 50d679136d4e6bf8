/*
 * Connects AddressActivity's annotated fields to views found under a root view, and routes clicks
 * on five of them to the activity's single onClick. The constructor fills every field and keeps
 * each clickable view in its own field. unbind, usable once, nulls the fields and removes those
 * listeners.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view2131755189;

  private View view2131755191;

  private View view2131755193;

  private View view2131755194;

  private View view2131755198;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // AddressActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageButton.class);
    view2131755189 = view;
    // The debouncing listener drops a click that arrives too soon after another. All five
    // listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and cast in one call for fields that have no click handler.
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.mAddressEdit, "field 'mAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mDeleteBtn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.mDeleteBtn, "field 'mDeleteBtn'", ImageButton.class);
    view2131755191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationBtn, "field 'mLocationBtn' and method 'onClick'");
    target.mLocationBtn = Utils.castView(view, R.id.mLocationBtn, "field 'mLocationBtn'", LinearLayout.class);
    view2131755193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationCarBtn, "field 'mLocationCarBtn' and method 'onClick'");
    target.mLocationCarBtn = Utils.castView(view, R.id.mLocationCarBtn, "field 'mLocationCarBtn'", LinearLayout.class);
    view2131755194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mClearHistoryBtn, "field 'mClearHistoryBtn' and method 'onClick'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.mClearHistoryBtn, "field 'mClearHistoryBtn'", TextView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_address, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.mLocationLayout, "field 'mLocationLayout'", LinearLayout.class);
    target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.mAddressRecycler, "field 'mAddressRecycler'", RecyclerView.class);
    target.mAddressCard = Utils.findRequiredViewAsType(source, R.id.mAddressCard, "field 'mAddressCard'", CardView.class);
    target.mHistoryCard = Utils.findRequiredViewAsType(source, R.id.mHistoryCard, "field 'mHistoryCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mAddressEdit = null;
    target.mDeleteBtn = null;
    target.mLocationBtn = null;
    target.mLocationCarBtn = null;
    target.mRecycler = null;
    target.mClearHistoryBtn = null;
    target.mScrollView = null;
    target.mRootLayout = null;
    target.mLocationLayout = null;
    target.mAddressRecycler = null;
    target.mAddressCard = null;
    target.mHistoryCard = null;

    // Removing the listeners stops the views from holding the activity once the bindings are
    // cleared.
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    view2131755191.setOnClickListener(null);
    view2131755191 = null;
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755194.setOnClickListener(null);
    view2131755194 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
  }
}
