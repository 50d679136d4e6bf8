package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.SelectCarListShowData;

import java.util.List;

/**
 * Cars to pick, one row each with a check box. Tapping a row flips its checked flag in the list
 * the adapter was given, so the caller reads the picked cars from that same list.
 */
public class SelectCarsAdapter extends RecyclerView.Adapter<SelectCarsAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectCarListShowData> mDatas;

    /**
     * Row tap of a car list: the row's position and whether it was checked before the tap.
     */
    public interface OnItemCheckedListener {
        void onClick(int position, boolean isChecked);
    }

    public SelectCarsAdapter(Context context, List<SelectCarListShowData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_cars_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mCarNameText.setText(mDatas.get(position).getCarName());
        holder.mCheckBox.setChecked(mDatas.get(position).isChecked());
        holder.mCarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SelectCarListShowData data = mDatas.get(position);
                data.setChecked(!data.isChecked());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mCarItem;
        TextView mCarNameText;
        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mCarItem = (LinearLayout) itemView.findViewById(R.id.mCarItem);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
        }
    }
}
