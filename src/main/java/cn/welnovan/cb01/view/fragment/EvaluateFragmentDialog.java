/*
 * Shows a dialog where the user rates an order on up to four labelled rows of stars and then types
 * a comment. The results go to an EvaluatePresenter, which reads them back through the
 * IEvaluateView getters. Arguments from newInstance are unpacked in onCreate, and onCreateView
 * inflates and binds the layout and runs init to reveal rows with non-empty labels. onStart
 * attaches rating listeners that store each row's integer level and re-check whether Next may be
 * enabled. Next swaps between the rating page and the comment page with 200 ms animations, and
 * Done calls one of two presenter methods chosen by the type argument. The presenter's callbacks
 * then post EventBus events, show toasts and may dismiss the dialog.
 */
package cn.welnovan.cb01.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Evaluate;
import cn.welnovan.cb01.event.EvaluateDoneEvent;
import cn.welnovan.cb01.presenter.EvaluatePresenter;
import cn.welnovan.cb01.tools.ImgLoadUtil;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IEvaluateView;
import cn.welnovan.cb01.view.customview.wrapper.WrapperView;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评论对话框
 *
 */
public class EvaluateFragmentDialog extends DialogFragment implements IEvaluateView {

    /**
     * Chooses which presenter call Done makes; when no arguments were set it stays 0, which is
     * EVA_SERVER.
     */
    private int mType;
    public static final String TYPE = "type";
    public static final int EVA_SERVER = 0;//代保养服务评价
    public static final int EVA_NORMAL = 1;//普通评价


    /**
     * Row labels from the arguments. A null or empty label leaves that row's visibility as the
     * layout sets it and makes isRated treat the row as done; only a null label keeps the row's
     * level out of getRate.
     */
    private String mTitle,mEva1,mEva2,mEva3,mEva4,mOrderNo;
    private Context mContext;
    private View mRootView;
    //标题
    public static final String TITLE = "title";

    //评价
    public static final String EVA1 = "eva1";
    public static final String EVA2 = "eva2";
    public static final String EVA3 = "eva3";
    public static final String EVA4 = "eva4";

    //订单号
    public static final String ORDER_NO = "orderNo";

    private EvaluatePresenter mPresenter;

    private QuickSimpleIO mSimpleIO;

    @BindView(R.id.mUserImg)
    ImageView mUserImg;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mCloseBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.mTitleText1)
    TextView mTitleText1;
    @BindView(R.id.mRatingBar1)
    RatingBar mRatingBar1;
    @BindView(R.id.mLevelText1)
    TextView mLevelText1;
    @BindView(R.id.mTitleText2)
    TextView mTitleText2;
    @BindView(R.id.mRatingBar2)
    RatingBar mRatingBar2;
    @BindView(R.id.mLevelText2)
    TextView mLevelText2;
    @BindView(R.id.mTitleText3)
    TextView mTitleText3;
    @BindView(R.id.mRatingBar3)
    RatingBar mRatingBar3;
    @BindView(R.id.mLevelText3)
    TextView mLevelText3;
    @BindView(R.id.mTitleText4)
    TextView mTitleText4;
    @BindView(R.id.mRatingBar4)
    RatingBar mRatingBar4;
    @BindView(R.id.mLevelText4)
    TextView mLevelText4;
    @BindView(R.id.mLevelLayout)
    LinearLayout mLevelLayout;
    @BindView(R.id.mContentEdit)
    EditText mContentEdit;
    @BindView(R.id.mContentLayout)
    TextInputLayout mContentLayout;
    @BindView(R.id.mNextBtn)
    Button mNextBtn;
    @BindView(R.id.mDoneBtn)
    Button mDoneBtn;
    @BindView(R.id.mEvaLayout1)
    LinearLayout mEvaLayout1;
    @BindView(R.id.mEvaLayout2)
    LinearLayout mEvaLayout2;
    @BindView(R.id.mEvaLayout3)
    LinearLayout mEvaLayout3;
    @BindView(R.id.mEvaLayout4)
    LinearLayout mEvaLayout4;

    /**
     * Integer star level per row, 0 until that row's listener fires; 0 also counts as unrated in
     * checkLevel.
     */
    private int mLevel1,mLevel2,mLevel3,mLevel4;

    /**
     * Full height of mLevelLayout, taken on the first Next click before firstOut shrinks it to 0,
     * so firstIn has a height to grow back to; measuring on a later click would read the collapsed
     * value.
     */
    private int mLevelLayoutHeight;

    /**
     * Tells onClick which pair of page animations to run and which button text to show.
     */
    private boolean isFirstPage = true;

    public EvaluateFragmentDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment EvaluateFragmentDialog.
     */
    public static EvaluateFragmentDialog newInstance(String orderNo,int type,String title,String eva1,String eva2,String eva3,String eva4) {
        // Values travel in the arguments Bundle so they are still there when the framework
        // recreates the fragment through the empty constructor.
        EvaluateFragmentDialog fragment = new EvaluateFragmentDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(EVA1, eva1);
        args.putString(EVA2, eva2);
        args.putString(EVA3, eva3);
        args.putString(EVA4, eva4);
        args.putInt(TYPE, type);
        args.putString(ORDER_NO, orderNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: type 0 and all labels null, so no rows
        // are revealed.
        if (getArguments() != null) {
            mType = getArguments().getInt(TYPE);
            mTitle = getArguments().getString(TITLE);
            mEva1 = getArguments().getString(EVA1);
            mEva2 = getArguments().getString(EVA2);
            mEva3 = getArguments().getString(EVA3);
            mEva4 = getArguments().getString(EVA4);
            mOrderNo = getArguments().getString(ORDER_NO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window feature must be requested before the dialog's content is set, so it comes
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container rather than the layout root.
        mRootView = inflater.inflate(R.layout.evaluate_dialog, container);
        // Binding fills every @BindView field and wires the three buttons to onClick; init and the
        // listeners in bindEvent use those fields, so they must run after this.
        ButterKnife.bind(this,mRootView);
        init();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; each call replaces the previous listener on each RatingBar.
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and is closed in onPause under the same page name.
        MobclickAgent.onPageStart("EvaluateFragmentDialog"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EvaluateFragmentDialog"); // （仅有pageid）
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init(){
        // The presenter is given this view and calls back into the IEvaluateView methods below.
        mPresenter = new EvaluatePresenter(this);
        // mContext stays null until init runs, so checkLevel, the toasts and the image load all
        // depend on onCreateView having run first.
        mContext = getActivity();
        mSimpleIO = QuickSimpleIO.getInstance();

        // The avatar is loaded only when a non-empty "userImg" value is stored; otherwise mUserImg
        // keeps its layout image.
        String imgUrl = mSimpleIO.getString("userImg");
        if(imgUrl != null && !imgUrl.equals("")){
            ImgLoadUtil.loadCircleImg(imgUrl,mContext,mUserImg);
        }
        mTitleText.setText(mTitle);
        if(mEva1 != null && !mEva1.equals("")){
            mEvaLayout1.setVisibility(View.VISIBLE);
            mTitleText1.setText(mEva1);
        }
        if(mEva2 != null && !mEva2.equals("")){
            mEvaLayout2.setVisibility(View.VISIBLE);
            mTitleText2.setText(mEva2);
        }
        if(mEva3 != null && !mEva3.equals("")){
            mEvaLayout3.setVisibility(View.VISIBLE);
            mTitleText3.setText(mEva3);
        }
        if(mEva4 != null && !mEva4.equals("")){
            mEvaLayout4.setVisibility(View.VISIBLE);
            mTitleText4.setText(mEva4);
        }
    }

    private void bindEvent(){
        // Each listener turns the star value into a label and stores the level that checkLevel and
        // getRate read.
        mRatingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so 3.5 stars counts as 3. Values 0 to 5 pick a label from
                // empty to the top phrase; any other value leaves the text as it was but is still
                // stored.
                int val = (int)rating;
                switch (val){
                    case 0:
                        mLevelText1.setText("");
                        break;
                    case 1:
                        mLevelText1.setText("非常不满意");
                        break;
                    case 2:
                        mLevelText1.setText("不满意");
                        break;
                    case 3:
                        mLevelText1.setText("一般");
                        break;
                    case 4:
                        mLevelText1.setText("满意");
                        break;
                    case 5:
                        mLevelText1.setText("非常满意");
                        break;
                }
                mLevel1 = val;
                // Re-checked on every change, so Next is disabled again if a row is cleared back
                // to 0.
                checkLevel();
            }
        });

        // Rows 2 to 4 repeat row 1's mapping with their own label text and level field.
        mRatingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int val = (int)rating;
                switch (val){
                    case 0:
                        mLevelText2.setText("");
                        break;
                    case 1:
                        mLevelText2.setText("非常不满意");
                        break;
                    case 2:
                        mLevelText2.setText("不满意");
                        break;
                    case 3:
                        mLevelText2.setText("一般");
                        break;
                    case 4:
                        mLevelText2.setText("满意");
                        break;
                    case 5:
                        mLevelText2.setText("非常满意");
                        break;
                }
                mLevel2 = val;
                checkLevel();
            }
        });

        mRatingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int val = (int)rating;
                switch (val){
                    case 0:
                        mLevelText3.setText("");
                        break;
                    case 1:
                        mLevelText3.setText("非常不满意");
                        break;
                    case 2:
                        mLevelText3.setText("不满意");
                        break;
                    case 3:
                        mLevelText3.setText("一般");
                        break;
                    case 4:
                        mLevelText3.setText("满意");
                        break;
                    case 5:
                        mLevelText3.setText("非常满意");
                        break;
                }
                mLevel3 = val;
                checkLevel();
            }
        });

        mRatingBar4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int val = (int)rating;
                switch (val){
                    case 0:
                        mLevelText4.setText("");
                        break;
                    case 1:
                        mLevelText4.setText("非常不满意");
                        break;
                    case 2:
                        mLevelText4.setText("不满意");
                        break;
                    case 3:
                        mLevelText4.setText("一般");
                        break;
                    case 4:
                        mLevelText4.setText("满意");
                        break;
                    case 5:
                        mLevelText4.setText("非常满意");
                        break;
                }
                mLevel4 = val;
                checkLevel();
            }
        });

    }

    /**
     * Next is enabled only when every visible row's level is at least 1.
     */
    private void checkLevel(){
        // Example: labels on rows 1 and 2 only, with levels 4 and 0. Rows 3 and 4 pass because
        // they have no label, row 1 passes, row 2 fails, so Next stays disabled until row 2 gets a
        // star.
        if(isRated(mEva1, mLevel1) && isRated(mEva2, mLevel2) && isRated(mEva3, mLevel3) && isRated(mEva4, mLevel4)){
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(mContext.getResources().getColor(R.color.btnDisable));
        }
    }

    /**
     * A row with a null or empty label always passes, so unlabelled rows never block Next; a
     * labelled row needs a level above 0.
     */
    private boolean isRated(String eva, int level){
        return eva == null || eva.equals("") || level > 0;
    }

    @OnClick({R.id.mCloseBtn,R.id.mNextBtn,R.id.mDoneBtn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mCloseBtn:
                EvaluateFragmentDialog.this.dismiss();
                break;
            case R.id.mNextBtn:
                if(isFirstPage){
                    // Measured only once, while the rating page is still at full height.
                    if(mLevelLayoutHeight == 0){
                        mLevelLayoutHeight = mLevelLayout.getHeight();
                    }

                    // Both pages animate over 200 ms. The ratings slide left by the root width
                    // while collapsing to height 0, and the comment layout moves back to
                    // translation 0.
                    firstOut();
                    secondIn();
                    isFirstPage = false;
                    mNextBtn.setText(R.string.previous);
                    mDoneBtn.setVisibility(View.VISIBLE);
                }else{
                    secondOut();
                    firstIn();
                    isFirstPage = true;
                    mNextBtn.setText(R.string.next);
                    mDoneBtn.setVisibility(View.GONE);
                }
                break;
            case R.id.mDoneBtn:
                // A type other than EVA_SERVER or EVA_NORMAL makes Done do nothing.
                switch (mType){
                    case EVA_SERVER:
                        evaluateForServer();
                        break;
                    case EVA_NORMAL:
                        evaluateNormal();
                        break;
                }
                break;
        }
    }

    private void evaluateNormal(){
        // The presenter is called only when Utils reports a network; otherwise a toast is shown
        // and nothing is sent.
        if(Utils.isNetworkAvailable(mContext)){
            mPresenter.evaluateForNormal();
        }else{
            Toast.makeText(mContext,R.string.net_disable,Toast.LENGTH_SHORT).show();
        }
    }

    private void evaluateForServer(){
        if(Utils.isNetworkAvailable(mContext)){
            mPresenter.evaluateForServer();
        }else{
            Toast.makeText(mContext,R.string.net_disable,Toast.LENGTH_SHORT).show();
        }
    }

    private void firstIn(){
        // ObjectAnimator drives the "height" property through setter methods on its target, so the
        // layout is wrapped in WrapperView and the wrapper is animated.
        WrapperView wrapperView = new WrapperView(mLevelLayout);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mLevelLayout,"translationX",0);
        ObjectAnimator oa2 = ObjectAnimator.ofInt(wrapperView,"height",mLevelLayoutHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1,oa2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    private void secondOut(){
        // Translation is measured from the laid-out position, so an offset of one root width moves
        // the comment layout one dialog width to the right.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mContentLayout,"translationX",mRootView.getWidth());
        oa1.setDuration(200);
        oa1.start();
    }

    private void secondIn(){
        // Offset 0 is the laid-out position, so this undoes secondOut.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mContentLayout,"translationX",0);
        oa1.setDuration(200);
        oa1.start();
    }

    private void firstOut(){
        WrapperView wrapperView = new WrapperView(mLevelLayout);
        // A negative root width moves the ratings one dialog width to the left while their height
        // goes to 0.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mLevelLayout,"translationX",-mRootView.getWidth());
        ObjectAnimator oa2 = ObjectAnimator.ofInt(wrapperView,"height",0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1,oa2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    public String getRate() {
        // Joins the levels of rows whose label is non-null with "#"; for example, labels on rows 1
        // to 3 with levels 5, 4 and 0 give "5#4#0". The separator is written before rows 2 to 4,
        // so when row 1's label is null the string starts with "#". An empty label still adds its
        // level here.
        StringBuffer rates = new StringBuffer();
        if(mEva1 != null){
            rates.append(mLevel1);
        }
        if(mEva2 != null){
            rates.append("#").append(mLevel2);
        }
        if(mEva3 != null){
            rates.append("#").append(mLevel3);
        }
        if(mEva4 != null){
            rates.append("#").append(mLevel4);
        }
        return rates.toString();
    }

    @Override
    public String getContent() {
        // Read from the edit field at call time, so the presenter gets whatever text is present
        // when it asks.
        return mContentEdit.getText().toString();
    }

    @Override
    public void evaluateSuccess(Evaluate evaluate) {
        // A non-null result is posted as is and the dialog stays open. A null result is replaced
        // by a new Evaluate before posting, and the dialog closes. The toast shows in both cases.
        if(evaluate != null){
            EventBus.getDefault().post(evaluate);
        }else{
            EventBus.getDefault().post(new Evaluate());
            this.dismiss();
        }

        Toast.makeText(mContext,"评论成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void evaluateSuccess() {
        // Subscribers get an EvaluateDoneEvent, then the toast shows and the dialog closes.
        EventBus.getDefault().post(new EvaluateDoneEvent());
        Toast.makeText(mContext,"评论成功",Toast.LENGTH_SHORT).show();
        this.dismiss();
    }

    @Override
    public void evaluateFailed(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        // Read from QuickSimpleIO under the "token" key on each call.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(mContext);
    }

    @Override
    public String getVin() {
        // This view supplies no value here, so the presenter receives null.
        return null;
    }
}
