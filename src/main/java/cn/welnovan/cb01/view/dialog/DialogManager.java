/*
 * Builds and shows the AlertDialog-based dialogs of one screen from a single Context and hands
 * choices back through the small listener interfaces declared here. Every show path first checks
 * canShow(), then goes through show() or track(), which put the dialog in mDialogs and take it out
 * again when it is dismissed, so dismissAll() reaches the dialogs still open. The progress dialog
 * is also held on its own so a repeat call can update its text in place. Date strings all come out
 * of formatDate.
 */
package cn.welnovan.cb01.view.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.tools.ConstantContainer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dialogs of a screen. Every dialog shown through one manager is kept, so dismissAll() closes
 * them together (progress, confirmations, pickers). Dates are handed back as "yyyy-MM-dd".
 */
public class DialogManager {

    /**
     * How many days, today included, the service date picker offers.
     */
    private static final int SERVER_DAYS = 30;

    private Context mContext;
    /**
     * Dialogs currently open; each is added by track() and removed by its own dismiss listener.
     */
    private List<Dialog> mDialogs = new ArrayList<>();
    /**
     * Held beside mDialogs so a repeat progress call can reuse the open dialog and its message
     * view.
     */
    private Dialog mProgressDialog;
    private TextView mProgressText;

    public interface ConfirmBtnCLickListener {
        void onConfirm();

        void onCancel();
    }

    public interface onDateSelectListener {
        void onDateSelect(String date);
    }

    public interface OnSelectItemListener {
        void select(int position);
    }

    public DialogManager(Context context) {
        this.mContext = context;
    }

    /**
     * Spinning progress with a message. It cannot be cancelled by the user; a second call while it
     * shows only changes the message.
     */
    public void showCircleProgressDialog(String msg) {
        // Each public show method starts with this check and does nothing when it fails.
        if (!canShow()) {
            return;
        }
        // A progress dialog that was dismissed elsewhere is not reused; a fresh one is built.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressText.setText(msg);
            return;
        }
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_progress, null);
        mProgressText = (TextView) root.findViewById(R.id.mProgressText);
        mProgressText.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(root);
        // Back and touches outside are ignored, so only code can close it; in this class that is
        // dismissAll().
        builder.setCancelable(false);
        mProgressDialog = show(builder);
    }

    /**
     * Confirmation with 取消 / 确定.
     */
    public void showAlertDialog(ConfirmBtnCLickListener listener, String title, String msg) {
        // Cancel text first, confirm text second, matching showOptionDialog's parameter order.
        showOptionDialog(listener, title, msg, "取消", "确定");
    }

    /**
     * Notice with one button that only closes it.
     */
    public void showAlertDialogSingleBtn(String title, String msg, String btnText) {
        if (!canShow()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        // A null listener still lets the button close the dialog.
        builder.setPositiveButton(btnText, null);
        show(builder);
    }

    /**
     * Confirmation with caller-named buttons. The confirm button calls onConfirm; the cancel
     * button, back or a touch outside call onCancel.
     */
    public void showOptionDialog(final ConfirmBtnCLickListener listener, String title, String msg,
                                 String cancelText, String confirmText) {
        if (!canShow()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Buttons dismiss rather than cancel, so the cancel listener below does not fire again
        // after this button and onCancel runs once per close.
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Back and touches outside cancel the dialog, so they report onCancel too.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        show(builder);
    }

    /**
     * Deadline of an authorisation: 永久 (handed back as 2099-12-31) or a day picked from today on.
     */
    public void showDeadlineDialog(final onDateSelectListener listener) {
        if (!canShow()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("授权期限");
        builder.setItems(new String[]{"永久", "选择截止日期"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is 永久; item 1 opens the date picker as a second dialog.
                if (which == 0) {
                    listener.onDateSelect(ConstantContainer.FOREVER);
                } else {
                    showDatePicker(listener);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        show(builder);
    }

    private void showDatePicker(final onDateSelectListener listener) {
        if (!canShow()) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // The picker opens on today, and its dialog is tracked like the others so dismissAll()
        // closes it.
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so one is added before formatting.
                listener.onDateSelect(formatDate(year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The minimum is put just below the current moment, so earlier days are disabled while
        // today stays selectable.
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        track(dialog);
        dialog.show();
    }

    /**
     * Day to bring the car in: the next days from today, one row each; the row whose day of month
     * is {@code day} starts checked.
     */
    public void showServerDatePickerDialog(final onDateSelectListener listener, int day) {
        if (!canShow()) {
            return;
        }
        // dates holds the strings handed back and labels the rows shown; both share the index the
        // click reports.
        final String[] dates = new String[SERVER_DAYS];
        String[] labels = new String[SERVER_DAYS];
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int checked = -1;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < SERVER_DAYS; i++) {
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            dates[i] = formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, dayOfMonth);
            // DAY_OF_WEEK counts from 1 on Sunday, so subtracting one indexes weekDays.
            labels[i] = dates[i] + " " + weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                    + (i == 0 ? "（今天）" : "");
            // Only the first matching day is checked. With today the 28th of a 31-day month and
            // day 2, the rows run 28, 29, 30, 31, 1, 2, so row 5 starts checked; a day not reached
            // in the window leaves checked at -1 and no row selected.
            if (checked == -1 && dayOfMonth == day) {
                checked = i;
            }
            // Adding a day rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择进店日期");
        builder.setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed by hand, since a single-choice tap does not close the dialog by
                // itself.
                dialog.dismiss();
                listener.onDateSelect(dates[which]);
            }
        });
        builder.setNegativeButton("取消", null);
        show(builder);
    }

    /**
     * The service items chosen for a booking.
     */
    public void showServerItemDialog(List<Server.List2Bean> items) {
        if (!canShow()) {
            return;
        }
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (Server.List2Bean item : items) {
                names.add(item.getRname());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("已选服务项目");
        // Service names are listed in the order given; a null list gives an empty list with only
        // the button.
        builder.setItems(names.toArray(new String[names.size()]), null);
        builder.setPositiveButton("知道了", null);
        show(builder);
    }

    /**
     * A coupon's exchange code as a QR code, with the code written under it.
     */
    public void showQrCodeDialog(String code, String name) {
        if (!canShow()) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and multiplied by the screen density to get pixels.
        int padding = (int) (24 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        // At density 2 the code is 400 px square inside 48 px of padding; when encoding fails only
        // the text is shown.
        Bitmap qrCode = createQrCode(code, (int) (200 * density));
        if (qrCode != null) {
            ImageView qrImg = new ImageView(mContext);
            qrImg.setImageBitmap(qrCode);
            root.addView(qrImg, new LinearLayout.LayoutParams(qrCode.getWidth(), qrCode.getHeight()));
        }
        TextView codeText = new TextView(mContext);
        codeText.setText(code);
        codeText.setTextSize(16);
        codeText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
        codeText.setGravity(Gravity.CENTER);
        codeText.setPadding(0, (int) (16 * density), 0, 0);
        root.addView(codeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(name);
        builder.setView(root);
        builder.setPositiveButton("关闭", null);
        show(builder);
    }

    /**
     * Square QR code of {@code content}, black on white; null when it cannot be encoded.
     */
    private Bitmap createQrCode(String content, int size) {
        // Empty or null content yields no bitmap, so the dialog shows the text alone.
        if (content == null || content.equals("")) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // The quiet zone round the code is one module wide.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: in a 400-wide matrix the module at x 3, y 2
                    // lands at index 2 * 400 + 3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Notice of newly received coupons. 去查看 calls onConfirm; 知道了, back or a touch outside call
     * onCancel.
     */
    public void showNewCouponDialog(List<NewCoupon> coupons, final ConfirmBtnCLickListener listener) {
        if (!canShow()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        if (coupons != null) {
            for (NewCoupon coupon : coupons) {
                // The coupon name falls back to its item name when null; each coupon takes one
                // line, with its end date appended only when present.
                String couponName = coupon.getName() != null ? coupon.getName() : coupon.getItemname();
                if (msg.length() > 0) {
                    msg.append("\n");
                }
                msg.append(couponName);
                if (coupon.getEndDate() != null && !coupon.getEndDate().equals("")) {
                    msg.append("（有效期至").append(coupon.getEndDate()).append("）");
                }
            }
        }
        // An empty or null list still shows a message, so the dialog is never blank.
        if (msg.length() == 0) {
            msg.append("暂无新的优惠券");
        }
        showOptionDialog(listener, "您收到了新的优惠券", msg.toString(), "知道了", "去查看");
    }

    /**
     * Where to share: 0 WeChat friend, 1 WeChat Moments, 2 other apps.
     */
    public void shareDialog(final OnSelectItemListener listener) {
        if (!canShow()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("分享到");
        builder.setItems(new String[]{"微信好友", "微信朋友圈", "其他应用"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The raw row index is passed on, so the listener's numbering follows the array
                // order above.
                listener.select(which);
            }
        });
        builder.setNegativeButton("取消", null);
        show(builder);
    }

    /**
     * Closes every dialog this manager has shown.
     */
    public void dismissAll() {
        // Iterates over a copy because each dismissal leads its listener to remove the dialog from
        // mDialogs.
        for (Dialog dialog : new ArrayList<>(mDialogs)) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // The window may already be gone with its activity.
                    e.printStackTrace();
                }
            }
        }
        // Cleared outright so dialogs that were not showing are dropped too, and the progress
        // fields are reset so the next progress call builds a new dialog.
        mDialogs.clear();
        mProgressDialog = null;
        mProgressText = null;
    }

    private Dialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        // Tracked before show() so the dialog is already in mDialogs if dismissAll() runs straight
        // after.
        track(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Keeps the dialog for dismissAll() until it closes.
     */
    private void track(Dialog dialog) {
        mDialogs.add(dialog);
        // This replaces any dismiss listener already set on the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialogs.remove(dialog);
            }
        });
    }

    /**
     * A dialog needs a live activity window.
     */
    private boolean canShow() {
        // No context means no window to attach a dialog to.
        if (mContext == null) {
            return false;
        }
        // A context that is not an Activity always passes; an Activity passes only while it is not
        // finishing.
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }

    private static String formatDate(int year, int month, int day) {
        // A fixed locale keeps ASCII digits whatever the device language; month 3 and day 7 become
        // 03 and 07.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }
}
