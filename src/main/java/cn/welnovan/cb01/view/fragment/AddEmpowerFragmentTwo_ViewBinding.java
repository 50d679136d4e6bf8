/*
 * ButterKnife binding for AddEmpowerFragmentTwo. The constructor finds each view by ID inside
 * source, casts it, and stores it in the fragment's package-visible fields. It routes clicks on
 * both items to the fragment's onClick(View). unbind() reverses this: it nulls the fields,
 * detaches the listeners, and throws if it is called a second time.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AddEmpowerFragmentTwo_ViewBinding implements Unbinder {
  private AddEmpowerFragmentTwo target;

  /**
   * Kept only so unbind can detach the click listener. The same applies to
   * mEmpowerDeadlineItemView.
   */
  private View mEmpowerItemView;

  private View mEmpowerDeadlineItemView;

  @UiThread
  public AddEmpowerFragmentTwo_ViewBinding(final AddEmpowerFragmentTwo target, View source) {
    this.target = target;

    target.mEmpowerCarText = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarText, "field 'mEmpowerCarText'", TextView.class);
    View view;
    // findRequiredView throws if the ID is missing from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.mEmpowerItem, "field 'mEmpowerItem' and method 'onClick'");
    target.mEmpowerItem = Utils.castView(view, R.id.mEmpowerItem, "field 'mEmpowerItem'", RelativeLayout.class);
    mEmpowerItemView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it. A quick
    // double tap therefore opens one activity or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmpowerDeadlineText = Utils.findRequiredViewAsType(source, R.id.mEmpowerDeadlineText, "field 'mEmpowerDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEmpowerDeadlineItem, "field 'mEmpowerDeadlineItem' and method 'onClick'");
    target.mEmpowerDeadlineItem = Utils.castView(view, R.id.mEmpowerDeadlineItem, "field 'mEmpowerDeadlineItem'", RelativeLayout.class);
    mEmpowerDeadlineItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemoteCheck = Utils.findRequiredViewAsType(source, R.id.mRemoteCheck, "field 'mRemoteCheck'", CheckBox.class);
    target.mLTCheck = Utils.findRequiredViewAsType(source, R.id.mLTCheck, "field 'mLTCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmpowerFragmentTwo target = this.target;
    // A second unbind call fails loudly instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpowerCarText = null;
    target.mEmpowerItem = null;
    target.mEmpowerDeadlineText = null;
    target.mEmpowerDeadlineItem = null;
    target.mRemoteCheck = null;
    target.mLTCheck = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the target fragment.
    mEmpowerItemView.setOnClickListener(null);
    mEmpowerItemView = null;
    mEmpowerDeadlineItemView.setOnClickListener(null);
    mEmpowerDeadlineItemView = null;
  }
}
