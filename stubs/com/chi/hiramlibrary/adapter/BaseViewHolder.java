package com.chi.hiramlibrary.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: the views of one ListView
 * row, found once.
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View itemView;

    BaseViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
