/*
 * Lists vehicles by their licence text and reports row taps and deletions through
 * OnItemCheckedListener. A delete tap first tells the listener, then removes the entry from the
 * caller's own list and animates the removal.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.ViolationOther;

import java.util.List;

public class OtherCarsAdapter extends RecyclerView.Adapter<OtherCarsAdapter.ViewHolder> {
    /**
     * May be null; each tap checks it before calling.
     */
    private OnItemCheckedListener mListener;
    private Context mContext;
    private List<ViolationOther> mDatas;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.mListener = listener;
    }

    public OtherCarsAdapter(Context context, List<ViolationOther> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_car, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mCarNameText.setText(mDatas.get(position).getLicense());
        holder.mCarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(holder.getLayoutPosition());
                }
            }
        });
        // Uses the adapter position, which reflects pending removals, and ignores taps on a row
        // that has no position, such as one already being removed. The listener runs before
        // delete, so the entry is still in the list when it is called.
        holder.mDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDelete(pos);
                }
                delete(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Removes by index from the list passed to the constructor, so the caller's list shrinks too.
     * The removal is notified so that later rows shift up by one; an index outside the list
     * throws.
     */
    public void delete(int position){
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCarNameText;
        RelativeLayout mCarItem;
        ImageButton mDelBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mDelBtn = (ImageButton) itemView.findViewById(R.id.mDelBtn);
            mCarItem = (RelativeLayout) itemView.findViewById(R.id.mCarItem);
        }
    }

    /**
     * pos is the layout position for onClick and the adapter position for onDelete.
     */
    public interface OnItemCheckedListener {
        void onClick(int pos);

        void onDelete(int pos);
    }
}
