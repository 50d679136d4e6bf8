/*
 * Shows repair sites (ServerSite) in a RecyclerView, where a click makes the tapped row the only
 * checked one. onBindViewHolder paints each row from the item's checked flag. A throttled click
 * sets that item's flag, clears the flag on every other item and rebinds the list. The caller's
 * list is held by reference, so the selection is written back into those ServerSite objects, and
 * after the update the optional listener gets the tapped row's position.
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
import cn.welnovan.cb01.entity.ServerSite;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 维修点选择Adapter
 */

public class SelectServerSitesAdapter extends RecyclerView.Adapter<SelectServerSitesAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, kept by reference; clicks write checked flags into its items, and
     * getItemCount reads its current size.
     */
    private List<ServerSite> mDatas;
    /**
     * Optional; while null, clicks still update the selection but notify no one.
     */
    private OnItemCheckedListener mListener;

    /**
     * 维修点监听器
     */
    public interface OnItemCheckedListener{
        /**
         * Called with the row's layout position after that click's checked flags have been
         * updated.
         */
        void onClick(int position);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener)
    {
        this.mListener = listener;
    }

    public SelectServerSitesAdapter(Context mContext, List<ServerSite> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's params and leaves
        // attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.server_site_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.siteName.setText( mDatas.get(position).getRepairName());
        holder.siteAddress.setText(mDatas.get(position).getAddress());

        // Both branches set colour and icon because holders are reused; a recycled row that was
        // checked would otherwise keep its highlight.
        if (mDatas.get(position).isChecked()){
            holder.siteName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mSiteImg.setVisibility(View.VISIBLE);
        }else{
            holder.siteName.setTextColor(mContext.getResources().getColor(R.color.bodyText));
            holder.mSiteImg.setVisibility(View.GONE);
        }

        // throttleFirst lets the first click through and drops further clicks within the next two
        // seconds, so a double tap runs the handler once.
        RxView.clicks(holder.siteItem)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Tapping an already checked row skips this block but still notifies the
                        // listener. Example: with three items and item 1 tapped, item 1 becomes
                        // checked, items 0 and 2 are cleared, and every visible row is rebound to
                        // match.
                        if (!mDatas.get(position).isChecked()){
                            mDatas.get(position).setChecked(true);
                            holder.siteName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            holder.mSiteImg.setVisibility(View.VISIBLE);
                            //将其余的item checked设置false
                            for (int i = 0;i<mDatas.size();i++){
                                if (i!=position){
                                    mDatas.get(i).setChecked(false);
                                }
                            }
                            // Needed because other rows may have lost their check; without it
                            // their highlight and icon would stay until they are rebound.
                            SelectServerSitesAdapter.this.notifyDataSetChanged();
                        }

                        if (mListener!=null){
                            // Reads the holder's current layout position at click time, not the
                            // position captured when the row was bound.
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
        RelativeLayout siteItem;
        TextView siteName;
        TextView siteAddress;
        ImageView mSiteImg;
        public ViewHolder(View itemView) {
            super(itemView);
            siteItem = (RelativeLayout) itemView.findViewById(R.id.mSiteItem);
            siteName = (TextView) itemView.findViewById(R.id.mSiteNameText);
            siteAddress = (TextView) itemView.findViewById(R.id.mSiteAddress);
            mSiteImg = (ImageView) itemView.findViewById(R.id.mSiteImg);
        }
    }
}
