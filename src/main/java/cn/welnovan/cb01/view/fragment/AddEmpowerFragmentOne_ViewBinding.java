/*
 * Binds AddEmpowerFragmentOne's annotated view fields and its Send click handler to the views
 * under a given root, and undoes that in unbind. The constructor looks up each id and fails if a
 * view is missing or has the wrong type. It keeps the Send button so that unbind can remove its
 * listener.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AddEmpowerFragmentOne_ViewBinding implements Unbinder {
  private AddEmpowerFragmentOne target;

  private View mSendBtnView;

  @UiThread
  public AddEmpowerFragmentOne_ViewBinding(final AddEmpowerFragmentOne target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.mPhoneEdit, "field 'mPhoneEdit'", EditText.class);
    target.mCaptchaEdit = Utils.findRequiredViewAsType(source, R.id.mCaptchaEdit, "field 'mCaptchaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSendBtn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.mSendBtn, "field 'mSendBtn'", Button.class);
    mSendBtnView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmpowerFragmentOne target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mCaptchaEdit = null;
    target.mSendBtn = null;
    target.mRecycler = null;
    target.mProgressBar = null;

    // Removing the listener drops the button's last reference back to the fragment.
    mSendBtnView.setOnClickListener(null);
    mSendBtnView = null;
  }
}
