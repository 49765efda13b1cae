/*
 * Builds five ImageView stars in a horizontal row. Each star's click handler sets the display and
 * notifies the listener, and setStar repaints all five from a rating value. The clickable flag
 * read from XML decides whether taps have any effect.
 */
package com.peltario.mayiangel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltario.mayiangel.R;

/**
 * Five stars. Tapping the n-th star rates n and tells the listener, unless the bar was made not
 * clickable (display only).
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Reads android:clickable from the layout; when the attribute is absent, the default is
        // true.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable});
        setClickable(a.getBoolean(0, true));
        a.recycle();
        // Each star is 20 dp square, which is 40 px at density 2, with a right margin of a quarter
        // of that.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each click handler captures its own whole rating, from 1 to 5.
            final int rating = i + 1;
            ImageView starView = new ImageView(context);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is checked on every tap, so calling setClickable(false) later also
                    // stops rating.
                    if (isClickable()) {
                        setStar(rating);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChanged(rating);
                        }
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            addView(starView, params);
        }
        // Starts with all five stars empty.
        setStar(0);
    }

    /**
     * Fills the stars up to the rating, rounded to the nearest whole star.
     */
    public void setStar(float star) {
        // Star i is filled when i + 0.5 <= star. Example: 2.5 fills indices 0 to 2, three stars,
        // while 2.4 fills two. The casts require the first five children to stay these ImageViews.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i + 0.5f <= star ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
