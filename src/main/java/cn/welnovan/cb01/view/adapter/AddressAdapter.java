/*
 * Shows Address items in a RecyclerView, each with a name and an optional address line, and
 * reports a tapped row to a listener by its position. The type given to the constructor picks the
 * row layout for every row, WINDOW or anything else. Both layouts must contain mAddressItem,
 * mNameText and mAddressText, since the holder looks up all three. The adapter uses the caller's
 * list object directly.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Address;

import java.util.List;

/**
 * 地址适配器
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Row-layout selectors passed as the constructor's type: WINDOW picks address_item, and
     * HISTORY (or any other value) picks address_history_item.
     */
    public final static int WINDOW=0;
    public final static int HISTORY=1;
    private Context mContext;
    private List<Address> mDatas;
    private int type;
    private OnItemCheckedListener mListener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mListener = listener;
    }

    public interface OnItemCheckedListener{
        /**
         * Receives the row's layout position at click time, not an id stored in the Address.
         */
        void onClick(int id);
    }

    public AddressAdapter(Context context, List<Address> datas, int type) {
        mContext = context;
        mDatas = datas;
        this.type=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, and only the constructor's type is checked. For
        // example, type 1 or type 5 both inflate the history layout.
        if (type == WINDOW)
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.address_item,parent,false));
        else
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.address_history_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameText.setText(mDatas.get(position).getName());
        // A null address hides its line so the row shows only the name. Otherwise the line is made
        // visible again, because a recycled holder may have been hidden by an earlier row.
        if (mDatas.get(position).getAddress() != null) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(mDatas.get(position).getAddress());
        } else
            holder.addressText.setVisibility(View.GONE);
        // The listener field is read when the click happens, so a listener set after binding still
        // gets the click. The position is read from the holder then too, so it reflects where the
        // row is now.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(holder.getLayoutPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        TextView nameText;
        TextView addressText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.mAddressItem);
            nameText = (TextView) itemView.findViewById(R.id.mNameText);
            addressText = (TextView) itemView.findViewById(R.id.mAddressText);
        }
    }
}
