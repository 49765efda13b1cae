// Stand-in for the banner library's adapter: the items, and how the app binds an item's image and tip text.
package com.sivin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BannerAdapter<T> {
    private final List<T> data;

    public BannerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract void bindTips(TextView tv, T t);

    public abstract void bindImage(ImageView imageView, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    void bindImageAt(ImageView imageView, int position) {
        bindImage(imageView, data.get(position));
    }

    void bindTipsAt(TextView tv, int position) {
        bindTips(tv, data.get(position));
    }
}
