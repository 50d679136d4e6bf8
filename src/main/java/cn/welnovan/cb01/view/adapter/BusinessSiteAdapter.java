/*
 * Lists service sites from BusinessInfo.List1Bean items, showing each one's repair name, phone and
 * address. A tap on the phone text passes that row's phone string to an optional listener. The
 * phone text is the only view given a click handler. The adapter uses the caller's list object
 * directly, and the row count follows its size.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.BusinessInfo;

import java.util.List;

/**
 * 网点列表适配器
 */
public class BusinessSiteAdapter extends RecyclerView.Adapter<BusinessSiteAdapter.ViewHolder> {
    private Context mContext;
    private List<BusinessInfo.List1Bean> mDatas;

    /**
     * Optional: with no listener set, phone taps do nothing.
     */
    private OnPhoneClickListener mListener;

    public void setOnPhoneClickListener(OnPhoneClickListener listener) {
        mListener = listener;
    }

    public interface OnPhoneClickListener{
        void onClick(String phone);
    }

    public BusinessSiteAdapter(Context context, List<BusinessInfo.List1Bean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_site,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mSiteText.setText(mDatas.get(position).getRepairName());
        holder.mPhoneText.setText(mDatas.get(position).getKefuPhone());
        holder.mAddressText.setText(mDatas.get(position).getAddress());
        // The click handler captures the position from bind time and reads the phone from the list
        // when tapped, rather than using the text shown in the view.
        holder.mPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(mDatas.get(position).getKefuPhone());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Looked up once per holder, so binding only sets the text and does not search the view
         * tree again.
         */
        TextView mSiteText,mPhoneText,mAddressText;

        public ViewHolder(View itemView) {
            super(itemView);
            mSiteText = (TextView) itemView.findViewById(R.id.mSiteText);
            mPhoneText = (TextView) itemView.findViewById(R.id.mPhoneText);
            mAddressText = (TextView) itemView.findViewById(R.id.mAddressText);
        }
    }
}
