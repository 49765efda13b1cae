/*
 * A TextView that styles itself in its constructor with a red rounded background, white centred
 * text and a small side padding.
 */
package com.peltario.mayiangel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round badge with white text (an unread count).
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 100 px corner radius, on a view this small, turns the background into a pill, or a
        // circle when width and height are equal.
        background.setCornerRadius(100);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp of side padding converted to pixels; at density 2 that is 8 px. There is no
        // vertical padding.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }
}
