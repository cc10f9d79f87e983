package com.chi.hiramlibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: image loading, handed on to
 * Glide; the error image shows when the address gives none.
 */
public class GlideUtils {

    public static void loadWithRadius(Context context, String url, int errorRes, int radius, ImageView imageView) {
        Glide.with(context).load(url).error(errorRes).transform(new RoundedCorners(radius)).into(imageView);
    }

    public static void loadNoCache(Context context, String url, int errorRes, int radius, ImageView imageView) {
        Glide.with(context).load(url).error(errorRes).transform(new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void load(String url, int errorRes, ImageView imageView) {
        Glide.with(imageView).load(url).error(errorRes).into(imageView);
    }
}
