// Stand-in for TagFlowLayout (com.zhy.view.flowlayout): the adapter that supplies one view per tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Has no notifyDataChanged or selection methods, unlike the library's TagAdapter, which provides
 * both.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public TagAdapter(T[] datas) {
        mTagDatas = datas != null ? new ArrayList<T>(Arrays.asList(datas)) : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
