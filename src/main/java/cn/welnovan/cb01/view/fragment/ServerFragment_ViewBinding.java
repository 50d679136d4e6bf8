/*
 * Wires a ServerFragment's views and click handling from an inflated layout, and tears that wiring
 * down again. The constructor looks up each required view under source, casts it to the field's
 * type and stores it on the target. For the eight tappable items it also keeps the view in a field
 * of its own and sets a debouncing listener that forwards taps to target.onClick. unbind must run
 * once, after the constructor: it nulls the target's view fields and detaches those eight
 * listeners, so the views no longer hold callbacks into the fragment.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.CircleIcon;

public class ServerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and cleared by unbind, whose null check
   * relies on it to reject a second call.
   */
  private ServerFragment target;

  /**
   * Kept only so unbind can remove the click listener the constructor set on this view; the seven
   * fields below do the same for the other clickable items.
   */
  private View view2131755600;

  private View view2131755601;

  private View view2131755602;

  private View view2131755603;

  private View view2131755604;

  private View view2131755605;

  private View view2131755606;

  private View view2131755607;

  @UiThread
  public ServerFragment_ViewBinding(final ServerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view is not a Toolbar, so a layout without it cannot be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // mStatusView is taken as a plain View with no cast, so any view type in the layout is
    // accepted for it.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mMsgCircle = Utils.findRequiredViewAsType(source, R.id.mMsgCircle, "field 'mMsgCircle'", CircleIcon.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    // The lookup and the cast are split so the same view can be stored in the field and also kept
    // here to receive a listener; the description mentions both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mShopNameText, "field 'mShopNameText' and method 'onClick'");
    target.mShopNameText = Utils.castView(view, R.id.mShopNameText, "field 'mShopNameText'", TextView.class);
    view2131755600 = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set and
    // re-enables itself through the main thread, so a second tap on any bound view before then is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight items forward to the same target.onClick, which has to tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubscribeItem, "field 'mSubscribeItem' and method 'onClick'");
    target.mSubscribeItem = Utils.castView(view, R.id.mSubscribeItem, "field 'mSubscribeItem'", LinearLayout.class);
    view2131755601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mInsuranceItem, "field 'mInsuranceItem' and method 'onClick'");
    target.mInsuranceItem = Utils.castView(view, R.id.mInsuranceItem, "field 'mInsuranceItem'", LinearLayout.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRescueItem, "field 'mRescueItem' and method 'onClick'");
    target.mRescueItem = Utils.castView(view, R.id.mRescueItem, "field 'mRescueItem'", LinearLayout.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOilPriceItem, "field 'mOilPriceItem' and method 'onClick'");
    target.mOilPriceItem = Utils.castView(view, R.id.mOilPriceItem, "field 'mOilPriceItem'", LinearLayout.class);
    view2131755604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mViolationItem, "field 'mViolationItem' and method 'onClick'");
    target.mViolationItem = Utils.castView(view, R.id.mViolationItem, "field 'mViolationItem'", LinearLayout.class);
    view2131755605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAnnualItem, "field 'mAnnualItem' and method 'onClick'");
    target.mAnnualItem = Utils.castView(view, R.id.mAnnualItem, "field 'mAnnualItem'", LinearLayout.class);
    view2131755606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOnlineServiceItem, "field 'mOnlineServiceItem' and method 'onClick'");
    target.mOnlineServiceItem = Utils.castView(view, R.id.mOnlineServiceItem, "field 'mOnlineServiceItem'", LinearLayout.class);
    view2131755607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared through it after this.target is nulled.
    ServerFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null, while the views can be
    // released even though the fragment object lives on.
    target.mToolbar = null;
    target.mStatusView = null;
    target.mMsgCircle = null;
    target.mAppBar = null;
    target.mShopNameText = null;
    target.mSubscribeItem = null;
    target.mInsuranceItem = null;
    target.mRescueItem = null;
    target.mOilPriceItem = null;
    target.mViolationItem = null;
    target.mAnnualItem = null;
    target.mOnlineServiceItem = null;

    // Uses the views held by this binding, because the target's fields were just nulled; removing
    // the listener drops the anonymous listener's reference to the fragment.
    view2131755600.setOnClickListener(null);
    view2131755600 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755604.setOnClickListener(null);
    view2131755604 = null;
    view2131755605.setOnClickListener(null);
    view2131755605 = null;
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
  }
}
