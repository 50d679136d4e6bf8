/*
 * Connects the views of MineFragment's inflated layout to its @BindView fields and routes clicks
 * on five of them to MineFragment.onClick; ButterKnife.bind(this, root) in the fragment creates
 * it. The constructor looks up each id in source and fails with the quoted field description if a
 * view is missing or of the wrong type. It keeps the five clickable views in their own fields so
 * unbind() can remove their listeners. unbind() works once: it clears the target, nulls every
 * bound field and detaches those listeners.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.rd.PageIndicatorView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value marks bindings that have already been cleared.
   */
  private MineFragment target;

  /**
   * Each of these five fields keeps one clickable view so that its listener can be removed in
   * unbind().
   */
  private View view2131755559;

  private View view2131755518;

  private View view2131755561;

  private View view2131755564;

  private View view2131755567;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into its typed field and then kept
    // in its own field.
    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // The description string is used only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.mSettingsBtn, "field 'mSettingsBtn' and method 'onClick'");
    target.mSettingsBtn = Utils.castView(view, R.id.mSettingsBtn, "field 'mSettingsBtn'", ImageButton.class);
    view2131755559 = view;
    // DebouncingOnClickListener calls doClick, which forwards to onClick, and it ignores rapid
    // repeat clicks, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUserImg, "field 'mUserImg' and method 'onClick'");
    target.mUserImg = Utils.castView(view, R.id.mUserImg, "field 'mUserImg'", ImageView.class);
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.mUserNameText, "field 'mUserNameText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.mPhoneText, "field 'mPhoneText'", TextView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
    target.mMsgCountText = Utils.findRequiredViewAsType(source, R.id.mMsgCountText, "field 'mMsgCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMsgLayout, "field 'mMsgLayout' and method 'onClick'");
    target.mMsgLayout = Utils.castView(view, R.id.mMsgLayout, "field 'mMsgLayout'", RelativeLayout.class);
    view2131755561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myCarImg = Utils.findRequiredViewAsType(source, R.id.myCarImg, "field 'myCarImg'", ImageView.class);
    target.mCarCountText = Utils.findRequiredViewAsType(source, R.id.mCarCountText, "field 'mCarCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMyCarLayout, "field 'mMyCarLayout' and method 'onClick'");
    target.mMyCarLayout = Utils.castView(view, R.id.mMyCarLayout, "field 'mMyCarLayout'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFeedBackLayout, "field 'mFeedBackLayout' and method 'onClick'");
    target.mFeedBackLayout = Utils.castView(view, R.id.mFeedBackLayout, "field 'mFeedBackLayout'", RelativeLayout.class);
    view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    target.mActivityBanner = Utils.findRequiredViewAsType(source, R.id.mActivityBanner, "field 'mActivityBanner'", ViewPager.class);
    target.mActivityModule = Utils.findRequiredViewAsType(source, R.id.mActivityModule, "field 'mActivityModule'", FrameLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that this binder no longer holds the fragment.
    this.target = null;

    target.mAppBar = null;
    target.mStatusView = null;
    target.mSettingsBtn = null;
    target.mUserImg = null;
    target.mUserNameText = null;
    target.mPhoneText = null;
    target.msgImg = null;
    target.mMsgCountText = null;
    target.mMsgLayout = null;
    target.myCarImg = null;
    target.mCarCountText = null;
    target.mMyCarLayout = null;
    target.mFeedBackLayout = null;
    target.mCarNameText = null;
    target.mActivityBanner = null;
    target.mActivityModule = null;
    target.mIndicator = null;

    // Listeners are removed so the views stop calling into the fragment, and then the view
    // references are dropped.
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755561.setOnClickListener(null);
    view2131755561 = null;
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755567.setOnClickListener(null);
    view2131755567 = null;
  }
}
