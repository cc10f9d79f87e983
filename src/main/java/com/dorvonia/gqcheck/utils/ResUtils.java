/*
 * Resolves a color resource through AppContext's instance, so it works only after
 * AppContext.onCreate has run.
 */
package com.dorvonia.gqcheck.utils;

import androidx.core.content.ContextCompat;

import com.dorvonia.gqcheck.app.AppContext;

/**
 * 资源工具类
 */
public class ResUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getmInstance(), colorRes);
    }
}
