/*
 * Lists users (WantsUser) by name and mobile number. Taps on a row go to an optional
 * onItemClickListener with the row's layout position and the tapped view. The adapter keeps no
 * selection state and reads the caller's list, held by reference, on every bind and count.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.WantsUser;

import java.util.List;

public class WantsUsersAdapter extends RecyclerView.Adapter<WantsUsersAdapter.ViewHolder> {

    private Context mContext;
    private List<WantsUser> mDatas;

    public interface onItemClickListener{
        void onClick(int position,View view);
    }
    /**
     * Null until set; taps are ignored while it is null.
     */
    private onItemClickListener mClickListener;
    public void setOnItemClickListener(onItemClickListener listener){
        this.mClickListener = listener;
    }

    public WantsUsersAdapter(Context mContext, List<WantsUser> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wants_user_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mNameText.setText(mDatas.get(position).getName());
        holder.mPhoneText.setText(mDatas.get(position).getMobile());
        // Each bind attaches a new click listener, which replaces the one left from the holder's
        // previous item.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener !=null){
                    // The position is read at tap time, so it reflects where the row sits now
                    // rather than the captured bind position; the view passed is the row
                    // container.
                    mClickListener.onClick(holder.getLayoutPosition(),v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mNameText,mPhoneText;
        /**
         * The row container, which receives the taps.
         */
        LinearLayout item;
        public ViewHolder(View itemView) {
            super(itemView);
            mNameText = (TextView) itemView.findViewById(R.id.mNameText);
            mPhoneText = (TextView) itemView.findViewById(R.id.mPhoneText);
            item = (LinearLayout) itemView.findViewById(R.id.mContactItem);
        }
    }
}
