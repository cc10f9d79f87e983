/*
 * RecyclerView holder that caches child views by id in a SparseArray, so repeated lookups skip
 * findViewById, and offers a chainable setText helper.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    private View mRootView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        mRootView = itemView;
        mViews = new SparseArray<>();
    }

    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        // A null result is stored too, but it reads back as absent, so a missing id is searched
        // again on every call.
        if (view==null){
            view = itemView.findViewById(id);
            mViews.put(id,view);
        }
        return (T) view;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 设置文字
     * @param id 控件id
     * @param msg 字符串
     */
    public ViewHolder setText(int id, String msg) {
        // Null or empty text and id 0 are skipped and the view keeps its current text. Ids that
        // belong to non-TextView views are ignored as well.
        if (!TextUtils.isEmpty(msg) && (id != 0)) {
            View view = findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(msg);
            }
        }
        return this;
    }
}
