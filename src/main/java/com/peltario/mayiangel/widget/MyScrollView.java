/*
 * A ScrollView that forwards each new vertical scroll offset to at most one listener.
 */
package com.peltario.mayiangel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position on every change.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int y);
    }

    /**
     * Setting the listener replaces the previous one; null stops the callbacks.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView's own handling runs first, and then the listener receives only t, the new top
        // offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(t);
        }
    }
}
