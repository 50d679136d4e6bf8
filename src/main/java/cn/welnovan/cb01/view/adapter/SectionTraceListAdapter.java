/*
 * Shows a header row with the number of trips, then one row per SectionTraceShowData, so adapter
 * position p maps to list index p - 1. Taps on a trip row are posted as SectionTraceItemEvent on
 * the RxBus singleton instead of going to a listener field; each event carries the list index and
 * the tapped layout.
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
import cn.welnovan.cb01.entity.SectionTraceShowData;
import cn.welnovan.cb01.event.SectionTraceItemEvent;
import cn.welnovan.cb01.tools.RxBus;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

/**
 * 路段追踪 Adapter
 */
public class SectionTraceListAdapter extends RecyclerView.Adapter<SectionTraceListAdapter.ViewHolder> {
    /**
     * TITLE is both the header's view type and its position, since the header is always row 0.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    private Context mContext;
    private List<SectionTraceShowData> mShowDatas;

    public SectionTraceListAdapter(Context context, List<SectionTraceShowData> showDatas) {
        mContext = context;
        mShowDatas = showDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TITLE ? new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.section_trace_count, parent, false), viewType)
                : new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.section_trace_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The header counts list entries, so three trips show 3 although the adapter has 4 rows.
        // Every other position reads index position - 1, e.g. row 3 shows entry 2.
        if (position == TITLE) {
            holder.mDriveCountText.setText("驾驶次数 " + mShowDatas.size() + "次");
        } else {
            holder.mDateText.setText(mShowDatas.get(position - 1).getDate());
            holder.mTimeText.setText(mShowDatas.get(position - 1).getTime());
            holder.mDistanceText.setText(mShowDatas.get(position - 1).getDistance());
            holder.mBeginText.setText(mShowDatas.get(position - 1).getBeginPoi());
            holder.mEndText.setText(mShowDatas.get(position - 1).getEndPoi());

            // The index is computed once here from the layout position and captured, so it does
            // not follow later moves of the row.
            bindEvent(holder.mItemLayout, holder.getLayoutPosition() - 1);
        }
    }

    /**
     * Each tap posts a new event carrying the captured index and the layout view; what happens
     * next is up to RxBus subscribers.
     */
    private void bindEvent(final LinearLayout mItemLayout, final int layoutPosition) {
        RxView.clicks(mItemLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                RxBus.getInstance().post(new SectionTraceItemEvent(layoutPosition, mItemLayout));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so an empty list still shows it with a count of 0.
        return mShowDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == TITLE ? TITLE : CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDriveCountText, mDateText, mTimeText, mDistanceText, mBeginText, mEndText;
        LinearLayout mItemLayout;

        /**
         * Finds only the views of its own layout: the header holder leaves the trip fields null,
         * and a trip holder leaves mDriveCountText null.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == TITLE) {
                mDriveCountText = (TextView) itemView.findViewById(R.id.mDriveCountText);
            } else {
                mDateText = (TextView) itemView.findViewById(R.id.mDateText);
                mTimeText = (TextView) itemView.findViewById(R.id.mTimeText);
                mDistanceText = (TextView) itemView.findViewById(R.id.mDistanceText);
                mBeginText = (TextView) itemView.findViewById(R.id.mBeginText);
                mEndText = (TextView) itemView.findViewById(R.id.mEndText);
                mItemLayout = (LinearLayout) itemView.findViewById(R.id.mItemLayout);
            }

        }
    }
}
