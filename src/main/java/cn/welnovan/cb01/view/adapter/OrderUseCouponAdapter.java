/*
 * Shows a list of coupons as cards, each with a hidden details panel that opens and closes with a
 * circular reveal. onBindViewHolder fills the texts, builds a tag row from the '#'-separated item
 * names and picks a colour scheme by coupon type, then wires three click targets. The details
 * panel's alpha is the only open/closed state: lockDetails sets it to 1 and grows the reveal from
 * the lock icon, and closeDetails shrinks the reveal and sets alpha back to 0 when it ends. Row
 * and QR taps first close an open panel; the row tap is then still reported to
 * OnItemClickListener, but the QR tap is not.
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
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.codetail.animation.ViewAnimationUtils;

import java.util.List;

public class OrderUseCouponAdapter extends RecyclerView.Adapter<OrderUseCouponAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Optional; it is read at click time, so while it is null the callbacks are just skipped.
     */
    private OnItemClickListener mListener;
    private List<OrderDetails.CouponsBean> mDatas;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OrderUseCouponAdapter(Context context, List<OrderDetails.CouponsBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A recycled holder may have had its panel open, so every bind starts with the panel
        // closed (alpha 0) and enabled.
        holder.mDetailsLayout.setAlpha(0);
        holder.mDetailsLayout.setEnabled(true);
        // Any exception while filling the row is printed, and the fields not yet reached keep
        // whatever the recycled holder last showed; the click handlers below are still attached.
        try {
            holder.mContentText1.setText(mDatas.get(position).getContent());
            // Joins getCartype() and getCarbrandnum() with '-' inside the fixed Chinese wording.
            holder.mContentText2.setText("仅限车辆" + mDatas.get(position).getCartype() + "-" + mDatas.get(position).getCarbrandnum() + "使用");
            // Each '-' inside the start and end dates becomes '.', so the only '-' left separates
            // start from end. A null date prints as empty, giving just "有效期-" when both are null.
            holder.mContentText3.setText("有效期" + (mDatas.get(position).getStartDate() == null ? "" : mDatas.get(position).getStartDate().replace("-", ".")) + "-" + (mDatas.get(position).getEndDate() == null ? "" : mDatas.get(position).getEndDate().replace("-", ".")));

            holder.mCouponTitleText.setText(mDatas.get(position).getName());
            holder.mCouponTypeText.setText(Utils.getCouponType(mDatas.get(position).getCtype()));
            holder.mDetailsContentText.setText(mDatas.get(position).getDemo());
            holder.mCouponValueText.setText(mDatas.get(position).getDiscount());

            // Tags are the item names split on '#', e.g. "A#B" gives the two tags A and B, and a
            // null name gives no tags. Each tag view is inflated from R.layout.textview against
            // the tag layout without attaching it.
            holder.mTagFlowLayout.setAdapter(new TagAdapter<String>(mDatas.get(position).getItemName() == null ? new String[0] : mDatas.get(position).getItemName().split("#")) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, holder.mTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // Types 0 to 3 each set the type text colour, the colour strip image and the panel
            // background from one palette; any other type leaves the colours from the previous
            // bind.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An open panel is closed first, and the row tap is reported to the listener either way.
        holder.mCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mDetailsLayout.getAlpha() == 1) {
                    closeDetails(holder);
                }
                if (mListener != null) {
                    mListener.onClick(holder.getLayoutPosition());
                }
            }
        });

        // Toggles the panel: alpha 1 means open, anything else opens it.
        holder.mLockDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mDetailsLayout.getAlpha() == 1)
                    closeDetails(holder);
                else
                    lockDetails(holder);
            }
        });

        // While the panel is open this tap only closes it; the QR callback fires only when the
        // panel is closed.
        holder.mQrCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mDetailsLayout.getAlpha() == 1) {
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
     * Reverses lockDetails with the same centre and radius. The centre x is the middle of the lock
     * icon, and y sits half the icon height plus 16dp above the panel's bottom. The radius reaches
     * the panel corner farthest from that centre: width 300, height 200, cx 250 and cy 150 give dx
     * 250, dy 150 and a radius of about 291.5.
     */
    private void closeDetails(final ViewHolder holder) {
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));

        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);

        float finalRadius = (float) Math.hypot(dx, dy);

        Animator animator =
                ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, finalRadius, 0);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // The panel is disabled at once, but its alpha stays 1 until the animation ends, so taps
        // during the shrink still see it as open.
        holder.mDetailsLayout.setEnabled(false);
        animator.start();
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
     * Opens the panel using the same centre and radius as closeDetails, growing the circle from 0
     * to the farthest corner.
     */
    private void lockDetails(ViewHolder holder) {
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));

        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);

        float finalRadius = (float) Math.hypot(dx, dy);

        Animator animator =
                ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, 0, finalRadius);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // Alpha goes to 1 before the reveal starts, so the growing circle is visible and the click
        // handlers treat the panel as open at once.
        holder.mDetailsLayout.setAlpha(1);
        holder.mDetailsLayout.setEnabled(true);
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Binds each view of item_coupon once per inflated row; the tag layout is looked up under the
     * id mItemLayout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCouponValueText, mCouponTypeText, mCouponTitleText, mContentText1, mContentText2, mContentText3, mLockDetailsBtn, mDetailsContentText;
        FrameLayout mCouponColorLayout;
        RelativeLayout mCouponItem;
        LinearLayout mDetailsLayout, mLockDetailsLayout;
        ImageView mCheckedImg, mLockDetailsImg;
        ImageButton mQrCodeImg;
        TagFlowLayout mTagFlowLayout;
        CardView mCouponCard;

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
     * position is the holder's layout position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onQrCodeClick(int position);
    }
}
