package com.dorvonia.gqcheck.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.chi.hiramlibrary.utils.XL;

/**
 * Keeps a text to maxLength characters, cutting what goes past it and, if asked, saying so in a
 * toast.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final int maxLength;
    private final boolean showToast;
    private final String toast;

    public MaxTextLengthFilter(int maxLength, boolean showToast, String toast) {
        this.maxLength = maxLength;
        this.showToast = showToast;
        this.toast = toast;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (showToast) {
            XL.toastInfo(toast);
        }
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
