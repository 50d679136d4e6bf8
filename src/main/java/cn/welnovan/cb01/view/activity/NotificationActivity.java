/*
 * Shows a notification's title and content taken from the launching intent, with two buttons.
 * Cancel closes the screen, and confirm opens another activity chosen by the notification type.
 * Senders must put the extras under the three public keys; a missing type is read as 0.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

/**
 * 显示通知标题和内容的界面
 */

public class NotificationActivity extends AppCompatActivity {

    /**
     * These are the intent extra keys read in onCreate. Whoever starts this activity uses them to
     * pass the title, the content and the integer type.
     */
    public static final String NOTIFICATION_TITLE="title";
    public static final String NOTIFICATION_CONTENT="content";
    public static final String NOTIFICATION_TYPE="type";

    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mContentText)
    TextView mContentText;
    @BindView(R.id.mCancelBtn)
    Button mCancelBtn;
    @BindView(R.id.mConfirmBtn)
    Button mConfirmBtn;

    /**
     * The notification type from the intent, or 0 when absent. It decides which activity confirm
     * opens and is passed on as msgType.
     */
    private int mPtype;
    private DialogManager mDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_layout);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        String title=intent.getStringExtra(NOTIFICATION_TITLE);
        String content=intent.getStringExtra(NOTIFICATION_CONTENT);
        mPtype=intent.getIntExtra(NOTIFICATION_TYPE,0);
        mTitleText.setText(title);
        mContentText.setText(content);
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NotificationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NotificationActivity");
        MobclickAgent.onPause(this);
    }

    private void bindEvent(){
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent;
                // Type 9 opens MainActivity with no extras. Any other value, including the default
                // 0, opens MsgActivity with the type in the "msgType" extra.
                if(mPtype==9){
                    resultIntent=new Intent(NotificationActivity.this,MainActivity.class);
                }else {
                    resultIntent=new Intent(NotificationActivity.this,MsgActivity.class);
                    resultIntent.putExtra("msgType",mPtype);
                }
                startActivity(resultIntent);
                // Finishing right after starting the target removes this screen from the back
                // stack, so pressing back does not return to it.
                finish();
            }
        });
    }


}
