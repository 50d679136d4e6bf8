/*
 * Read-only list of traffic violations (Violation.ListBean). Each row shows content, address and
 * time, plus a fine label and a points label that appear only when the amount is positive. There
 * are no click handlers, and the caller's list is only read.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Violation;

import java.util.List;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {

    private Context mContext;
    private List<Violation.ListBean> mDatas;

    public ViolationAdapter(Context mContext, List<Violation.ListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_violation,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mContentText.setText(mDatas.get(position).getContent());
        holder.mAddressText.setText(mDatas.get(position).getAddress());
        // A price of 0 or less hides the label; the GONE branch keeps a recycled row from showing
        // an earlier item's fine. Example: price 200 shows "罚款 200元".
        if (mDatas.get(position).getPrice()>0){
            holder.mPriceText.setVisibility(View.VISIBLE);
            holder.mPriceText.setText("罚款 "+mDatas.get(position).getPrice() +"元");
        }else{
            holder.mPriceText.setVisibility(View.GONE);
        }
        // Same rule for points: score 3 shows "扣分 3分", and score 0 hides the label.
        if (mDatas.get(position).getScore()>0){
            holder.mScoreText.setVisibility(View.VISIBLE);
            holder.mScoreText.setText("扣分 "+mDatas.get(position).getScore()+"分");
        }else{
            holder.mScoreText.setVisibility(View.GONE);
        }
        // The time string is shown exactly as the item provides it.
        holder.mTimeText.setText(mDatas.get(position).getCtime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The five text views are looked up once per holder, so binding does not search the layout
         * again.
         */
        TextView mContentText,mAddressText,mTimeText,mScoreText,mPriceText;
        public ViewHolder(View itemView) {
            super(itemView);
            mContentText = (TextView) itemView.findViewById(R.id.mContentText);
            mAddressText = (TextView) itemView.findViewById(R.id.mAddressText);
            mTimeText = (TextView) itemView.findViewById(R.id.mTimeText);
            mScoreText = (TextView) itemView.findViewById(R.id.mScoreText);
            mPriceText = (TextView) itemView.findViewById(R.id.mPriceText);
        }
    }
}
