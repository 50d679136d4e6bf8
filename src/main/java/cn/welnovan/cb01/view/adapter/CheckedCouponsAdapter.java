/*
 * Shows each Coupon's name and discount in a checked_coupons_item row and colours the discount
 * text by the coupon's type number. The adapter keeps no selection or click state; it only reads
 * the list it is given.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Coupon;

import java.util.List;

public class CheckedCouponsAdapter extends RecyclerView.Adapter<CheckedCouponsAdapter.ViewHolder> {
    public static final int WINDOW = 0;
    public static final int HISTORY = 1;
    private Context mContext;
    /**
     * Held as given, so items added by the caller appear after the adapter is notified.
     */
    private List<Coupon> mDatas;


    public CheckedCouponsAdapter(Context mContext, List<Coupon> datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.checked_coupons_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mCouponTitleText.setText(mDatas.get(position).getName());
        Coupon coupon = mDatas.get(position);
        holder.mCouponValueText.setText(mDatas.get(position).getDiscount());
        // Type 0 gives yellow, 1 orange, 2 blue and 3 red; any other value sets no colour and
        // leaves whatever colour the view already has.
        switch (coupon.getCtype()) {
            case 0: {
                holder.mCouponValueText.setTextColor(mContext.getResources().getColor(R.color.coupon_yellow));
            }
            break;
            case 1: {
                holder.mCouponValueText.setTextColor(mContext.getResources().getColor(R.color.coupon_orange));
            }
            break;
            case 2: {
                holder.mCouponValueText.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            }
            break;
            case 3: {
                holder.mCouponValueText.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the two text views so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCouponValueText;
        TextView mCouponTitleText;

        public ViewHolder(View itemView) {
            super(itemView);
            mCouponValueText = (TextView) itemView.findViewById(R.id.mCouponValueText);
            mCouponTitleText = (TextView) itemView.findViewById(R.id.mCouponTitleText);
        }
    }
}
