/*
 * scale works out a factor from the screen and walks the view tree depth first, multiplying each
 * view's positive width and height, its margins and paddings, and for text views the text size. A
 * weak set records the views already scaled, so a repeat call skips them without keeping destroyed
 * views alive.
 */
package com.hyphenate.easeui.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales a view tree laid out for a 360dp wide screen to the width of this screen: sizes,
 * margins, paddings and text sizes. A view is scaled once, however often it is passed in.
 */
public class SupportMultipleScreensUtil {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void scale(View view) {
        if (view == null) {
            return;
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Screen width in dp divided by 360: 1080 px at density 3 gives 1.0, and 1440 px at
        // density 3.5 gives about 1.14.
        float factor = metrics.widthPixels / (DESIGN_WIDTH_DP * metrics.density);
        scale(view, factor);
    }

    private static void scale(View view, float factor) {
        // add returns false for a view already scaled, which skips its own sizes, yet its children
        // are still visited, so children added since then get scaled.
        if (scaled.add(view)) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only fixed sizes scale; MATCH_PARENT and WRAP_CONTENT are negative and stay as
                // they are.
                if (params.width > 0) {
                    params.width = Math.round(params.width * factor);
                }
                if (params.height > 0) {
                    params.height = Math.round(params.height * factor);
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                    margins.setMargins(Math.round(margins.leftMargin * factor), Math.round(margins.topMargin * factor),
                            Math.round(margins.rightMargin * factor), Math.round(margins.bottomMargin * factor));
                }
            }
            view.setPadding(Math.round(view.getPaddingLeft() * factor), Math.round(view.getPaddingTop() * factor),
                    Math.round(view.getPaddingRight() * factor), Math.round(view.getPaddingBottom() * factor));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getTextSize is in pixels, so the new size is set in pixels to avoid applying
                // density twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * factor);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), factor);
            }
        }
    }
}
