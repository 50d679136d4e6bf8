/*
 * Shows each Contact's name and mobile number in a contact_item row and reports taps by layout
 * position to an optional listener. It keeps no selection state of its own; the listener is typed
 * as SelectServerSitesAdapter's interface, not the nested one declared here.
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
import cn.welnovan.cb01.entity.Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private Context mContext;
    private List<Contact> mDatas;

    /**
     * Optional; while null, taps do nothing.
     */
    private SelectServerSitesAdapter.OnItemCheckedListener mListener;

    public void setOnItemCheckedListener(SelectServerSitesAdapter.OnItemCheckedListener listener) {
        mListener = listener;
    }

    public interface OnItemCheckedListener {
        void onClick(int position);
    }

    public ContactAdapter(Context mContext, List<Contact> datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mUsernameText.setText(mDatas.get(position).getName());
        holder.mPhoneText.setText(mDatas.get(position).getMobile());

        // The whole row layout is the tap target, and it is rebound on every bind so a recycled
        // holder reports its new row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is read at tap time, so it reflects moves made after
                // binding.
                if (mListener != null)
                    mListener.onClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row layout and both text views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView mUsernameText;
        TextView mPhoneText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.mItemLayout);
            mUsernameText = (TextView) itemView.findViewById(R.id.mUsernameText);
            mPhoneText = (TextView) itemView.findViewById(R.id.mPhoneText);
        }
    }
}
