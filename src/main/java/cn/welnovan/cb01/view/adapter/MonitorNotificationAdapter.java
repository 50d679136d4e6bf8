/*
 * Turns each monitor record into a reminder title and message, chosen only from its stype and, for
 * stype 2, from its maintenance-lamp status. No text from the record itself is shown. Both text
 * views are written on every bind, so a recycled row never keeps an older reminder.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MonitorInfo;

import java.util.List;

public class MonitorNotificationAdapter extends RecyclerView
        .Adapter<MonitorNotificationAdapter.ViewHolder> {
    private Context mContext;
    private List<MonitorInfo.List1Bean> mDatas;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNotificationTypeText, mNotificationText;

        public ViewHolder(View itemView) {
            super(itemView);
            mNotificationTypeText = (TextView) itemView.findViewById(R.id.mNotificationTypeText);
            mNotificationText = (TextView) itemView.findViewById(R.id.mNotificationText);
        }
    }

    public MonitorNotificationAdapter(Context context, List<MonitorInfo.List1Bean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                        .monitor_notification_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = "";
        String content = "";
        // Stype 2 is maintenance: lamp status 1 gives the yellow-lamp message and status 2 the
        // red-lamp one. Stype 4 is warranty expiry and stype 5 is insurance expiry. Any other
        // stype leaves both texts empty.
        switch (mDatas.get(position).getStype()) {
            case 2:
                title = "保养提醒";
                switch (mDatas.get(position).getRepairLampStatus()) {
                    case 1:
                        content = "车辆保养灯黄灯亮了，建议尽快保养";
                        holder.mNotificationTypeText.setText(title);
                        holder.mNotificationText.setText(content);
                        return;
                    case 2:
                        content = "车辆保养灯红灯亮了，建议尽快保养";
                        holder.mNotificationTypeText.setText(title);
                        holder.mNotificationText.setText(content);
                        return;
                }
                // A lamp status other than 1 or 2 ends up here, which shows the maintenance title
                // with an empty message.
                break;
            case 4:
                title = "保修提醒";
                content = "车辆保修即将到期，建议您尽快保养";
                break;
            case 5:
                title = "保险提醒";
                content = "车辆保险即将到期，建议您尽快续保";
                break;
        }
        holder.mNotificationTypeText.setText(title);
        holder.mNotificationText.setText(content);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
