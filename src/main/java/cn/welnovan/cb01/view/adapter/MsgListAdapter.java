/*
 * Binds a list of Message objects to RecyclerView rows and picks a dated, undated or
 * loading-footer layout for each position. getItemCount and getItemViewType add a footer row once
 * the list holds at least 10 messages. onBindViewHolder keeps that footer's holder so hideProgress
 * can later hide its spinner. For message rows, binding sets read-state colours, a "today" or full
 * timestamp, an icon and an optional action button chosen by ptype and stype. bindEvent then wires
 * clicks that report position, ptype, stype and a read or not-expired flag to the registered
 * listener. For ptype 3, stype 3 messages, the button depends on a local Cars lookup by VIN.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Message;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.dao.CarsDao;
import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.tools.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder>{

    /**
     * View types returned by getItemViewType: a message with a creation time, one without, and the
     * loading footer after the last message.
     */
    public static final int HAVE_DATE = 0;// 有时间
    public static final int NORMAL = 1;// 没有时间
    public static final int LAST = 2;// 加载更多

    /**
     * Values compared with Message.getComplete(): bindEvent reports isNotExpired only for
     * NOT_EXPIRED, and EXPIRED selects the re-authorize button for car owners.
     */
    public static final int EXPIRED = -1;// 已过期
    public static final int NOT_EXPIRED = 0;// 未过期


    private List<Message> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private onItemClickListener mClickListener;
    private CarsDao mCarsDao;
    /**
     * Holder of the footer row, set when the footer is bound. It stays null while the list has
     * fewer than 10 messages, so hideProgress then does nothing.
     */
    private ViewHolder mLastHolder;
    private int mCurrDay;
    private int mCurrYear;

    /**
     * Callbacks fired from bindEvent; position is the layout position captured at bind time, and
     * type and stype are the message's ptype and stype.
     */
    public interface onItemClickListener {
        void onItemClick(int position,int type,int stype,boolean isRead);
        void onItemBtnClick(int position,int type,int stype,boolean isNotExpired);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Reads list.get(0), so the list must hold at least one message. The Cars DAO is fetched only
     * when the first message has ptype 3, and binding uses it only for ptype 3, stype 3 messages.
     */
    public MsgListAdapter(Context context, List<Message> list) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(context);
        // Captured once here, so "today" stays the day the adapter was built. Both the day of year
        // and the year are compared.
        Calendar now = Calendar.getInstance();
        mCurrDay = now.get(Calendar.DAY_OF_YEAR);
        mCurrYear = now.get(Calendar.YEAR);
        if (list.get(0).getPtype()==3){
            mCarsDao = GreenDao.getInstance().getDaoSession().getCarsDao();
        }
    }

    /**
     * Inflates the layout that matches the type from getItemViewType; the ViewHolder then looks up
     * only the views that layout holds.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case HAVE_DATE:
                view =  mInflater.inflate(R.layout.item_msg_have_date,parent,false);
                break;
            case NORMAL:
                view =  mInflater.inflate(R.layout.item_msg_normal,parent,false);
                break;
            case LAST:
                view = mInflater.inflate(R.layout.pull_up_loading_layout,parent,false);
                break;
        }
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The footer row has no message, so only its holder is kept for hideProgress and nothing
        // else is bound.
        if (position==mDatas.size()){
            mLastHolder = holder;
            return;
        }

        final Message message = mDatas.get(holder.getLayoutPosition());

        // Unread (read 0) messages show their content in the bodyText colour and read ones in the
        // lighter caption colour, while the title colour is the same in both. Both branches set
        // colours because holders are recycled.
        if(message.getRead()==0){
            holder.mTitleText.setTextColor(mContext.getResources().getColor(R.color.black87));
            holder.mContentText.setTextColor(mContext.getResources().getColor(R.color.bodyText));
        }else {
            holder.mTitleText.setTextColor(mContext.getResources().getColor(R.color.black87));
            holder.mContentText.setTextColor(mContext.getResources().getColor(R.color.caption));
        }

        // Only HAVE_DATE rows get here with mDateText set, since getItemViewType uses the same
        // null check.
        if (message.getCreateTime()!=null){
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date;
            long time = 0;
            try {
                // Parses the first 16 characters, so createTime must be at least that long and
                // start in yyyy-MM-dd HH:mm form. On a ParseException, time stays 0, the calendar
                // does not match the stored current day and year, and the raw 16 characters are
                // shown.
                date = f.parse(message.getCreateTime().substring(0, 16));
                time = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int cDay = calendar.get(Calendar.DAY_OF_YEAR);
            // Both the day of year and the year must match, so the same calendar day in another
            // year shows the full timestamp. For today, characters 11 to 15 (the HH:mm part)
            // follow the 今天 (today) prefix.
            if(cDay==mCurrDay && calendar.get(Calendar.YEAR)==mCurrYear){
                holder.mDateText.setText("今天 "+message.getCreateTime().substring(11,16));
            }else{
                holder.mDateText.setText(message.getCreateTime().substring(0,16));
            }
            // The first row gets a 16dp top margin and later rows 8dp; the bottom margin is 16dp
            // either way. Both branches set margins because a recycled holder keeps the margins
            // from its previous position.
            if (position!=0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mDateText.getLayoutParams();
                layoutParams.setMargins(0, (int) Utils.dp2px(8, mContext.getResources().getDisplayMetrics()), 0, (int) Utils.dp2px(16, mContext.getResources().getDisplayMetrics()));
                holder.mDateText.setLayoutParams(layoutParams);
            }else{
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mDateText.getLayoutParams();
                layoutParams.setMargins(0, (int) Utils.dp2px(16, mContext.getResources().getDisplayMetrics()), 0, (int) Utils.dp2px(16, mContext.getResources().getDisplayMetrics()));
                holder.mDateText.setLayoutParams(layoutParams);
            }
        }

        holder.mTitleText.setText(message.getTitle());
        holder.mContentText.setText(message.getContent());
        holder.mCarNameText.setText(message.getCarBrand()+"-"+message.getCarBrandNum());
        // Resets the button to hidden, enabled and yellow before the switch, because a recycled
        // holder may still show a disabled grey button from a removed-vehicle row. Each case below
        // shows it only where needed.
        holder.mActionBtn.setVisibility(View.GONE);
        holder.mActionBtn.setEnabled(true);
        holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.colorAccentYellow));

        switch (message.getPtype()){
            case 1:
                holder.mIcon.setBackgroundResource(R.mipmap.warning);
                break;
            case 2:
                holder.mIcon.setBackgroundResource(R.mipmap.icon_driving);
                // Driving reports replace the title with characters 5 to 9 of getDate() followed
                // by 行驶报告 (driving report).
                holder.mTitleText.setText(message.getDate().substring(5, 10)+"行驶报告");
                break;
            case 3:
                switch (message.getStype()){
                    case 2:
                        holder.mIcon.setBackgroundResource(R.mipmap.icon_maintenance);
                        holder.mActionBtn.setText("预约服务");
                        holder.mActionBtn.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.mIcon.setBackgroundResource(R.mipmap.icon_authorization);
                        // Looks up the car by this message's VIN in the local Cars table. No match
                        // shows the button disabled and grey with 车辆已移除 (vehicle removed).
                        Cars cars = mCarsDao.queryBuilder().where(CarsDao.Properties.Vin.eq(mDatas.get(position).getVin())).unique();
                        if (cars==null){
                            holder.mActionBtn.setText("车辆已移除");
                            holder.mActionBtn.setEnabled(false);
                            holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.caption));
                            holder.mActionBtn.setVisibility(View.VISIBLE);
                        } else {
                            // Only the car owner (ifCarOwner 1) gets a button: complete 0 offers
                            // 修改授权 (modify authorization) and EXPIRED offers 重新授权 (re-authorize).
                            // Any other complete value leaves the button hidden from the reset
                            // above.
                            if (cars.getIfCarOwner()==1){
                                if (mDatas.get(position).getComplete()==0){
                                    holder.mActionBtn.setText("修改授权");
                                    holder.mActionBtn.setVisibility(View.VISIBLE);
                                    holder.mActionBtn.setEnabled(true);
                                    holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.colorAccentYellow));
                                }else if (mDatas.get(position).getComplete() == EXPIRED){
                                    holder.mActionBtn.setText("重新授权");
                                    holder.mActionBtn.setVisibility(View.VISIBLE);
                                    holder.mActionBtn.setEnabled(true);
                                    holder.mActionBtn.setTextColor(mContext.getResources().getColor(R.color.colorAccentYellow));
                                }
                            }else {
                                holder.mActionBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 4:
                        holder.mIcon.setBackgroundResource(R.mipmap.icon_warranty);
                        holder.mActionBtn.setText("预约服务");
                        holder.mActionBtn.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder.mIcon.setBackgroundResource(R.mipmap.icon_insurance);
                        holder.mActionBtn.setText("保险续费");
                        holder.mActionBtn.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 4:
                holder.mIcon.setBackgroundResource(R.mipmap.icon_orders);
                holder.mActionBtn.setText("查看详情");
                holder.mActionBtn.setVisibility(View.VISIBLE);
                break;
        }

        // Passes the layout position and the message's types as they are at bind time; the click
        // handlers read read and complete from mDatas only when clicked.
        bindEvent(holder, holder.getLayoutPosition(), message.getPtype(), message.getStype());
    }

    /**
     * layoutPosition is fixed when the row is bound, so a click reports the position the row had
     * at its last bind.
     */
    private void bindEvent(final ViewHolder holder, final int layoutPosition, final int ptype, final int stype) {
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Greys only the content text on screen and leaves the Message's read value
                // unchanged, so the isRead passed below is still false for this click.
                if (mDatas.get(layoutPosition).getRead()==0){
                    holder.mTitleText.setTextColor(mContext.getResources().getColor(R.color.black87));
                    holder.mContentText.setTextColor(mContext.getResources().getColor(R.color.caption));
                }

                if(mClickListener!=null){
                    mClickListener.onItemClick(layoutPosition,ptype,stype,mDatas.get(layoutPosition).getRead()!=0);
                }
            }
        });

        holder.mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickListener!=null){
                    // isNotExpired is true only when complete equals NOT_EXPIRED (0); EXPIRED and
                    // any other value give false.
                    mClickListener.onItemBtnClick(layoutPosition,ptype,stype,mDatas.get(layoutPosition).getComplete()==NOT_EXPIRED);
                }
            }
        });
    }

    /**
     * Does nothing if the footer was never bound or its holder has no progress bar.
     */
    public void hideProgress() {
        if (mLastHolder!=null&&mLastHolder.mProgressBar!=null){
            mLastHolder.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one footer row only when there are at least 10 messages: 9 messages give 9 rows,
        // while 10 give 11 with the loading footer at position 10.
        return mDatas.size()<10?mDatas.size():mDatas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the footer, which exists only when getItemCount
        // added it.
        if(position==mDatas.size()){
            return LAST;
        }

        if (mDatas.get(position).getCreateTime()!=null){
            return HAVE_DATE;
        }
        return NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleText;
        TextView mCarNameText;
        TextView mContentText;
        TextView mDateText;
        ImageView mIcon;
        TextView mActionBtn;
        LinearLayout mItemLayout;
        ProgressBar mProgressBar;

        /**
         * LAST holders get only the progress bar and leave the message views null;
         * onBindViewHolder returns early for the footer, so those views are never touched.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            switch (type){
                case HAVE_DATE:
                    mDateText = (TextView) itemView.findViewById(R.id.mDateText);
                    // fall through: dated items also have all the normal views
                case NORMAL:
                    mTitleText = (TextView) itemView.findViewById(R.id.mTitleText);
                    mItemLayout = (LinearLayout) itemView.findViewById(R.id.mItemLayout);
                    mContentText = (TextView) itemView.findViewById(R.id.mContentText);
                    mCarNameText = (TextView) itemView.findViewById(R.id.mCarNameText);
                    mActionBtn = (TextView) itemView.findViewById(R.id.mActionBtn);
                    mIcon = (ImageView) itemView.findViewById(R.id.mIconImg);
                    break;
                case LAST:
                    mProgressBar = (ProgressBar) itemView.findViewById(R.id.mProgressBar);
                    break;
            }
        }
    }
}
