/*
 * Hosts the Qiyu (Unicorn) customer-service chat inside this screen. onCreate reads the group_id
 * extra, and only when it is non-zero does openOnlineService run. That method registers the user's
 * identity from stored values, applies notification, power-saving and UI options, and places the
 * Unicorn service fragment into mContentLayout. constructUserInfoJson builds the key/value array
 * passed as the user's data. The toolbar's back button just finishes the activity.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;

import com.qiyukf.unicorn.activity.ServiceMessageFragment;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 接入七鱼客服
 */
public class OnlineServiceActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mContentLayout)
    FrameLayout mContentLayout;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mIconLayout)
    LinearLayout mIconLayout;

    /**
     * 当前分配的客服聊天组id
     */
    private long mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_service);

        ButterKnife.bind(this);

        /**
         * 未传入 group_id 时得到 0
         */
        Intent intent = getIntent();
        // A missing extra gives 0, which leaves the screen showing only the toolbar, because no
        // chat fragment is added.
        mGroupId = intent.getLongExtra("group_id", 0L);

        /**
         * 带有七鱼通知内容时，替换为一个空的 Intent
         */
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            // Replacing the launch intent drops the Unicorn notification extra, so a later
            // getIntent() no longer sees it; mGroupId was already read above and keeps its value.
            setIntent(new Intent());
        }

        /**
         * groupId 不为 0 时才打开客服窗口
         */
        if (mGroupId != 0L) {
            openOnlineService();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        bindEvent();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void openOnlineService() {
        /**
         * 设置身份
         */
        YSFUserInfo userInfo = new YSFUserInfo();
        // The stored phone number serves as the user id, and the same value goes into the
        // mobile_phone entry of the data JSON.
        userInfo.userId = mSimpleIO.getString("phone");
        userInfo.data = constructUserInfoJson();
        Unicorn.setUserInfo(userInfo);

        /**
         * 配置通知、省电和界面样式
         */
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.savePowerConfig = new SavePowerConfig();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.rightAvatar = mSimpleIO.getString("userImg");
        uiCustomization.titleBarStyle = 1;
        uiCustomization.textMsgColorRight = getResources().getColor(R.color.black87);
        uiCustomization.textMsgColorLeft = getResources().getColor(R.color.black87);
        // This field takes a color resource id, unlike the two text colors above, which are
        // resolved color values.
        uiCustomization.buttonBackgroundColorList = R.color.seven_fish_btn_color;
        options.uiCustomization = uiCustomization;
        Unicorn.updateOptions(options);

        /**
         * 打开客服窗口
         */
        ConsultSource consultSource = new ConsultSource("cn.carseb.cb01", "车仔智能 for Android", "车仔智能 for Android");
        /**
         * 指定客服分组ID
         */
        consultSource.groupId = mGroupId;
        // consultSource carries mGroupId, so the chat is opened for that group; mIconLayout is
        // passed to the fragment along with the title.
        ServiceMessageFragment fragment = Unicorn.newServiceFragment("在线客服", consultSource, mIconLayout);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.mContentLayout, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
    }

    /*
     * 构造用户信息：客户昵称（real_name）、客户电话（mobile_phone）、客户头像（avatar）
     */
    private String constructUserInfoJson() {
        // Each entry is a key/value object. The three objects are added to the array only after
        // all of them are built, so a JSONException makes the method return "[]".
        JSONArray array = new JSONArray();
        try {
            /*
             * 真实姓名
             */
            JSONObject nameItem = new JSONObject();
            nameItem.put("key", "real_name");
            nameItem.put("value", mSimpleIO.getString("username"));
            JSONObject phoneItem = new JSONObject();

            /*
             * 手机号
             */
            phoneItem.put("key", "mobile_phone");
            phoneItem.put("value", mSimpleIO.getString("phone"));
            JSONObject avatarItem = new JSONObject();

            /*
             * 头像链接
             */
            avatarItem.put("key", "avatar");
            avatarItem.put("value", mSimpleIO.getString("userImg"));

            array.put(nameItem);
            array.put(phoneItem);
            array.put(avatarItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
