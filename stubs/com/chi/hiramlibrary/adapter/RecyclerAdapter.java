package com.chi.hiramlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a RecyclerView adapter over
 * a list, each row inflated from layoutRes and bound in convert. update shows the given list
 * itself, so rows added to it show after notifyDataSetChanged.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context context;
    private List<T> dataSource;
    private final int layoutRes;

    public RecyclerAdapter(Context context, List<T> dataSource, int layoutRes) {
        this.context = context;
        this.dataSource = dataSource;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    public void update(List<T> data) {
        dataSource = data;
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataSource.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, dataSource.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
