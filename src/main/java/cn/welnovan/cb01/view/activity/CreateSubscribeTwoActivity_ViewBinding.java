/*
 * Binds the views of CreateSubscribeTwoActivity's layout to the activity's fields, and sends taps
 * on thirteen of them to one onClick method. The constructor walks the layout once, looking up
 * each view by id under the given root and writing it into the activity. For every clickable row
 * or button it also keeps its own reference and attaches a debouncing listener that forwards to
 * target.onClick. unbind, callable once, nulls all thirty-six activity fields and then removes the
 * thirteen listeners through the kept references.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.MyScrollview;

public class CreateSubscribeTwoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  private CreateSubscribeTwoActivity target;

  /**
   * This field and the twelve below each keep one clickable view, from the mServerSiteItem row
   * through mCommitBtn. They let unbind reach those views after the activity's own fields have
   * been nulled.
   */
  private View view2131755286;

  private View view2131755288;

  private View view2131755290;

  private View view2131755292;

  private View view2131755294;

  private View view2131755298;

  private View view2131755300;

  private View view2131755303;

  private View view2131755305;

  private View view2131755307;

  private View view2131755310;

  private View view2131755313;

  private View view2131755244;

  @UiThread
  public CreateSubscribeTwoActivity_ViewBinding(CreateSubscribeTwoActivity target) {
    // Uses the whole window's decor view as the search root, so setContentView must have run first
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Any view works as long as all the listed ids lie
   * beneath it.
   */
  @UiThread
  public CreateSubscribeTwoActivity_ViewBinding(final CreateSubscribeTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class fails here with the
    // quoted field name, rather than leaving a null for later code to trip on.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mServerSiteText = Utils.findRequiredViewAsType(source, R.id.mServerSiteText, "field 'mServerSiteText'", TextView.class);
    // Each form row follows the same pattern. The text view that shows the chosen value is bound
    // on its own, while the enclosing RelativeLayout row is the one that receives taps.
    view = Utils.findRequiredView(source, R.id.mServerSiteItem, "field 'mServerSiteItem' and method 'onClick'");
    target.mServerSiteItem = Utils.castView(view, R.id.mServerSiteItem, "field 'mServerSiteItem'", RelativeLayout.class);
    view2131755286 = view;
    // Debouncing drops taps that come in before the main thread has handled the previous click, so
    // a fast double tap opens a row's action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mComeInDateText = Utils.findRequiredViewAsType(source, R.id.mComeInDateText, "field 'mComeInDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mComeInDateItem, "field 'mComeInDateItem' and method 'onClick'");
    target.mComeInDateItem = Utils.castView(view, R.id.mComeInDateItem, "field 'mComeInDateItem'", RelativeLayout.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mComeInTimeText = Utils.findRequiredViewAsType(source, R.id.mComeInTimeText, "field 'mComeInTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mComeInTimeItem, "field 'mComeInTimeItem' and method 'onClick'");
    target.mComeInTimeItem = Utils.castView(view, R.id.mComeInTimeItem, "field 'mComeInTimeItem'", RelativeLayout.class);
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCounselorText = Utils.findRequiredViewAsType(source, R.id.mCounselorText, "field 'mCounselorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServerCounselorItem, "field 'mServerCounselorItem' and method 'onClick'");
    target.mServerCounselorItem = Utils.castView(view, R.id.mServerCounselorItem, "field 'mServerCounselorItem'", RelativeLayout.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContactText = Utils.findRequiredViewAsType(source, R.id.mContactText, "field 'mContactText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mContactItem, "field 'mContactItem' and method 'onClick'");
    target.mContactItem = Utils.castView(view, R.id.mContactItem, "field 'mContactItem'", RelativeLayout.class);
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mContactPhoneEdit gets no listener here, so typing into it reaches the activity only through
    // whatever the activity reads from this field.
    target.mContactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.mContactPhoneEdit, "field 'mContactPhoneEdit'", EditText.class);
    target.mUseCouponText = Utils.findRequiredViewAsType(source, R.id.mUseCouponText, "field 'mUseCouponText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mUseCouponItem, "field 'mUseCouponItem' and method 'onClick'");
    target.mUseCouponItem = Utils.castView(view, R.id.mUseCouponItem, "field 'mUseCouponItem'", RelativeLayout.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch itself gets no listener in this class. Only the mGetCarItem row around it is
    // wired to onClick.
    target.mGetCarSwitch = Utils.findRequiredViewAsType(source, R.id.mGetCarSwitch, "field 'mGetCarSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.mGetCarItem, "field 'mGetCarItem' and method 'onClick'");
    target.mGetCarItem = Utils.castView(view, R.id.mGetCarItem, "field 'mGetCarItem'", RelativeLayout.class);
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGetCarSiteText = Utils.findRequiredViewAsType(source, R.id.mGetCarSiteText, "field 'mGetCarSiteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGetCarSiteItem, "field 'mGetCarSiteItem' and method 'onClick'");
    target.mGetCarSiteItem = Utils.castView(view, R.id.mGetCarSiteItem, "field 'mGetCarSiteItem'", RelativeLayout.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGetCarTimeText = Utils.findRequiredViewAsType(source, R.id.mGetCarTimeText, "field 'mGetCarTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGetCarTimeItem, "field 'mGetCarTimeItem' and method 'onClick'");
    target.mGetCarTimeItem = Utils.castView(view, R.id.mGetCarTimeItem, "field 'mGetCarTimeItem'", RelativeLayout.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mGetCarItems is bound only as a container, with no listener, so the activity can work on the
    // get-car rows as a group.
    target.mGetCarItems = Utils.findRequiredViewAsType(source, R.id.mGetCarItems, "field 'mGetCarItems'", LinearLayout.class);
    // The deliver-car switch is bound the same way as the get-car one: the switch without a
    // listener, the mDeliverCarItem row with one.
    target.mDeliverCarSwitch = Utils.findRequiredViewAsType(source, R.id.mDeliverCarSwitch, "field 'mDeliverCarSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.mDeliverCarItem, "field 'mDeliverCarItem' and method 'onClick'");
    target.mDeliverCarItem = Utils.castView(view, R.id.mDeliverCarItem, "field 'mDeliverCarItem'", RelativeLayout.class);
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeliverCarSiteText = Utils.findRequiredViewAsType(source, R.id.mDeliverCarSiteText, "field 'mDeliverCarSiteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDeliverCarSiteItem, "field 'mDeliverCarSiteItem' and method 'onClick'");
    target.mDeliverCarSiteItem = Utils.castView(view, R.id.mDeliverCarSiteItem, "field 'mDeliverCarSiteItem'", RelativeLayout.class);
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeliverCarTimeText = Utils.findRequiredViewAsType(source, R.id.mDeliverCarTimeText, "field 'mDeliverCarTimeText'", TextView.class);
    // mDeliverCarItems is a plain container for the deliver-car rows, like mGetCarItems, and has
    // no listener.
    target.mDeliverCarItems = Utils.findRequiredViewAsType(source, R.id.mDeliverCarItems, "field 'mDeliverCarItems'", LinearLayout.class);
    target.mServerNameText = Utils.findRequiredViewAsType(source, R.id.mServerNameText, "field 'mServerNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMoreServerBtn, "field 'mMoreServerBtn' and method 'onClick'");
    // Despite its name, mMoreServerBtn is checked to be a RelativeLayout, so the layout must
    // declare that class for this cast to pass.
    target.mMoreServerBtn = Utils.castView(view, R.id.mMoreServerBtn, "field 'mMoreServerBtn'", RelativeLayout.class);
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    target.mUseCouponRecycler = Utils.findRequiredViewAsType(source, R.id.mUseCouponRecycler, "field 'mUseCouponRecycler'", RecyclerView.class);
    // The cast checks for the custom MyScrollview class, so a plain ScrollView in the layout would
    // fail binding here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.mCommitBtn, "field 'mCommitBtn' and method 'onClick'");
    // mCommitBtn is cast to Button, unlike the row items, which are all RelativeLayout.
    target.mCommitBtn = Utils.castView(view, R.id.mCommitBtn, "field 'mCommitBtn'", Button.class);
    view2131755244 = view;
    // All thirteen listeners call the same target.onClick, so the activity must choose the action
    // from the tapped view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only fill fields. None of these views gets a listener, so none of them
    // appears in the second half of unbind.
    target.mCommitLayout = Utils.findRequiredViewAsType(source, R.id.mCommitLayout, "field 'mCommitLayout'", CardView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mUseCouponTitleText = Utils.findRequiredViewAsType(source, R.id.mUseCouponTitleText, "field 'mUseCouponTitleText'", TextView.class);
  }

  /**
   * May run only once, and an overriding subclass must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateSubscribeTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call throws at the check above instead of nulling
    // fields of a released activity again.
    this.target = null;

    // All thirty-six bound fields are nulled, so the activity stops holding any view from the
    // layout.
    target.mToolbar = null;
    target.mServerSiteText = null;
    target.mServerSiteItem = null;
    target.mComeInDateText = null;
    target.mComeInDateItem = null;
    target.mComeInTimeText = null;
    target.mComeInTimeItem = null;
    target.mCounselorText = null;
    target.mServerCounselorItem = null;
    target.mContactText = null;
    target.mContactItem = null;
    target.mContactPhoneEdit = null;
    target.mUseCouponText = null;
    target.mUseCouponItem = null;
    target.mGetCarSwitch = null;
    target.mGetCarItem = null;
    target.mGetCarSiteText = null;
    target.mGetCarSiteItem = null;
    target.mGetCarTimeText = null;
    target.mGetCarTimeItem = null;
    target.mGetCarItems = null;
    target.mDeliverCarSwitch = null;
    target.mDeliverCarItem = null;
    target.mDeliverCarSiteText = null;
    target.mDeliverCarSiteItem = null;
    target.mDeliverCarTimeText = null;
    target.mDeliverCarItems = null;
    target.mServerNameText = null;
    target.mMoreServerBtn = null;
    target.mCarNameText = null;
    target.mUseCouponRecycler = null;
    target.mScrollView = null;
    target.mCommitBtn = null;
    target.mCommitLayout = null;
    target.mRootLayout = null;
    target.mUseCouponTitleText = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were nulled above. Each reference is then cleared so this object no longer holds the views.
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    // mCommitBtn's listener is removed last. Its field is declared last, although its view was not
    // the last one bound in the constructor.
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
