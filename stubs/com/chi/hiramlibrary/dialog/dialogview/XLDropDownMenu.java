package com.chi.hiramlibrary.dialog.dialogview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a drop-down list of
 * options under a view; a tapped option closes it and is reported by its position.
 */
public class XLDropDownMenu {
    private PopupWindow popupWindow;
    private OnOptionItemClickListener listener;

    private XLDropDownMenu(Activity activity, String[] options) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.optionItemClick(position);
            }
        });
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public static XLDropDownMenu newInstance(Activity activity, String[] options) {
        return new XLDropDownMenu(activity, options);
    }

    public XLDropDownMenu show(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        return this;
    }

    public void setOnOptionClickListener(OnOptionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionItemClickListener {
        void optionItemClick(int position);
    }
}
