/*
 * Shows ServerCounselor entries as cards with a head image, name, a check mark for the one
 * selected counselor, and a greyed, disabled look for counselors whose leave value is 0. Because
 * holders are recycled, each bind resets every view property it may have changed: the first row's
 * card gets fresh 8dp margins while other rows get back the layout params captured when the holder
 * was built, the head image is reset to a default before any load, and background and sleep-text
 * visibility are restored from saved defaults. A head-image tap goes to the image listener; a row
 * tap makes that counselor the only checked one, redraws all rows and reports to the checked
 * listener.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.tools.ImgLoadUtil;
import cn.welnovan.cb01.tools.Utils;

import java.util.List;

public class CounselorAdapter extends RecyclerView.Adapter<CounselorAdapter.ViewHolder> {
    private Context mContext;
    private List<ServerCounselor> mDatas;

    /**
     * Both listeners are optional and are checked for null before each call.
     */
    private OnItemCheckedListener mListener;
    private OnImageClickListener mImageClickListener;

    public interface OnItemCheckedListener {
        void onChecked(int position);
    }

    public interface OnImageClickListener {
        void onClick(int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mImageClickListener = listener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mListener = listener;
    }

    public CounselorAdapter(Context mContext, List<ServerCounselor> datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.counselor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the first card gets new margin params; 8dp is converted to pixels through
        // Utils.dp2px and applied on all four sides.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, margin, margin, margin);
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            // Restores the inflated params so a holder reused from position 0 loses the extra
            // margins.
            holder.cardView.setLayoutParams(holder.defaultCardParams);
        }
        // The default image is set first, so a recycled holder never keeps the previous
        // counselor's picture, including when the URL is null or empty.
        holder.headImg.setImageResource(R.mipmap.user_img_big);
        // A remote load is started only for a non-null, non-empty image URL.
        if (mDatas.get(position).getUserImg() != null && !mDatas.get(position).getUserImg().equals(""))
            ImgLoadUtil.loadCircleImg(mDatas.get(position).getUserImg(), mContext, holder.headImg);
        holder.usernameText.setText(mDatas.get(position).getName());
        if (mDatas.get(position).isChecked())
            holder.checkedImg.setVisibility(View.VISIBLE);
        else
            holder.checkedImg.setVisibility(View.GONE);
        // A leave value of 0 disables the row, greys its background and shows the sleep text.
        // Other values restore the row's original enabled state, background and sleep text.
        switch (mDatas.get(position).getLeave()){
            case 0:
                holder.itemLayout.setEnabled(false);
                holder.itemLayout.setBackgroundResource(R.color.line);
                holder.sleepText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.itemLayout.setEnabled(true);
                holder.itemLayout.setBackgroundDrawable(holder.defaultItemBackground);
                holder.sleepText.setVisibility(holder.defaultSleepVisibility);
                break;
        }
        // Head-image taps report the current layout position to the image listener, separate from
        // row selection.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImageClickListener != null)
                    mImageClickListener.onClick(holder.getLayoutPosition());
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same single-choice pattern as the time list: check this entry, uncheck the rest,
                // then redraw everything.
                if (!mDatas.get(position).isChecked()) {
                    mDatas.get(position).setChecked(true);
                    holder.checkedImg.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i != position)
                        mDatas.get(i).setChecked(false);
                }
                // The full rebind is what hides the check mark on the previously selected row.
                notifyDataSetChanged();
                if (mListener != null)
                    mListener.onChecked(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        RelativeLayout itemLayout;
        TextView sleepText;
        TextView usernameText;
        ImageView checkedImg;
        CardView cardView;
        /**
         * These three defaults are read in the constructor, before any bind changes the views, so
         * they hold the inflated layout's values.
         */
        ViewGroup.LayoutParams defaultCardParams;
        Drawable defaultItemBackground;
        int defaultSleepVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.mItemLayout);
            usernameText = (TextView) itemView.findViewById(R.id.mUsernameText);
            headImg = (ImageView) itemView.findViewById(R.id.mHeadImg);
            checkedImg = (ImageView) itemView.findViewById(R.id.mCheckedImg);
            sleepText= (TextView) itemView.findViewById(R.id.mSleepText);
            cardView= (CardView) itemView.findViewById(R.id.mCard);
            defaultCardParams = cardView.getLayoutParams();
            defaultItemBackground = itemLayout.getBackground();
            defaultSleepVisibility = sleepText.getVisibility();
        }

    }
}
