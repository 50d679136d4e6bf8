/*
 * Binds the coupons of an order (OrderDetails.CouponsBean) to item_coupon rows, always in grey,
 * with a details panel whose alpha is its open flag. lockDetails opens that panel with a circular
 * reveal centred on the lock icon, and closeDetails shrinks it back. Null dates and a null item
 * name are turned into empty text or no tags. The binding never sets the checked mark, and it sets
 * no listener on the QR button. A card tap closes an open panel and is then reported to the
 * OnItemClickListener by layout position.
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

public class CancelOrderCouponAdapter extends RecyclerView.Adapter<CancelOrderCouponAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the list's size alone decides the row count.
     */
    private List<OrderDetails.CouponsBean> mDatas;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public CancelOrderCouponAdapter(Context context, List<OrderDetails.CouponsBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public CancelOrderCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final CancelOrderCouponAdapter.ViewHolder holder, final int position) {
        // This is set before the try block, so the panel starts closed even when filling the row
        // fails.
        holder.mDetailsLayout.setAlpha(0);
        // Any exception while filling the row is printed and stops
        // the fill at that point. Views set before it show new data, while views after it keep
        // what a recycled holder last showed. The click listeners below are set regardless.
        try {
            holder.mContentText1.setText(mDatas.get(position).getContent());
            holder.mContentText2.setText("仅限车辆" + mDatas.get(position).getCartype() + "-" + mDatas.get(position).getCarbrandnum() + "使用");
            String startDate = mDatas.get(position).getStartDate();
            String endDate = mDatas.get(position).getEndDate();
            // A null start or end date becomes empty text; a coupon with neither date shows the
            // label followed only by "-".
            holder.mContentText3.setText("有效期至" + (startDate == null ? "" : startDate.replace("-", ".")) + "-" + (endDate == null ? "" : endDate.replace("-", ".")));
            holder.mCouponTitleText.setText(mDatas.get(position).getName());
            holder.mCouponTypeText.setText(Utils.getCouponType(mDatas.get(position).getCtype()));
            holder.mDetailsContentText.setText(mDatas.get(position).getDemo());
            String itemName = mDatas.get(position).getItemName();
            // A null item name gives an empty array and so no tags; otherwise each '#'-separated
            // piece is one tag, so "A#B" gives two.
            holder.mTagFlowLayout.setAdapter(new TagAdapter<String>(itemName == null ? new String[0] : itemName.split("#")) {

                @Override
                public View getView(FlowLayout parent, int i, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, holder.mTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // Every row uses grey whatever its ctype; the ctype only feeds the type label's text.
            holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_grey));
            holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_grey);
            holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_grey));
            holder.mCouponValueText.setText(mDatas.get(position).getDiscount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing an open panel does not consume the tap: the click is reported whether or
                // not the panel was open.
                if (holder.mDetailsLayout.getAlpha() == 1.0f) {
                    closeDetails(holder);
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
    }

    /**
     * Shrinks the panel from finalRadius down to 0 around the lock icon's centre, mirroring
     * lockDetails.
     */
    private void closeDetails(final ViewHolder holder) {
        // The centre x is the lock icon's horizontal midpoint. The centre y is the panel's bottom
        // raised by half the icon height plus 16 dp, converted with Utils.dp2px.
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));
        // The radius reaches the farthest corner: an icon spanning 40 to 120 gives cx 80, so in a
        // 720-wide panel dx = max(80, 640) = 640.
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, finalRadius, 0);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // The panel is disabled as soon as the shrink begins, while its alpha stays 1 until the
        // end.
        holder.mDetailsLayout.setEnabled(false);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Only here does the panel count as closed again, so a tap during the shrink still
            // sees the alpha as 1.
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
     * Grows the panel from radius 0 to finalRadius around the same centre that closeDetails uses.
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
        // grows and the click handlers treat it as open immediately.
        holder.mDetailsLayout.setAlpha(1);
        holder.mDetailsLayout.setEnabled(true);
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each child view once per inflated row; the tag layout is found under the id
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
     * The position passed is the holder's layout position at the time of the click.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
