/*
 * Shows coupons as cards, each with its value, type, title, usage lines and a row of item-name
 * tags. Each card also has a details panel that opens and closes with a circular reveal centred on
 * the lock-details icon. The panel's alpha doubles as its open state: 1 means open and 0 means
 * closed. Binding resets it to 0, lockDetails sets it to 1 before the reveal grows, and
 * closeDetails sets it back to 0 once the shrinking reveal ends. Tapping the lock-details area
 * toggles the panel, while tapping the card body only closes an open panel.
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

public class InvalidCouponAdapter extends RecyclerView.Adapter<InvalidCouponAdapter.ViewHolder> {
    private Context mContext;
    private List<Coupon> mDatas;

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView mCouponCard;
        RelativeLayout mCouponItem;
        FrameLayout mCouponColorLayout;
        TextView mCouponValueText, mContentText1, mContentText2, mContentText3, mCouponTypeText,
                mCouponTitleText, mDetailsContentText;
        ImageButton mQrCodeImg;
        TagFlowLayout mTagFlowLayout;
        LinearLayout mDetailsLayout, mLockDetailsLayout;
        ImageView mLockDetailsImg;
        TextView mLockDetailsBtn;
        /**
         * Captured once per holder, right after inflation. Without it, a holder first bound at
         * position 0 and then recycled to another position would keep the wider position-0
         * margins.
         */
        ViewGroup.LayoutParams mOriginalCardParams;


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
            mLockDetailsImg = (ImageView) itemView.findViewById(R.id.mLockDetailsImg);
            mQrCodeImg = (ImageButton) itemView.findViewById(R.id.mQrCodeImg);
            mDetailsLayout = (LinearLayout) itemView.findViewById(R.id.mDetailsLayout);
            mLockDetailsLayout = (LinearLayout) itemView.findViewById(R.id.mLockDetailsLayout);
            mTagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.mItemLayout);
            mDetailsContentText = (TextView) itemView.findViewById(R.id.mDetailsContentText);
            mOriginalCardParams = mCouponCard.getLayoutParams();
        }
    }

    public interface OnItemClickListener {

    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public InvalidCouponAdapter(Context context, List<Coupon> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.invalid_coupon_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the first card gets the extra top margin. Other positions get back the layout
        // params the card was inflated with.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                    (ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams
                            .WRAP_CONTENT);
            int i = (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics());
            layoutParams.setMargins(i, i, i, i);
            holder.mCouponCard.setLayoutParams(layoutParams);
        } else {
            holder.mCouponCard.setLayoutParams(holder.mOriginalCardParams);
        }
        holder.mContentText1.setText(mDatas.get(position).getContent());
        // Builds the restriction line from the car type and the brand number, joined by a hyphen.
        holder.mContentText2.setText("仅限车辆" + mDatas.get(position).getCartype() + "-" +
                mDatas.get
                        (position).getCarbrandnum() + "使用");
        // Hyphens inside each date become dots, so the hyphen between the two dates is the only
        // one left. For example, YYYY-MM-DD and YYYY-MM-DD become YYYY.MM.DD-YYYY.MM.DD.
        holder.mContentText3.setText("有效期至" + mDatas.get(position).getStartdate().replace
                ("-", ".") +
                "-" + mDatas.get(position).getEnddate().replace("-", "."));
        holder.mCouponTitleText.setText(mDatas.get(position).getName());
        holder.mCouponTypeText.setText(Utils.getCouponType(mDatas.get(position).getCtype()));
        holder.mDetailsContentText.setText(mDatas.get(position).getDemo());
        // Item names arrive as one string separated by #, and each piece becomes a tag. A#B gives
        // two tags, and an empty string still gives one empty tag, because split returns a
        // one-element array.
        holder.mTagFlowLayout.setAdapter(new TagAdapter<String>(mDatas.get(position).getItemname
                ().split("#")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview,
                        holder
                                .mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        holder.mCouponValueText.setText(mDatas.get(position).getDiscount());
        // Every bind starts with the panel closed, so a recycled holder never shows another
        // coupon's open details.
        holder.mDetailsLayout.setAlpha(0f);
        holder.mCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the card body can only close the panel; a closed panel stays closed.
                if (holder.mDetailsLayout.getAlpha() == 1) {
                    closeDetails(holder);
                }
            }
        });
        holder.mLockDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha stays 1 until a close animation ends, so a tap during closing starts
                // another close rather than an open.
                if (holder.mDetailsLayout.getAlpha() == 1) {
                    closeDetails(holder);
                } else {
                    lockDetails(holder);
                }

            }
        });
    }

    /**
     * 关闭优惠券详情
     *
     * @param holder       viewHolder
     */
    private void closeDetails(final ViewHolder holder) {
        // The reveal centre is the horizontal middle of the lock icon, raised above the panel's
        // bottom edge by half the icon's height plus the Utils.dp2px(16) offset.
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - ((holder.mLockDetailsImg.getHeight() /
                2) + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));
        // dx and dy are the distances from the centre to the farthest side edge and the farthest
        // top or bottom edge, so their hypotenuse reaches the farthest corner. For example, width
        // 600 with cx 500 gives dx 500, and height 300 with cy 250 gives dy 250, for a radius of
        // about 559.
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        // Shrinks the circle from the full radius down to 0, which hides the panel.
        Animator animator = ViewAnimationUtils.createCircularReveal
                (holder.mDetailsLayout, cx, cy, finalRadius, 0);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        holder.mDetailsLayout.setEnabled(false);
        animator.start();
        // Alpha goes back to 0 only in onAnimationEnd. Until then the panel stays visible and
        // still counts as open while it shrinks.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                holder.mDetailsLayout.setAlpha(0f);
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
     * 打开优惠券详情
     *
     * @param holder       viewHolder
     */
    private void lockDetails(final ViewHolder holder) {
        // Uses the same centre and radius as closeDetails, so opening grows from exactly the point
        // that closing shrinks to.
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) (holder.mDetailsLayout.getBottom() - ((holder.mLockDetailsImg.getHeight() /
                2) + Utils.dp2px(16, mContext.getResources().getDisplayMetrics())));
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal
                (holder.mDetailsLayout, cx, cy, 0, finalRadius);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // Alpha is set to 1 before the animation starts, so the growing circle is visible from its
        // first frame. It also means a tap at any point during opening sees the panel as open and
        // closes it.
        holder.mDetailsLayout.setAlpha(1.0f);
        holder.mDetailsLayout.setEnabled(true);
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
