/*
 * A ProgressBar that always uses the theme's horizontal style.
 */
package com.peltario.mayiangel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar, 0 to 100.
 */
public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default style attribute, so the horizontal look
        // applies without the layout XML naming a style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
