/*
 * Looks up each @BindView target of OliPriceActivity in a view tree and assigns it to the matching
 * field, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, so it must run after setContentView. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and its message names the field.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class OliPriceActivity_ViewBinding implements Unbinder {
  private OliPriceActivity target;

  @UiThread
  public OliPriceActivity_ViewBinding(OliPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OliPriceActivity_ViewBinding(OliPriceActivity target, View source) {
    this.target = target;

    // R.id.activity_oli_price is bound to mRootLayout, the view that all of the activity's
    // Snackbars attach to.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mPriceText1 = Utils.findRequiredViewAsType(source, R.id.mPriceText1, "field 'mPriceText1'", TextView.class);
    target.mPriceText2 = Utils.findRequiredViewAsType(source, R.id.mPriceText2, "field 'mPriceText2'", TextView.class);
    target.mPriceText3 = Utils.findRequiredViewAsType(source, R.id.mPriceText3, "field 'mPriceText3'", TextView.class);
    target.mPriceText4 = Utils.findRequiredViewAsType(source, R.id.mPriceText4, "field 'mPriceText4'", TextView.class);
    target.mProvinceText = Utils.findRequiredViewAsType(source, R.id.mProvinceText, "field 'mProvinceText'", TextView.class);
    target.mUpdateDateText = Utils.findRequiredViewAsType(source, R.id.mUpdateDateText, "field 'mUpdateDateText'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_oli_price, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OliPriceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fields are nulled
    // afterwards so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPriceText1 = null;
    target.mPriceText2 = null;
    target.mPriceText3 = null;
    target.mPriceText4 = null;
    target.mProvinceText = null;
    target.mUpdateDateText = null;
    target.mRootLayout = null;
  }
}
