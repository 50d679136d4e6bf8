/*
 * Lists Time slots in spinner_item rows with single-choice selection, where the checked flag is
 * stored on the Time objects themselves. Binding formats each slot's rtime through
 * Utils.timeNum2timeFrame and colours it by its checked flag, and when haveTag is true it marks
 * slots whose tnum equals rnum as full and disables them. A tap checks the tapped slot, unchecks
 * all others, redraws the whole list and then reports the layout position. The row count is one
 * less than the list size, so the last Time in the list is never shown.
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
import cn.welnovan.cb01.entity.Time;
import cn.welnovan.cb01.tools.Utils;

import java.util.List;

public class ComeInTimeAdapter extends RecyclerView.Adapter<ComeInTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<Time> mDatas;

    /**
     * Typed as SelectServerSitesAdapter's listener interface, so callers must pass that type and
     * get its onClick(int).
     */
    private SelectServerSitesAdapter.OnItemCheckedListener mListener;
    /**
     * When false, the full check is skipped and every slot stays enabled.
     */
    private boolean haveTag;

    public void setOnItemCheckedListener(SelectServerSitesAdapter.OnItemCheckedListener listener) {
        mListener = listener;
    }

    public interface OnItemCheckedListener {
        void onClick(int position);
    }

    public ComeInTimeAdapter(Context mContext, List<Time> datas,boolean haveTag) {
        this.mContext = mContext;
        mDatas = datas;
        this.haveTag=haveTag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.spinner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemText.setText(Utils.timeNum2timeFrame(mDatas.get(position).getRtime()));
        if (mDatas.get(position).isChecked())
            holder.itemText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        else
            holder.itemText.setTextColor(mContext.getResources().getColor(R.color.black87));

        // A slot is full when tnum equals rnum, e.g. 5 and 5; the caption colour set here
        // overrides the checked colour chosen just above.
        if(mDatas.get(position).getTnum()==mDatas.get(position).getRnum()&&haveTag){
            holder.mFullText.setVisibility(View.VISIBLE);
            // A disabled layout ignores taps, so a full slot cannot become checked.
            holder.itemLayout.setEnabled(false);
            holder.itemText.setTextColor(mContext.getResources().getColor(R.color.caption));
        } else {
            // The else branch restores visibility and enabled state that a recycled holder may
            // have kept from a full slot.
            holder.mFullText.setVisibility(View.GONE);
            holder.itemLayout.setEnabled(true);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which stays valid because
                // notifyDataSetChanged rebinds every row.
                if (!mDatas.get(position).isChecked()) {
                    mDatas.get(position).setChecked(true);
                    holder.itemText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
                // Unchecks every other slot, so at most one Time stays checked after a tap.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i != position)
                        mDatas.get(i).setChecked(false);
                }
                // Rebinding all rows is what repaints the previously checked row in the unchecked
                // colour.
                notifyDataSetChanged();
                if(mListener!=null)
                    mListener.onClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list of four Times shows three rows.
        return mDatas.size()-1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView itemText;
        TextView mFullText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.mItemLayout);
            itemText = (TextView) itemView.findViewById(R.id.mItemText);
            mFullText = (TextView) itemView.findViewById(R.id.mFullText);
        }
    }
}
