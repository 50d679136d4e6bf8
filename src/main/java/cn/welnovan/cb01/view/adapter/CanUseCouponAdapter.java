/*
 * Binds a list of Coupon entries to rows inflated from item_coupon, one coupon per row. Each row
 * is coloured by the coupon's ctype and shows one tag for each '#'-separated piece of the item
 * name. Each row has a details panel whose alpha is its open flag, 0 for closed and 1 for open;
 * lockDetails reveals the panel with a circular animation centred on the lock icon, and
 * closeDetails shrinks it back. Clicks on the card, the lock area and the QR button first close an
 * open panel. Otherwise a card tap toggles the coupon's checked flag when the adapter type is 0,
 * and clicks are reported to the registered OnItemClickListener by layout position.
 */
package cn.welnovan.cb01.view.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Coupon;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.codetail.animation.ViewAnimationUtils;

import java.util.List;

public class CanUseCouponAdapter extends RecyclerView.Adapter<CanUseCouponAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so checked flags set by taps are written into these same Coupon objects
     * and the caller sees them.
     */
    private List<Coupon> mDatas;
    private OnItemClickListener mListener;
    /**
     * Only 0 is tested. With 0 a card tap on a closed panel toggles the checked state; with any
     * other value a card tap only closes the panel or reports the click.
     */
    private int mType;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public CanUseCouponAdapter(Context context, List<Coupon> datas, int type) {
        mContext = context;
        mDatas = datas;
        mType = type;
    }

    @Override
    public CanUseCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    /**
     * Sets every coupon-dependent view and installs the click listeners again on each bind,
     * because a recycled holder still shows whatever its previous coupon set.
     */
    @Override
    public void onBindViewHolder(final CanUseCouponAdapter.ViewHolder holder, final int position) {
        // The mark is set for both states so that a recycled row never keeps a stale checked mark.
        if (mDatas.get(position).isChecked()) {
            holder.mCheckedImg.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckedImg.setVisibility(View.GONE);
        }
        // Each bound row starts with the panel closed, because every click handler below reads
        // this alpha as the open flag.
        holder.mDetailsLayout.setAlpha(0);
        holder.mContentText1.setText(mDatas.get(position).getContent());
        holder.mContentText2.setText("仅限车辆" + mDatas.get(position).getCartype() + "-" + mDatas.get(position).getCarbrandnum() + "使用");
        // Every "-" in both dates becomes ".", so the single "-" placed between them reads as the
        // range separator.
        holder.mContentText3.setText("有效期" + mDatas.get(position).getStartdate().replace("-", ".") + "-" + mDatas.get(position).getEnddate().replace("-", "."));
        holder.mCouponTitleText.setText(mDatas.get(position).getName());
        holder.mCouponTypeText.setText(Utils.getCouponType(mDatas.get(position).getCtype()));
        holder.mDetailsContentText.setText(mDatas.get(position).getDemo());
        holder.mCouponValueText.setText(mDatas.get(position).getDiscount());
        // Each '#'-separated piece of the item name becomes one TextView tag; for example "A#B#C"
        // gives three tags, and a name without '#' gives one tag.
        holder.mTagFlowLayout.setAdapter(new TagAdapter<String>(mDatas.get(position).getItemname().split("#")) {

            @Override
            public View getView(FlowLayout parent, int i, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, holder.mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Only ctypes 0 to 3 set colours here. Any other value changes nothing, so the row keeps
        // the colours its holder had from an earlier bind.
        switch (mDatas.get(position).getCtype()) {
            case 0:
                holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_yellow));
                holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_yellow);
                holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_yellow));
                break;
            case 1:
                holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_orange));
                holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_orange);
                holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_orange));
                break;
            case 2:
                holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
                holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_blue);
                holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_blue));
                break;
            case 3:
                holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
                holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_red));
                holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_red);
                break;
        }
        // The checked toggle uses the position captured at bind time, while the callback reports
        // holder.getLayoutPosition() at the moment of the click.
        holder.mCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open panel takes the tap: it is closed and the checked state is left alone,
                // but the listener below is still told of the click.
                if (holder.mDetailsLayout.getAlpha() == 1.0f) {
                    closeDetails(holder);
                } else if (mType == 0) {
                    // Type 0 lets the user toggle the coupon's checked state
                    if (mDatas.get(position).isChecked()) {
                        holder.mCheckedImg.setVisibility(View.GONE);
                        mDatas.get(position).setChecked(false);
                    } else {
                        holder.mCheckedImg.setVisibility(View.VISIBLE);
                        mDatas.get(position).setChecked(true);
                    }
                }
                if (mListener != null) {
                    mListener.onClick(holder.getLayoutPosition());
                }
            }
        });
        // The lock area toggles the panel, closing it when the alpha is 1 and revealing it
        // otherwise.
        holder.mLockDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.mDetailsLayout.getAlpha() == 1.0f) {
                    closeDetails(holder);
                } else {
                    lockDetails(holder);
                }
            }
        });
        holder.mQrCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the panel is open the QR button only closes it; onQrCodeClick fires only
                // while the panel is closed.
                if (holder.mDetailsLayout.getAlpha() == 1.0f) {
                    closeDetails(holder);
                } else {
                    if (mListener != null) {
                        mListener.onQrCodeClick(holder.getLayoutPosition());
                    }
                }
            }
        });
    }

    /**
     * Runs the reveal in reverse, with the radius going from finalRadius down to 0 around the same
     * centre lockDetails uses, so the panel shrinks back into the lock icon.
     */
    private void closeDetails(final ViewHolder holder) {
        // The centre x is the lock icon's horizontal midpoint. The centre y is the panel's bottom
        // raised by half the icon height plus 16 dp, converted with Utils.dp2px.
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));
        // The radius reaches the panel corner farthest from the centre. For example, cx 640 and cy
        // 332 in a 720 by 400 panel give dx = max(640, 80) = 640, dy = max(332, 68) = 332, and a
        // radius of about 721.
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, finalRadius, 0);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        holder.mDetailsLayout.setEnabled(false);
        animator.start();
        // The alpha returns to 0 only when the animation ends, so until then the click handlers
        // still treat the panel as open.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                holder.mDetailsLayout.setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Reveals the panel from radius 0 out to finalRadius, using the same centre and radius
     * calculation as closeDetails.
     */
    private void lockDetails(final ViewHolder holder) {
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, 0, finalRadius);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // The alpha is set to 1 before the animation starts, so the panel is visible while it
        // grows and the click handlers see it as open at once.
        holder.mDetailsLayout.setAlpha(1);
        holder.mDetailsLayout.setEnabled(true);
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each child view once when a row is inflated; the tag layout is found under the id
     * mItemLayout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView mCouponCard;
        RelativeLayout mCouponItem;
        FrameLayout mCouponColorLayout;
        TextView mCouponValueText;
        TextView mCouponTypeText;
        TextView mCouponTitleText;
        TextView mContentText1;
        TextView mContentText2;
        TextView mContentText3;
        TextView mLockDetailsBtn;
        ImageView mCheckedImg;
        ImageView mLockDetailsImg;
        ImageButton mQrCodeImg;
        LinearLayout mDetailsLayout;
        LinearLayout mLockDetailsLayout;
        TagFlowLayout mTagFlowLayout;
        TextView mDetailsContentText;

        public ViewHolder(View itemView) {
            super(itemView);
            mCouponCard = (CardView) itemView.findViewById(R.id.mCouponCard);
            mCouponItem = (RelativeLayout) itemView.findViewById(R.id.mCouponItem);
            mCouponColorLayout = (FrameLayout) itemView.findViewById(R.id.mCouponColorLayout);
            mCouponValueText = (TextView) itemView.findViewById(R.id.mCouponValueText);
            mCouponTypeText = (TextView) itemView.findViewById(R.id.mCouponTypeText);
            mCouponTitleText = (TextView) itemView.findViewById(R.id.mCouponTitleText);
            mContentText1 = (TextView) itemView.findViewById(R.id.mContentText1);
            mContentText2 = (TextView) itemView.findViewById(R.id.mContentText2);
            mContentText3 = (TextView) itemView.findViewById(R.id.mContentText3);
            mLockDetailsBtn = (TextView) itemView.findViewById(R.id.mLockDetailsBtn);
            mCheckedImg = (ImageView) itemView.findViewById(R.id.mCheckedImg);
            mLockDetailsImg = (ImageView) itemView.findViewById(R.id.mLockDetailsImg);
            mQrCodeImg = (ImageButton) itemView.findViewById(R.id.mQrCodeImg);
            mDetailsLayout = (LinearLayout) itemView.findViewById(R.id.mDetailsLayout);
            mLockDetailsLayout = (LinearLayout) itemView.findViewById(R.id.mLockDetailsLayout);
            mTagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.mItemLayout);
            mDetailsContentText = (TextView) itemView.findViewById(R.id.mDetailsContentText);
        }
    }

    /**
     * Both callbacks receive the holder's layout position at the time of the click, not the
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onQrCodeClick(int position);
    }
}
