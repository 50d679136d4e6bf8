/*
 * Shows a non-cancelable dialog with three status rows, for the door, window and skylight, and
 * animates each row when its result arrives. Each row has a progress bar, an icon and a text line.
 * showLockDialog must run first, because it inflates the layout and fills every view field that
 * the other methods use. Each setXDone call then writes its message, fades the row's progress bar
 * out and fades its icon in. dismiss closes the dialog once the work is over.
 */
package cn.welnovan.cb01.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnovan.cb01.R;

public class LockDialogManager {

    private Context mContext;
    private Dialog mDialog;

    private ImageView mSuccessImg;
    private ImageView mFailedImg;

    private ImageView mDoorFab;
    private ImageView mWindowFab;
    private ImageView mSkyLightFab;

    private ProgressBar mDoorProgress;
    private ProgressBar mWindowProgress;
    private ProgressBar mSkyLightProgress;

    private TextView mDoorText;
    private TextView mWindowText;
    private TextView mSkyLightText;

    public LockDialogManager(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a new dialog on every call and overwrites the view fields, so later setXDone calls
     * only act on the newest dialog.
     */
    public void showLockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_Dialog);

        View root = LayoutInflater.from(mContext).inflate(R.layout.lock_dialog_layout, null);

        mSuccessImg = (ImageView) root.findViewById(R.id.mDoneImg);
        mFailedImg = (ImageView) root.findViewById(R.id.mFailedImg);

        mDoorFab = ((ImageView) root.findViewById(R.id.mDoorFab));
        mWindowFab = (ImageView) root.findViewById(R.id.mWindowFab);
        mSkyLightFab = (ImageView) root.findViewById(R.id.mSkylightFab);

        mDoorProgress = (ProgressBar) root.findViewById(R.id.mDoorProgress);
        mWindowProgress = (ProgressBar) root.findViewById(R.id.mWindowProgress);
        mSkyLightProgress = (ProgressBar) root.findViewById(R.id.mSkylightProgress);

        mDoorText = (TextView) root.findViewById(R.id.mDoorLockText);
        mWindowText = (TextView) root.findViewById(R.id.mWindowText);
        mSkyLightText = (TextView) root.findViewById(R.id.mSkyLightText);

        builder.setView(root);
        // Back presses and outside touches cannot close the dialog, so the caller must end it with
        // dismiss or first call setCancelable(true).
        builder.setCancelable(false);
        mDialog = builder.show();
    }

    /**
     * Sets the message whatever the outcome, then picks the animation from isSuccess. The window
     * and skylight setters follow the same pattern with their own views.
     */
    public void setDoorDone(boolean isSuccess ,String msg) {
        mDoorText.setText(msg);
        if (!isSuccess) {
            failedAnim(mDoorProgress, mDoorFab);
        }else{
            successAnim(mDoorProgress, mDoorFab);
        }
    }

    public void setWindowDone(boolean isSuccess ,String msg) {
        mWindowText.setText(msg);
        if (!isSuccess) {
            failedAnim(mWindowProgress, mWindowFab);
        }else{
            successAnim(mWindowProgress, mWindowFab);
        }
    }

    public void setSkylightDone(boolean isSuccess ,String msg) {
        mSkyLightText.setText(msg);
        if (!isSuccess) {
            failedAnim(mSkyLightProgress, mSkyLightFab);
        }else{
            successAnim(mSkyLightProgress, mSkyLightFab);
        }
    }

    /**
     * The progress bar and the shared success image fade to 0 over 0 to 300 ms. The icon, already
     * given the failed background, fades to 1 over 200 to 500 ms, so the two fades overlap by 100
     * ms.
     */
    private void failedAnim(ProgressBar progressBar,ImageView actionButton) {
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(progressBar, "alpha", 0f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mSuccessImg, "alpha", 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha1, alpha2);
        set.setDuration(300);
        set.start();

        actionButton.setBackgroundResource(R.mipmap.ic_cancel_failed_18dp);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(actionButton, "alpha", 1f);
        alpha.setStartDelay(200);
        alpha.setDuration(300);
        alpha.start();
    }


    /**
     * Uses the same timing as failedAnim: fade-out over 0 to 300 ms and fade-in over 200 to 500
     * ms. The icon keeps its layout background and the success image is left alone.
     */
    private void successAnim(ProgressBar progressBar,ImageView actionButton) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(progressBar, "alpha", 0f);
        alpha.setDuration(300);
        alpha.start();

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(actionButton, "alpha", 1f);
        alpha1.setStartDelay(200);
        alpha1.setDuration(300);
        alpha1.start();

    }

    /**
     * Requires showLockDialog to have run first, since mDialog is only assigned there.
     */
    public void setCancelable(boolean cancelable){
        mDialog.setCancelable(cancelable);
    }

    public void dismiss(){
        // The null check lets dismiss be called before any dialog was shown, and isShowing skips a
        // dialog that is already closed.
        if (mDialog != null&&mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
