package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ViewHolder of a ListView or GridView row for CommonAdapter: kept in the row's tag, so a
 * recycled row is bound again without another inflate.
 */
public class ViewHolders extends ViewHolder {

    private ViewHolders(View itemView) {
        super(itemView);
        itemView.setTag(this);
    }

    public static ViewHolders get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolders(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (ViewHolders) convertView.getTag();
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }
}
