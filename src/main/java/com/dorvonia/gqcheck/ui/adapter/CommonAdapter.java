/*
 * A base adapter that shows mDatas by position. getView gets a holder from ViewHolders.get, which
 * inflates the row layout only when there is no recycled row to reuse, and then calls the
 * subclass's convert to fill it. Item ids are simply the positions. getCount reads the list's
 * current size, so callers that change mDatas must call notifyDataSetChanged.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView or GridView adapter over a list: each row is inflated from itemLayoutID and bound in
 * convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Must not be null, since getCount calls size() on it directly.
     */
    protected List<T> mDatas;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutID) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutID;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolders viewHolder = ViewHolders.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getRootView();
    }

    public abstract void convert(ViewHolders viewHolder, T item, int position);
}
