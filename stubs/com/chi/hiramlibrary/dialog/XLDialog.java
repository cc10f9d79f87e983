package com.chi.hiramlibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a message to confirm;
 * 确定 calls the listener, 取消 only closes.
 */
public class XLDialog {

    public static void showMsg(Context context, String msg, View.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)))
                .show();
    }
}
