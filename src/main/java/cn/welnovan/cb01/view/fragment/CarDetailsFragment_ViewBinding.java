/*
 * ButterKnife binding for CarDetailsFragment. The constructor finds the progress bar, retry
 * button, ten detail text views and refresh layout by ID inside source. It casts each one and
 * writes it into the fragment's package-visible fields. Only the retry button gets a click
 * listener, which calls the fragment's no-argument onClick. unbind() nulls every field, removes
 * that listener, and throws IllegalStateException if the bindings were already cleared.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class CarDetailsFragment_ViewBinding implements Unbinder {
  private CarDetailsFragment target;

  /**
   * Held only so unbind can detach the retry button's listener.
   */
  private View mReTryBtnView;

  @UiThread
  public CarDetailsFragment_ViewBinding(final CarDetailsFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // Throws if the layout has no view with this ID. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mReTryBtn, "field 'mReTryBtn' and method 'onClick'");
    target.mReTryBtn = Utils.castView(view, R.id.mReTryBtn, "field 'mReTryBtn'", Button.class);
    mReTryBtnView = view;
    // Extra taps are ignored until the main thread resets the debouncer, so a double tap starts
    // one retry request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the fragment's onClick takes no parameters.
        target.onClick();
      }
    });
    target.mBrandText = Utils.findRequiredViewAsType(source, R.id.mBrandText, "field 'mBrandText'", TextView.class);
    target.mCarTypeText = Utils.findRequiredViewAsType(source, R.id.mCarTypeText, "field 'mCarTypeText'", TextView.class);
    target.mLicenseText = Utils.findRequiredViewAsType(source, R.id.mLicenseText, "field 'mLicenseText'", TextView.class);
    target.mVinText = Utils.findRequiredViewAsType(source, R.id.mVinText, "field 'mVinText'", TextView.class);
    target.mEngineNoText = Utils.findRequiredViewAsType(source, R.id.mEngineNoText, "field 'mEngineNoText'", TextView.class);
    target.mCcText = Utils.findRequiredViewAsType(source, R.id.mCcText, "field 'mCcText'", TextView.class);
    target.mBuyDateText = Utils.findRequiredViewAsType(source, R.id.mBuyDateText, "field 'mBuyDateText'", TextView.class);
    target.mWarrantyText = Utils.findRequiredViewAsType(source, R.id.mWarrantyText, "field 'mWarrantyText'", TextView.class);
    target.mInsuranceCompanyText = Utils.findRequiredViewAsType(source, R.id.mInsuranceCompanyText, "field 'mInsuranceCompanyText'", TextView.class);
    target.mInsuranceDeadlineText = Utils.findRequiredViewAsType(source, R.id.mInsuranceDeadlineText, "field 'mInsuranceDeadlineText'", TextView.class);
    // The refresh layout is bound last. Its visibility drives which progress mode showProgress and
    // hideProgress use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsFragment target = this.target;
    // Guards against a double unbind. this.target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mReTryBtn = null;
    target.mBrandText = null;
    target.mCarTypeText = null;
    target.mLicenseText = null;
    target.mVinText = null;
    target.mEngineNoText = null;
    target.mCcText = null;
    target.mBuyDateText = null;
    target.mWarrantyText = null;
    target.mInsuranceCompanyText = null;
    target.mInsuranceDeadlineText = null;
    target.mRefreshLayout = null;

    // Removing the listener releases the anonymous listener, which holds the fragment through
    // target.
    mReTryBtnView.setOnClickListener(null);
    mReTryBtnView = null;
  }
}
