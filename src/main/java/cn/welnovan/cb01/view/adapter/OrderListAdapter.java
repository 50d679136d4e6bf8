/*
 * Binds each order in the caller's list to a card row. The first card gets 8dp margins, the item
 * name is cut to three words, and two labels show only when their flag is 1. The numeric status
 * code picks the status text, the action button's label, colour and enabled state, and whether an
 * evaluate button shows. Clicks on the action button, the evaluate button and the row body go
 * through OnItemBtnClickListener with the holder's current layout position; the action callback
 * also carries the order's status.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.OrderList;
import cn.welnovan.cb01.tools.Utils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Optional and may be set or replaced at any time: each click handler reads it when the click
     * happens and does nothing while it is null.
     */
    private OnItemBtnClickListener mListener;
    private Context mContext;
    /**
     * The caller's list itself, not a copy, so the item count and bound data come straight from it
     * and the caller must notify the adapter after changing it.
     */
    private List<OrderList> mDatas;

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        mListener = listener;
    }

    public OrderListAdapter(Context context, List<OrderList> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so both branches must set params. Position 0 gets new
        // MATCH_PARENT/WRAP_CONTENT params with 8dp on every side. Every other position gets back
        // the params the card had when its holder was built, which undoes margins left by an
        // earlier bind at position 0.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, margin, margin, margin);
            holder.mCard.setLayoutParams(layoutParams);
        } else {
            holder.mCard.setLayoutParams(holder.mCardParams);
        }
        final OrderList order = mDatas.get(position);
        // Splits on single spaces. Up to three words show the full name; more are cut to the first
        // three plus "...", e.g. "A B C D" becomes "A B C...".
        String[] items = order.getItemName().split(" ");
        if (items.length <= 3)
            holder.mItemText.setText(order.getItemName());
        else
            holder.mItemText.setText(items[0] + " " + items[1] + " " + items[2] + "...");

        holder.mCarNameText.setText(order.getCarType() + "-" + order.getCarBrandNum());

        holder.mTimeText.setText(order.getArriveDate() + " " + Utils.timeNum2timeFrame(order.getArriveHour()));
        // Each label is shown only when its flag is exactly 1; any other value hides it with GONE
        // so it takes no space.
        if (order.getTakeCar() == 1)
            holder.mGetCarText.setVisibility(View.VISIBLE);
        else
            holder.mGetCarText.setVisibility(View.GONE);
        if (order.getPuCar() == 1)
            holder.mPutCarText.setVisibility(View.VISIBLE);
        else
            holder.mPutCarText.setVisibility(View.GONE);

        // A recycled holder may carry the look of a status 4 or 21 bind (evaluate button shown,
        // action button grey and disabled), so that look is reset before the switch applies this
        // order's status. A status with no case below keeps these defaults but sets no new texts.
        holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        holder.mStatusText.setTextColor(mContext.getResources().getColor(R.color.colorAccentYellow));
        holder.mActionBtn.setEnabled(true);
        holder.mEvaluateBtn.setVisibility(View.GONE);
        // Several codes share a display: 1, 2, 8 and 9 all show the wait_comein text, and 3 and 10
        // show comein_done. 4, 5 and 7 turn the status text to the body colour and offer
        // subscribe_again; only 4 also shows the evaluate button.
        switch (order.getStatus()){
            case 0:
                holder.mStatusText.setText(R.string.no_confirm);
                holder.mActionBtn.setText(R.string.cancel_subscribe);
                break;
            case 1: case 2: case 8: case 9:
                holder.mStatusText.setText(R.string.wait_comein);
                holder.mActionBtn.setText(R.string.cancel_subscribe);
                break;
            case 3: case 10:
                holder.mStatusText.setText(R.string.comein_done);
                holder.mActionBtn.setText(R.string.confirm_done);
                break;
            case 4:
                holder.mStatusText.setText(R.string.done);
                holder.mStatusText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
                holder.mActionBtn.setText(R.string.subscribe_again);
                holder.mEvaluateBtn.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mStatusText.setText(R.string.done);
                holder.mStatusText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
                holder.mActionBtn.setText(R.string.subscribe_again);
                break;
            case 7:
                holder.mStatusText.setText(R.string.canceled);
                holder.mStatusText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
                holder.mActionBtn.setText(R.string.subscribe_again);
                break;
            // Shows the same waiting text as 1, but the action reads cancel_apply, greyed and
            // disabled, so a tap on it does not reach the click listener.
            case 21:
                holder.mStatusText.setText(R.string.wait_comein);
                holder.mActionBtn.setText(R.string.cancel_apply);
                holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.caption));
                holder.mActionBtn.setEnabled(false);
                break;
        }

        // The position is read at click time so it matches the current layout, while the status
        // comes from the order captured at bind time.
        holder.mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionBtnClick(holder.getLayoutPosition(), order.getStatus());
                }

            }
        });

        holder.mEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEvaluateBtnClick(holder.getLayoutPosition());
                }
            }
        });

        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each view once per inflated row and keeps the card's original layout params so
     * onBindViewHolder can restore them after the position-0 margins.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mItemText, mCarNameText, mStatusText, mActionBtn, mTimeText, mGetCarText, mPutCarText, mEvaluateBtn;
        LinearLayout mItemLayout;
        CardView mCard;
        ViewGroup.LayoutParams mCardParams;

        public ViewHolder(View itemView) {
            super(itemView);
            mCard = (CardView) itemView.findViewById(R.id.mCard);
            mCardParams = mCard.getLayoutParams();
            mEvaluateBtn = (TextView) itemView.findViewById(R.id.mEvaluateBtn);
            mActionBtn = (TextView) itemView.findViewById(R.id.mActionBtn);
            mPutCarText = (TextView) itemView.findViewById(R.id.mPutCarText);
            mGetCarText = (TextView) itemView.findViewById(R.id.mGetCarText);
            mTimeText = (TextView) itemView.findViewById(R.id.mTimeText);
            mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
            mItemText = (TextView) itemView.findViewById(R.id.mItemText);
            mStatusText = (TextView) itemView.findViewById(R.id.mStatusText);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.mItemLayout);
        }
    }

    /**
     * Implemented by the host; pos is a layout position in the constructor's list, and status is
     * the raw order status code that chose the action button's label.
     */
    public interface OnItemBtnClickListener {
        void onActionBtnClick(int pos, int status);
        void onEvaluateBtnClick(int pos);
        void onItemClick(int pos);
    }
}
