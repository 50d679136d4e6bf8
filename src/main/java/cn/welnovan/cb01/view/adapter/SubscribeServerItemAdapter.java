/*
 * Shows package service items (Server.List2Bean) as toggle chips that allow several selections.
 * Each click flips the item's checked flag, adds the item to or removes it from a running result
 * list and swaps the chip background. It then gives the clicked position and that result list to
 * the optional listener. The listener always receives the adapter's own list instance, which keeps
 * changing on later clicks.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Server;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 套餐Adapter
 */

public class SubscribeServerItemAdapter extends RecyclerView.Adapter<SubscribeServerItemAdapter.ViewHolder> {

    private Context mContext;
    private List<Server.List2Bean> mDatas;
    /**
     * Starts empty in the constructor and changes only on clicks, in click order. Items already
     * flagged at construction are not in it until they are unchecked and checked again.
     */
    private List<Server.List2Bean> mResults;
    private onItemCheckedListener mListener;//选中监听器


    /**
     * 选中listener
     */
    public interface onItemCheckedListener{
        void onChecked(int position, List<Server.List2Bean> results);
    }

    public void setOnItemCheckedListener(onItemCheckedListener listener)
    {
        this.mListener = listener;
    }

    public SubscribeServerItemAdapter(Context mContext, List<Server.List2Bean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mResults = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.subscribe_server_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.serverItemText.setText(mDatas.get(position).getRname());
        // The background is chosen from the flag each time, so a recycled holder does not show the
        // previous item's state.
        holder.serverItemText.setBackgroundResource(mDatas.get(position).isChecked() ? R.drawable.subscribe_server_item_bg_checked : R.drawable.subscribe_server_item_bg_no_checked);
        holder.serverItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping items 2 then 0 gives results [2, 0]; tapping 2 again removes
                // it, leaving [0].
                if (mDatas.get(position).isChecked()){
                    mDatas.get(position).setChecked(false);
                    mResults.remove(mDatas.get(position));
                    // Only this chip's background changes, so no notify call is made.
                    holder.serverItemText.setBackgroundResource(R.drawable.subscribe_server_item_bg_no_checked);
                }else{
                    mDatas.get(position).setChecked(true);
                    mResults.add(mDatas.get(position));
                    holder.serverItemText.setBackgroundResource(R.drawable.subscribe_server_item_bg_checked);
                }

                if (mListener!=null){
                    // The same mResults instance is passed on every click.
                    mListener.onChecked(holder.getLayoutPosition(),mResults);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder{
        TextView serverItemText;
        public ViewHolder(View itemView) {
            super(itemView);
            serverItemText = (TextView) itemView.findViewById(R.id.mServerItemText);
        }
    }
}
