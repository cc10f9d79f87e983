package com.chi.hiramlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a short toast.
 */
public final class XLToast {
    public static final XLToast INSTANCE = new XLToast();

    private XLToast() {
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
