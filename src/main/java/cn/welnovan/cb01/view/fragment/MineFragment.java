/*
 * Shows the signed-in user's profile screen. Name, phone and avatar URL are read from
 * QuickSimpleIO when the view is created. Message and car counts arrive over EventBus, and a
 * ViewPager banner gets one page per car once both an AppActivity and a car list have been
 * received. The fragment registers with EventBus in init() and unregisters in onDestroyView, so
 * its subscriber methods run only while the bound views exist. A new avatar goes from the
 * GalleryFinal picker to JPEG bytes in mImgBytes, which MinePresenter reads back through
 * getImgBytes() during postUserImg() before reporting through showProgress, hideProgress,
 * postImgSuccess or postImgFailed.
 */
package cn.welnovan.cb01.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.entity.AppActivity;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.event.CarCountEvent;
import cn.welnovan.cb01.event.MsgCountEvent;
import cn.welnovan.cb01.event.UpdateMsgCountEvent;
import cn.welnovan.cb01.presenter.MinePresenter;
import cn.welnovan.cb01.tools.DesUtil;
import cn.welnovan.cb01.tools.ImgLoadUtil;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.AppWebViewActivity;
import cn.welnovan.cb01.view.activity.FeedBackActivity;
import cn.welnovan.cb01.view.activity.MsgCenterActivity;
import cn.welnovan.cb01.view.activity.MyCarActivity;
import cn.welnovan.cb01.view.activity.SettingsActivity;
import cn.welnovan.cb01.view.api.IMineView;
import cn.welnovan.cb01.view.customview.LazyFragment;
import cn.welnovan.cb01.view.dialog.DialogManager;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.rd.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMineView so MinePresenter can pull the token and image bytes and push upload
 * progress and results back to this screen.
 */
public class MineFragment extends LazyFragment implements IMineView {

    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mSettingsBtn)
    ImageButton mSettingsBtn;
    @BindView(R.id.mUserImg)
    ImageView mUserImg;
    @BindView(R.id.mUserNameText)
    TextView mUserNameText;
    @BindView(R.id.mPhoneText)
    TextView mPhoneText;
    @BindView(R.id.msgImg)
    ImageView msgImg;
    @BindView(R.id.mMsgCountText)
    TextView mMsgCountText;
    @BindView(R.id.mMsgLayout)
    RelativeLayout mMsgLayout;
    @BindView(R.id.myCarImg)
    ImageView myCarImg;
    @BindView(R.id.mCarCountText)
    TextView mCarCountText;
    @BindView(R.id.mMyCarLayout)
    RelativeLayout mMyCarLayout;
    @BindView(R.id.mFeedBackLayout)
    RelativeLayout mFeedBackLayout;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mActivityBanner)
    ViewPager mActivityBanner;
    @BindView(R.id.mActivityModule)
    FrameLayout mActivityModule;
    @BindView(R.id.mIndicator)
    PageIndicatorView mIndicator;

    private Context mContext;
    private View mRootLayout;
    private MinePresenter mPresenter;
    private DialogManager mDialogManager;
    private QuickSimpleIO mSimpleIO;
    private String mUserImgUrl;
    private String mUsername;
    private String mPhone;
    /**
     * JPEG bytes of the last picked avatar; they are kept after an attempt, so the Snackbar retry
     * in postImgFailed resends the same image.
     */
    private byte[] mImgBytes;
    /**
     * Backs BannerAdapter; a page index equals a list index, used both for the title text and for
     * the VIN in openPage.
     */
    private List<MyCars> mCars;
    /**
     * Last AppActivity received. carListEvent ignores car lists until this is set, and every
     * banner page takes its image and link URLs from it.
     */
    private AppActivity mAppActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootLayout = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before init(), because sticky events are delivered inside register()
        // and their main-thread handlers write to bound views.
        ButterKnife.bind(this, mRootLayout);

        // On devices where Utils.supportMaterial() is false, the status-bar placeholder view is
        // hidden.
        if (!Utils.supportMaterial()) {
            mStatusView.setVisibility(View.GONE);
        }

        // init() runs before initView() because initView reads the name, phone and URL fields that
        // init loads.
        init();
        initView();
        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any dialog still shown, such as the upload progress dialog, before the views go
        // away.
        mDialogManager.dismissAll();
        // Any exception from unregistering is printed and swallowed, so view teardown still
        // completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    private void init() {
        // The host activity serves as the context for dialogs, intents and image loading.
        mContext = getActivity();
        mPresenter = new MinePresenter(this);
        mDialogManager = new DialogManager(mContext);
        mSimpleIO = QuickSimpleIO.getInstance();
        mUserImgUrl = mSimpleIO.getString("userImg");
        mUsername = mSimpleIO.getString("username");
        mPhone = mSimpleIO.getString("phone");
        // Registration comes last so that sticky events delivered during this call find mSimpleIO
        // and the presenter already set.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mUserNameText.setText(mUsername);
        mPhoneText.setText(mPhone);

        // The avatar is loaded only for a non-null, non-empty URL; otherwise the layout's own
        // image stays.
        if (mUserImgUrl != null && !mUserImgUrl.equals("")) {
            ImgLoadUtil.loadCircleImg(mUserImgUrl, mContext, mUserImg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCarCount(CarCountEvent carCountEvent) {
        // Shows the count followed by a unit suffix, so a count of 3 displays "3" plus that
        // suffix.
        mCarCountText.setText(carCountEvent.getCarCount() + "辆");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgCount(MsgCountEvent msgCountEvent) {
        Log.d("MineFragment", "msgCountEvent.getMsgCount():" + msgCountEvent.getMsgCount());
        mMsgCountText.setText(msgCountEvent.getMsgCount() + "条未读");
    }

    /**
     * This handler declares no threadMode and touches no views; it only stores a non-null value,
     * so a null keeps the previous AppActivity. Removing the sticky event afterwards stops it from
     * being redelivered to later registrations.
     */
    @Subscribe(sticky = true)
    public void appActivityEvent(AppActivity appActivity) {
        if (appActivity != null) {
            mAppActivity = appActivity;
        }
        Log.d("MineFragment", "收到了");
        EventBus.getDefault().removeStickyEvent(AppActivity.class);
    }

    /**
     * Being sticky, a list posted before registration still arrives during register(). A null or
     * empty list, or one that arrives before an AppActivity is stored, is ignored and leaves mCars
     * unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void carListEvent(List<MyCars> myCarsList) {
        if (myCarsList != null && !myCarsList.isEmpty() && mAppActivity != null) {
            mCars = myCarsList;
            // A fresh adapter per accepted list makes getCount reflect the new mCars.
            BannerAdapter adapter = new BannerAdapter();
            // The pager starts at page 0, so the title first shows car 0 as type-brandNum, for
            // example type X and number Y display "X-Y".
            mCarNameText.setText(mCars.get(0).getCarType() + "-" + mCars.get(0).getCarBrandNum());
            mActivityBanner.setAdapter(adapter);
            // The indicator is attached after the adapter is set so it can read the page count.
            mIndicator.setViewPager(mActivityBanner);
            mActivityModule.setVisibility(View.VISIBLE);
            // Keeps the title matched to the selected page; position indexes mCars directly.
            mActivityBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mCarNameText.setText(mCars.get(position).getCarType() + "-" + mCars.get(position).getCarBrandNum());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        // Posts an UpdateMsgCountEvent for whatever subscriber handles it; this fragment itself
        // only listens for MsgCountEvent.
        EventBus.getDefault().post(new UpdateMsgCountEvent());
    }

    @Override
    protected void inVisible() {
    }

    /**
     * Each clickable id starts its matching activity, except the avatar, which opens the image
     * picker.
     */
    @OnClick({R.id.mUserImg, R.id.mSettingsBtn, R.id.mMsgLayout, R.id.mMyCarLayout, R.id.mFeedBackLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mUserImg:
                //点击更改头像
                transferUserImg();
                break;
            case R.id.mSettingsBtn:
                //设置页面
                startActivity(new Intent(mContext, SettingsActivity.class));
                break;
            case R.id.mMsgLayout:
                //消息中心
                startActivity(new Intent(mContext, MsgCenterActivity.class));
                break;
            case R.id.mMyCarLayout:
                //我的车辆
                startActivity(new Intent(mContext, MyCarActivity.class));
                break;
            case R.id.mFeedBackLayout:
                //意见反馈
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Passed to GalleryFinal and handed back as requestCode in the callback, which does not check
     * it.
     */
    private static final int REQUEST_CODE_GALLERY = 0x22;

    private void transferUserImg() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Single-selection mode, so only the first PhotoInfo is read; a file BitmapFactory
                // cannot decode yields null and nothing is uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Re-encodes the decoded bitmap as JPEG at maximum quality; the bytes are stored
                // before postImg so getImgBytes() returns them when the presenter asks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                mImgBytes = out.toByteArray();
                postImg();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    private void postImg() {
        // Connectivity is checked before every attempt, retries included; when offline a Snackbar
        // is shown and mImgBytes stays in place.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.postUserImg();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在上传头像");
    }

    @Override
    public void hideProgress() {
        // dismissAll closes every dialog this manager holds, not only the progress one.
        mDialogManager.dismissAll();
    }

    @Override
    public void postImgFailed(String msg) {
        // The retry action calls postImg again, reusing the same mImgBytes.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postImg();
            }
        }).show();
    }

    @Override
    public void postImgSuccess(String imgUrl) {
        // The URL is stored both in memory and under the same "userImg" key that init() reads, so
        // the next view creation shows the new avatar.
        mUserImgUrl = imgUrl;
        mSimpleIO.setString("userImg", imgUrl);
        Snackbar.make(mRootLayout, "上传成功", Snackbar.LENGTH_SHORT).show();
        ImgLoadUtil.loadCircleImg(imgUrl, mContext, mUserImg);
    }

    @Override
    public byte[] getImgBytes() {
        return mImgBytes;
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        // The token is read from storage on each call rather than cached in a field.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return null;
    }

    @Override
    public String getVin() {
        return null;
    }

    /**
     * One page per car in mCars, and every page shows the same AppActivity image; the position
     * only decides which car's VIN goes into the link.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCars.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and then added to the container explicitly below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.app_activity_page, null);
            // The stored "dpi" value picks the URL: 1 uses getGurlUrl, 2 uses getGurlUrl3 and 3
            // uses getGurlUrl4; any other value loads no image.
            int dpi = mSimpleIO.getInt("dpi");
            switch (dpi) {
                case 1:
                    ImgLoadUtil.loadImg(mAppActivity.getGurlUrl(), mContext, (ImageView) view.findViewById(R.id.mBannerImg));
                    break;
                case 2:
                    ImgLoadUtil.loadImg(mAppActivity.getGurlUrl3(), mContext, (ImageView) view.findViewById(R.id.mBannerImg));
                    break;
                case 3:
                    ImgLoadUtil.loadImg(mAppActivity.getGurlUrl4(), mContext, (ImageView) view.findViewById(R.id.mBannerImg));
                    break;
            }
            view.findViewById(R.id.mBannerImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured as final, so each page opens the link for its own car.
                    openPage(position);
                }
            });
            container.addView(view);
            return view;
        }

        private void openPage(final int position) {
            // The URL is built inside the key callback, so the page opens only after a key has
            // been delivered.
            DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
                @Override
                public void onDesKeyGetSuccess(String key) {
                    // Produces hurl?token=<enc>&vin=<enc>, with both values DES-encrypted using
                    // the fetched key; at position 1, for example, the VIN comes from
                    // mCars.get(1).
                    String url = mAppActivity.getHurl() + "?" + "token=" +
                            DesUtil.encrypt(mSimpleIO.getString("token"), key) +
                            "&vin=" + DesUtil.encrypt(mCars.get(position).getVin(), key);
                    Intent intent = new Intent(mContext, AppWebViewActivity.class);
                    intent.putExtra("activityUrl", url);
                    startActivity(intent);
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so removing it takes the
            // page out of the pager.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
