/*
 * Lists the owner's cars (MyCarForOwner), showing a check icon and a highlighted name for items
 * whose checked flag is set. The adapter never changes the checked flags itself. A click only
 * reports the row's layout position and the item's current flag to a listener, and any selection
 * change and refresh are left to the caller.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCarForOwner;

import java.util.List;

public class ServerCarsAdapter extends RecyclerView.Adapter<ServerCarsAdapter.ViewHolder> {

    private Context mContext;
    private List<MyCarForOwner> mDatas;
    /**
     * Typed as SelectCarsAdapter's listener interface, which is also the type the setter accepts.
     */
    private SelectCarsAdapter.OnItemCheckedListener mListener;

    public interface OnItemCheckedListener{
        void onClick(int position, boolean checked);
    }

    public void setOnItemCheckedListener(SelectCarsAdapter.OnItemCheckedListener listener)
    {
        this.mListener = listener;
    }

    public ServerCarsAdapter(Context mContext, List<MyCarForOwner> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.server_cars_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Icon and text colour are set in both branches because row holders are recycled.
        if (mDatas.get(position).isChecked()){
            holder.mSelectImg.setVisibility(View.VISIBLE);
            holder.mCarNameText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            holder.mSelectImg.setVisibility(View.GONE);
            holder.mCarNameText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
        }

        // Name and licence are joined with a hyphen in one text view.
        holder.mCarNameText.setText(mDatas.get(position).getCarName()+"-"+mDatas.get(position).getLicense());
        holder.mCarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    // The flag is the value before any change, so tapping a checked car reports
                    // true. Rows repaint only if the caller updates the data and notifies the
                    // adapter.
                    mListener.onClick(holder.getLayoutPosition(),mDatas.get(position).isChecked());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mCarNameText;
        ImageView mSelectImg;
        RelativeLayout mCarItem;
        public ViewHolder(View itemView) {
            super(itemView);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mSelectImg = (ImageView) itemView.findViewById(R.id.mSelectImg);
            mCarItem = (RelativeLayout) itemView.findViewById(R.id.mCarItem);

        }
    }
}
