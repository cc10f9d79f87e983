package com.chi.hiramlibrary.adapter;

import android.view.View;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: the views of one ListView
 * row, found once, as for a RecyclerView row; it is kept in the row's tag.
 */
public class BaseViewHolder extends RecyclerViewHolder {

    BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
    }
}
