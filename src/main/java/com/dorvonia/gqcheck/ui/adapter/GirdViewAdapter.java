/*
 * Binds keyboard key models to grid cells and gives each item one of three looks: a delete key, a
 * blank filler key, or a normal key showing two labels.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.KeybordModel;

import java.util.List;

public class GirdViewAdapter extends CommonAdapter<KeybordModel> {
    public GirdViewAdapter(Context context, List<KeybordModel> datas, int itemLayoutID) {
        super(context, datas, itemLayoutID);
    }

    @Override
    public void convert(ViewHolders viewHolder, KeybordModel item, int position) {
        // The delete key is matched by its key text being exactly "delete", and this check runs
        // before the empty test. It shows only the icon, on the gray background.
        if (item.getKey().equals("delete")) {
            viewHolder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
            // INVISIBLE rather than GONE keeps the space of the labels, so the cell keeps its size
            // while they are hidden.
            viewHolder.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);
        } else if (TextUtils.isEmpty(item.getKey())) {
            viewHolder.getView(R.id.iv_delete).setVisibility(View.GONE);
            viewHolder.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
            viewHolder.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);
        } else {
            // Each branch sets both the icon and the label visibility, so a cell's look depends
            // only on its current item.
            viewHolder.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector));
            viewHolder.getView(R.id.iv_delete).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_keys).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_key, item.getKey());
            viewHolder.setText(R.id.tv_key_eng, item.getKeyEng());
        }
    }
}
