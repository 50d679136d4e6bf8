/*
 * Lists MyCarForOwner records as rows with car name, licence, bind time, a count line and a tag
 * cloud of the names in each record's sqList. The count text treats a null or empty sqList the
 * same way. Name tags are built only when the list is not null. Tapping a row reports the holder's
 * current layout position and the view to the registered listener.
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
import cn.welnovan.cb01.entity.MyCarForOwner;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCarForOwnerAdapter extends RecyclerView.Adapter<MyCarForOwnerAdapter.ViewHolder> {

    private List<MyCarForOwner> mDatas;
    private Context mContext;
    private onItemClickListener mClickListener;


    public interface onItemClickListener{
        void onClick(int position,View view);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.mClickListener = listener;
    }

    public MyCarForOwnerAdapter(Context context, List<MyCarForOwner> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mCarNameText.setText(mDatas.get(position).getCarName());
        holder.mLicenseText.setText(mDatas.get(position).getLicense());
        holder.mBindTimeText.setText(mDatas.get(position).getBindTime());
        // A null or empty sqList gives 暂未将该车授予任何人 (not yet granted to anyone); otherwise the count
        // is spelled out, so 3 entries give 授权3人 (3 people granted).
        if (mDatas.get(position).getSqList()==null|| mDatas.get(position).getSqList().size()==0){
            holder.mEmpowerCountText.setText("暂未将该车授予任何人");
        } else {
            holder.mEmpowerCountText.setText("授权"+mDatas.get(position).getSqList().size()+"人");
        }

        // Names follow sqList order, and a null list leaves names empty so the tag layout shows
        // nothing.
        List<String> names = new ArrayList<>();

        if (mDatas.get(position).getSqList() != null) {
            for (int i = 0; i < mDatas.get(position).getSqList().size(); i++) {
                names.add(mDatas.get(position).getSqList().get(i).getName());
            }
        }

        // A new TagAdapter on every bind replaces the names a recycled holder showed for its
        // previous record.
        holder.mEmpowerHumanList.setAdapter(new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.empower_label,
                        holder.mEmpowerHumanList, false);
                tv.setText(s);
                return tv;
            }
        });

        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener!=null){
                    // The layout position is read when clicked, not the position passed at bind
                    // time.
                    mClickListener.onClick(holder.getLayoutPosition(),v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mItemLayout;
        TextView mCarNameText;
        TextView mLicenseText;
        TextView mBindTimeText;
        TextView mEmpowerCountText;
        TagFlowLayout mEmpowerHumanList;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.mItemLayout);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mLicenseText = (TextView) itemView.findViewById(R.id.mLicenseText);
            mBindTimeText = (TextView) itemView.findViewById(R.id.mBindTimeText);
            mEmpowerCountText = (TextView) itemView.findViewById(R.id.mEmpowerCountText);
            // The tag layout is looked up by the id mFlowLayout, which differs from the field
            // name.
            mEmpowerHumanList = (TagFlowLayout) itemView.findViewById(R.id.mFlowLayout);
        }
    }
}
