/*
 * Binds a list of EmpowerInfo records to cards in a RecyclerView, one card per record, showing
 * name, phone, avatar, a validity range and a row of permission tags. The list passed to the
 * constructor is held by reference, so delete and addItem change the caller's list and then notify
 * the RecyclerView. Each card's menu button opens a popup menu. Its modify and delete items are
 * passed to the listener set through setOnMenuItemClickListener, along with the card's current
 * layout position. When no listener is set, picking a menu item does nothing.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.tools.ImgLoadUtil;
import cn.welnovan.cb01.tools.Utils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EmpowerInfoAdapter extends RecyclerView.Adapter<EmpowerInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<EmpowerInfo> mDatas;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mUsernameText, mPhoneText, mEmpowerDeadlineText;
        TagFlowLayout mFlowLayout;
        ImageButton mMenu;
        ImageView mUserImg;
        CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            mUsernameText = (TextView) itemView.findViewById(R.id.mUserNameText);
            mPhoneText = (TextView) itemView.findViewById(R.id.mPhoneText);
            mEmpowerDeadlineText = (TextView) itemView.findViewById(R.id.mEmpowerDeadlineText);
            mFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.mFlowLayout);
            mMenu = (ImageButton) itemView.findViewById(R.id.mMenu);
            mUserImg = (ImageView) itemView.findViewById(R.id.mUserImg);
            mCardView = (CardView) itemView.findViewById(R.id.mCard);
        }
    }

    /**
     * Callback for the card menu. The position is the holder's layout position at the moment the
     * item is picked, which can differ from the position it was bound at once items have been
     * inserted or removed.
     */
    public interface OnMenuItemClickListener {
        void onModify(int position);

        void onDelete(int position);
    }

    private OnMenuItemClickListener mListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mListener = listener;
    }

    public EmpowerInfoAdapter(Context context, List<EmpowerInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public EmpowerInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_empower_info,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final EmpowerInfoAdapter.ViewHolder holder, final int position) {
        // The first card gets the margin on all four sides, while later cards get a top margin of
        // 0. The gap between two cards therefore comes only from the upper card's bottom margin.
        // If Utils.dp2px returned 16, card 0 would sit 16 from the top and every gap below it
        // would be 16, not 32.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                    (ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams
                            .WRAP_CONTENT);
            int i = (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics());
            layoutParams.setMargins(i, i, i, i);
            holder.mCardView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                    (ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams
                            .WRAP_CONTENT);
            int i = (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics());
            layoutParams.setMargins(i, 0, i, i);
            holder.mCardView.setLayoutParams(layoutParams);
        }
        EmpowerInfo empowerInfo = mDatas.get(position);
        // Each flag equal to 1 adds one tag, in this fixed order. A flag with any other value adds
        // nothing, so if no flag is 1 the tag row is empty. Codes 1, 3, 4 and 5 are the only ones
        // read here.
        List<String> permissions = new ArrayList<>();
        if (empowerInfo.getSqCode1() == 1) permissions.add("远程控制");
        if (empowerInfo.getSqCode3() == 1) permissions.add("查看位置");
        if (empowerInfo.getSqCode4() == 1) permissions.add("4S店服务");
        if (empowerInfo.getSqCode5() == 1) permissions.add("消息推送");
        holder.mFlowLayout.setAdapter(new TagAdapter<String>(permissions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                                .permission_item, holder.mFlowLayout,
                        false);
                tv.setText(s);
                return tv;
            }
        });
        String userImg = mDatas.get(position).getUserImg();
        // The default avatar is set first so a recycled holder never keeps the previous record's
        // picture. The remote image is loaded over it only when the URL is non-null and non-empty.
        holder.mUserImg.setImageResource(R.mipmap.user_img_big);
        if (userImg != null && !userImg.equals(""))
            ImgLoadUtil.loadCircleImg(userImg, mContext, holder.mUserImg);
        // Only the first ten characters are kept, e.g. the date part of a value shaped YYYY-MM-DD
        // hh:mm:ss. Both strings must be non-null and at least ten characters long, or substring
        // throws.
        String startDate = mDatas.get(position).getSqTime1().substring(0, 10);
        String deadLine = mDatas.get(position).getRemoveTime().substring(0, 10);
        // This end date marks an open-ended grant, so the range shows the permanent label instead
        // of a date.
        if (deadLine.equals("2099-12-31"))
            holder.mEmpowerDeadlineText.setText(startDate + " 至 永久");
        else holder.mEmpowerDeadlineText.setText(startDate + " 至 " + deadLine);
        holder.mPhoneText.setText(mDatas.get(position).getMobile());
        holder.mUsernameText.setText(mDatas.get(position).getName());
        holder.mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mContext, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.modify:
                                if (mListener != null) {
                                    // The layout position is read at click time rather than taken
                                    // from the bound position. This way the callback gets the
                                    // card's current index even after delete or addItem calls have
                                    // shifted it.
                                    mListener.onModify(holder.getLayoutPosition());
                                }
                                break;
                            case R.id.delete:
                                if (mListener != null) {
                                    mListener.onDelete(holder.getLayoutPosition());
                                }
                                break;
                        }
                        return false;
                    }
                });
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.empower_info_menu, popupMenu.getMenu());
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Removes the item from the shared list and animates only that removal. The position must lie
     * in 0..size-1 or List.remove throws. Other bound views are not rebound, which is why the menu
     * reads the live layout position.
     */
    public void delete(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserts into the shared list at a position from 0 to size inclusive, then animates the
     * insertion.
     */
    public void addItem(int position, EmpowerInfo empowerInfo) {
        mDatas.add(position, empowerInfo);
        notifyItemInserted(position);
    }
}
