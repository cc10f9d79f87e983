package com.chi.hiramlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a ListView adapter over a
 * list, each row inflated from layoutRes and bound in convert. update shows the given list
 * itself, so rows added to it show after notifyDataSetChanged.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    private List<T> dataSource;
    private final int layoutRes;

    public BaseAdapter(Context context, List<T> dataSource, int layoutRes) {
        this.mContext = context;
        this.dataSource = dataSource;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(BaseViewHolder holder, T item);

    public void update(List<T> data) {
        dataSource = data;
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataSource.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = convertView == null
                ? new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false))
                : (BaseViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.itemView;
    }
}
