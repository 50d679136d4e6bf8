/*
 * Binds a list of Coupon entities into item_coupon rows that are always drawn in grey, each with a
 * details panel that opens and closes through a circular-reveal animation. onBindViewHolder fills
 * the text fields, builds a tag list from the coupon's '#'-separated item names, resets the panel
 * to closed and wires two click handlers. Whether the panel is open is read only from the details
 * layout's alpha: lockDetails sets it to 1 before animating outward, and closeDetails animates
 * inward and sets it to 0 when the animation ends. A row tap closes an open panel and then reports
 * the row's layout position to the optional listener.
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

public class CantUseCouponAdapter extends RecyclerView.Adapter<CantUseCouponAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored as given, so its current size is what getItemCount reports.
     */
    private List<Coupon> mDatas;

    /**
     * Optional; while null, a row tap only closes an open panel.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public CantUseCouponAdapter(Context mContext, List<Coupon> datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mContentText1.setText(mDatas.get(position).getContent());
            // Joins car type and car brand number with a single '-' inside the fixed prefix and
            // suffix.
            holder.mContentText2.setText("仅限车辆" + mDatas.get(position).getCartype() + "-" +
                    mDatas.get(position).getCarbrandnum() + "使用");
            // Each '-' inside the start and end dates becomes '.', so the one remaining '-'
            // separates the two dates.
            holder.mContentText3.setText("有效期至" + mDatas.get(position).getStartdate().replace("-", ".") +
                    "-" + mDatas.get(position).getEnddate().replace("-", "."));
            holder.mCouponTitleText.setText(mDatas.get(position).getName());
            holder.mCouponTypeText.setText(Utils.getCouponType(mDatas.get(position).getCtype()));
            holder.mDetailsContentText.setText(mDatas.get(position).getDemo());
            // Each '#'-separated piece becomes one tag, so "a#b" gives two tags and a name without
            // '#' gives a single tag.
            holder.mTagFlowLayout.setAdapter(new TagAdapter<String>(mDatas.get(position).getItemname().split("#")) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The inner position parameter shadows the row position; the flow layout is
                    // passed only for layout params, and attachToRoot is false so the
                    // TagFlowLayout adds the view itself.
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, holder.mTagFlowLayout, false);
                    view.setText(s);
                    return view;
                }
            });
            // The grey type colour, background image and panel colour are set for every coupon,
            // with no per-type branch.
            holder.mCouponTypeText.setTextColor(mContext.getResources().getColor(R.color.coupon_grey));
            holder.mCouponColorLayout.setBackgroundResource(R.mipmap.ic_coupon_grey);
            holder.mDetailsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.coupon_grey));
            // A reused holder may carry an open panel from its previous coupon; start closed.
            holder.mDetailsLayout.setAlpha(0);
        holder.mCouponValueText.setText(mDatas.get(position).getDiscount());
        holder.mCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only lockDetails sets alpha to exactly 1, so this check is true only for a panel
                // that was opened.
                if (holder.mDetailsLayout.getAlpha() == 1)
                    closeDetails(holder);
                if (mListener != null) {
                    // Uses the holder's current layout position instead of the captured position,
                    // which can be stale once rows move.
                    mListener.onClick(holder.getLayoutPosition());
                }
            }
        });
        holder.mLockDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the panel: an open one is closed, any other is opened.
                if (holder.mDetailsLayout.getAlpha() == 1)
                    closeDetails(holder);
                else
                    lockDetails(holder);
            }
        });
    }

    /**
     * Mirror of lockDetails with start and end radius swapped; the reveal centre is the lock
     * image's horizontal centre, and vertically it sits half the image height plus 16dp above the
     * details layout's bottom.
     */
    private void closeDetails(final ViewHolder holder) {
        //获取中心点坐标
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) ((holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 +
                Utils.dp2px(16, mContext.getResources().getDisplayMetrics()))));
        //获取最终半径
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);
        //创建揭露动画
        Animator animator = ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, finalRadius, 0);
        //设置插值器
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // The panel is disabled as soon as closing begins.
        holder.mDetailsLayout.setEnabled(false);
        //开始动画
        animator.start();
        // Alpha only drops at the end, so while the close runs the panel still reads as open and
        // another tap starts a second close.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Alpha 0 is what later taps read as closed.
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

    private void lockDetails(final ViewHolder holder) {
        //获取中心点坐标
        int cx = (holder.mLockDetailsImg.getLeft() + holder.mLockDetailsImg.getRight()) / 2;
        int cy = (int) ((holder.mDetailsLayout.getBottom() - (holder.mLockDetailsImg.getHeight() / 2 +
                Utils.dp2px(16, mContext.getResources().getDisplayMetrics()))));
        //获取最终半径
        int dx = Math.max(cx, holder.mDetailsLayout.getWidth() - cx);
        int dy = Math.max(cy, holder.mDetailsLayout.getHeight() - cy);
        // Same centre and radius derivation as closeDetails, so opening and closing meet at the
        // same circle.
        float finalRadius = (float) Math.hypot(dx, dy);
        //创建揭露动画
        Animator animator = ViewAnimationUtils.createCircularReveal(holder.mDetailsLayout, cx, cy, 0, finalRadius);
        //设置插值器
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(ConstantContainer.COUPON_ANIMATION_DURATION);
        // Alpha is set to 1 before the animation, so the panel counts as open from the first frame
        // and a tap during opening closes it.
        holder.mDetailsLayout.setAlpha(1);
        holder.mDetailsLayout.setEnabled(true);
        //开始动画
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Looks up every view once per holder; the tag flow layout is found under the mItemLayout id.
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
}
