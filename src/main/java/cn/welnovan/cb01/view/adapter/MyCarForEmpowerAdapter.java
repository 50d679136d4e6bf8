/*
 * Shows MyCarForEmpower records as swipeable rows with car name, licence, empower time and a tag
 * cloud of granted permissions. Binding builds the permission tags from four sqCode flags. It
 * wires a row tap and a swipe-revealed delete area to the registered listener, and both report the
 * holder's current layout position. delete and addItem change the list passed to the constructor
 * and notify the RecyclerView, so positions reported afterwards follow those changes.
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
import cn.welnovan.cb01.entity.MyCarForEmpower;

import com.daimajia.swipe.SwipeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCarForEmpowerAdapter extends RecyclerView.Adapter<MyCarForEmpowerAdapter.ViewHolder> {

    private List<MyCarForEmpower> mDatas;
    private Context mContext;
    private onItemClickListener mClickListener;

    /**
     * Both callbacks receive the holder's layout position at click time and the clicked view.
     */
    public interface onItemClickListener{
        void onClick(int position, View view);
        void onDelete(int position, View view);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.mClickListener = listener;
    }


    public MyCarForEmpowerAdapter(Context context,List<MyCarForEmpower> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empower_my_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MyCarForEmpower myCarForEmpower = mDatas.get(position);

        holder.mCarNameText.setText(myCarForEmpower.getCarName());
        holder.mLicenseText.setText(myCarForEmpower.getLicense());
        holder.mEmpowerTimeText.setText(myCarForEmpower.getEmpowerTime());

        // Each flag equal to 1 adds one tag in fixed order: sqCode1 远程控制 (remote control), sqCode3
        // 查看位置 (view location), sqCode4 4S店服务 (4S store service), sqCode5 消息推送 (message push).
        // Other values add nothing, so all four flags at 0 leave the tag area empty.
        List<String> permissions = new ArrayList<>();
        if (myCarForEmpower.getSqCode1() == 1) {
            permissions.add("远程控制");
        }
        if (myCarForEmpower.getSqCode3() == 1) {
            permissions.add("查看位置");
        }
        if (myCarForEmpower.getSqCode4() == 1) {
            permissions.add("4S店服务");
        }
        if (myCarForEmpower.getSqCode5() == 1) {
            permissions.add("消息推送");
        }

        // A new TagAdapter on every bind replaces the tags a recycled holder showed for its
        // previous car.
        holder.mPermissionList.setAdapter(new TagAdapter<String>(permissions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.permission_item,
                        holder.mPermissionList, false);
                tv.setText(s);
                return tv;
            }
        });

        holder.mClickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener!=null){
                    // getLayoutPosition is read at click time, so after delete or addItem the
                    // reported position matches the row's current place.
                    mClickListener.onClick(holder.getLayoutPosition(),v);
                }
            }
        });

        holder.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener!=null){
                    mClickListener.onDelete(holder.getLayoutPosition(),v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Removes the item from the list shared with the caller and animates the removal; position
     * must be inside the list. Later rows shift up without rebinding, which the click handlers
     * handle by reading the layout position on click.
     */
    public void delete(int position){
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserts into the shared list at position, which must be from 0 to the current size, and
     * animates the insertion.
     */
    public void addItem(int position,MyCarForEmpower carForEmpower){
        mDatas.add(position,carForEmpower);
        notifyItemInserted(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mCarNameText;
        TextView mLicenseText;
        TextView mEmpowerTimeText;
        TagFlowLayout mPermissionList;
        LinearLayout mDeleteLayout;
        SwipeLayout mItemLayout;
        LinearLayout mClickItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mClickItem = (LinearLayout) itemView.findViewById(R.id.mClickItem);
            mDeleteLayout = (LinearLayout)itemView.findViewById(R.id.mDeleteLayout);
            mItemLayout = (SwipeLayout) itemView.findViewById(R.id.mItemLayout);
            // LayDown keeps the delete area fixed underneath while the row slides, and dragging
            // from the right edge reveals mDeleteLayout.
            mItemLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            mItemLayout.addDrag(SwipeLayout.DragEdge.Right,mDeleteLayout);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mLicenseText = (TextView) itemView.findViewById(R.id.mLicenseText);
            mEmpowerTimeText = (TextView) itemView.findViewById(R.id.mEmpowerTimeText);
            mPermissionList = (TagFlowLayout) itemView.findViewById(R.id.mPermissionList);
        }
    }
}
