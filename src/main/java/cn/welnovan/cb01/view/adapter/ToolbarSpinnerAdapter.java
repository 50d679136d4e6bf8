/*
 * Adapts a list of MyCars for a Spinner: the closed spinner and its drop-down each inflate their
 * own row layout but fill the same mSpinnerText view with the label built by getCarName. Rows are
 * recycled through convertView, and item ids are just the positions.
 */
package cn.welnovan.cb01.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCars;

import java.util.List;

/**
 * Car picker in the toolbar: one "carType-carBrandNum" entry per car, "未知" standing in for a
 * missing car type, as the toolbar title shows a single car.
 */
public class ToolbarSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyCars> mCars;

    public ToolbarSpinnerAdapter(Context context, List<MyCars> cars) {
        this.mContext = context;
        this.mCars = cars;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows instead of failing.
        return mCars == null ? 0 : mCars.size();
    }

    @Override
    public Object getItem(int position) {
        return mCars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to reuse; the text is set every time
        // because a reused row still holds its old car.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_spinner_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mSpinnerText)).setText(getCarName(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mSpinnerText)).setText(getCarName(position));
        return convertView;
    }

    /**
     * With car type A and number B the label is A-B; a null or empty type gives 未知-B.
     */
    private String getCarName(int position) {
        MyCars car = mCars.get(position);
        if (car.getCarType() != null && !car.getCarType().equals("")) {
            return car.getCarType() + "-" + car.getCarBrandNum();
        }
        return "未知" + "-" + car.getCarBrandNum();
    }
}
