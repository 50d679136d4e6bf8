/*
 * Connects EvaluateFragmentDialog to its inflated layout. The constructor looks up each view by
 * id, checks its type and stores it in the dialog's package-visible fields. It also installs
 * debouncing click listeners on the close, next and done buttons, and all three forward to the
 * dialog's single onClick. Those three views are kept here so that unbind can remove their
 * listeners. unbind nulls every bound field in the dialog and may succeed only once.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class EvaluateFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private EvaluateFragmentDialog target;

  /**
   * Holds the close button so unbind can remove its listener.
   */
  private View view2131755519;

  /**
   * Holds the Next button for the same reason.
   */
  private View view2131755285;

  /**
   * Holds the Done button for the same reason.
   */
  private View view2131755538;

  /**
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public EvaluateFragmentDialog_ViewBinding(final EvaluateFragmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the field named in the message, when the id is not found
    // in source or the view is of another type, so a layout that no longer matches fails here.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.mUserImg, "field 'mUserImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // Looked up as a plain View so it can both fill the field, after castView, and be kept as the
    // click target for unbind.
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.mCloseBtn, "field 'mCloseBtn'", ImageButton.class);
    view2131755519 = view;
    // The debouncing listener ignores a click arriving too soon after another, so a quick double
    // tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleText1 = Utils.findRequiredViewAsType(source, R.id.mTitleText1, "field 'mTitleText1'", TextView.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.mRatingBar1, "field 'mRatingBar1'", RatingBar.class);
    target.mLevelText1 = Utils.findRequiredViewAsType(source, R.id.mLevelText1, "field 'mLevelText1'", TextView.class);
    target.mTitleText2 = Utils.findRequiredViewAsType(source, R.id.mTitleText2, "field 'mTitleText2'", TextView.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.mRatingBar2, "field 'mRatingBar2'", RatingBar.class);
    target.mLevelText2 = Utils.findRequiredViewAsType(source, R.id.mLevelText2, "field 'mLevelText2'", TextView.class);
    target.mTitleText3 = Utils.findRequiredViewAsType(source, R.id.mTitleText3, "field 'mTitleText3'", TextView.class);
    target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.mRatingBar3, "field 'mRatingBar3'", RatingBar.class);
    target.mLevelText3 = Utils.findRequiredViewAsType(source, R.id.mLevelText3, "field 'mLevelText3'", TextView.class);
    target.mTitleText4 = Utils.findRequiredViewAsType(source, R.id.mTitleText4, "field 'mTitleText4'", TextView.class);
    target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.mRatingBar4, "field 'mRatingBar4'", RatingBar.class);
    target.mLevelText4 = Utils.findRequiredViewAsType(source, R.id.mLevelText4, "field 'mLevelText4'", TextView.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.mLevelLayout, "field 'mLevelLayout'", LinearLayout.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.mContentEdit, "field 'mContentEdit'", EditText.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", TextInputLayout.class);
    // Same pattern for Next and Done; the shared onClick tells the three apart by view id.
    view = Utils.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.mNextBtn, "field 'mNextBtn'", Button.class);
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDoneBtn, "field 'mDoneBtn' and method 'onClick'");
    target.mDoneBtn = Utils.castView(view, R.id.mDoneBtn, "field 'mDoneBtn'", Button.class);
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEvaLayout1 = Utils.findRequiredViewAsType(source, R.id.mEvaLayout1, "field 'mEvaLayout1'", LinearLayout.class);
    target.mEvaLayout2 = Utils.findRequiredViewAsType(source, R.id.mEvaLayout2, "field 'mEvaLayout2'", LinearLayout.class);
    target.mEvaLayout3 = Utils.findRequiredViewAsType(source, R.id.mEvaLayout3, "field 'mEvaLayout3'", LinearLayout.class);
    target.mEvaLayout4 = Utils.findRequiredViewAsType(source, R.id.mEvaLayout4, "field 'mEvaLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragmentDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog no longer refers to the view tree once its views are gone.
    target.mUserImg = null;
    target.mTitleText = null;
    target.mCloseBtn = null;
    target.mTitleText1 = null;
    target.mRatingBar1 = null;
    target.mLevelText1 = null;
    target.mTitleText2 = null;
    target.mRatingBar2 = null;
    target.mLevelText2 = null;
    target.mTitleText3 = null;
    target.mRatingBar3 = null;
    target.mLevelText3 = null;
    target.mTitleText4 = null;
    target.mRatingBar4 = null;
    target.mLevelText4 = null;
    target.mLevelLayout = null;
    target.mContentEdit = null;
    target.mContentLayout = null;
    target.mNextBtn = null;
    target.mDoneBtn = null;
    target.mEvaLayout1 = null;
    target.mEvaLayout2 = null;
    target.mEvaLayout3 = null;
    target.mEvaLayout4 = null;

    // Listeners are removed so the kept views no longer point back to the dialog through this
    // binding.
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
  }
}
