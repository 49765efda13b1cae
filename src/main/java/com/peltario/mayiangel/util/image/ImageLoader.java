/*
 * A single shared entry point that loads a URL into an ImageView through Glide, with a placeholder
 * and a bitmap transformation.
 */
package com.peltario.mayiangel.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ImageLoader {
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * 加载网络图片，加载前显示占位图
     */
    public void load(Context context, String url, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        // The placeholder resource shows until the load finishes. Glide.with ties the request to
        // the given context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).transform(transformation).into(imageView);
    }
}
