/*
 * Shifts SeekBar's range so callers work in min..max while the superclass keeps 0..max-min. setMin
 * and setMax store the bounds and give the superclass their difference as its max. setProgress
 * subtracts min, and the listener adapter and the label drawing add it back. getProgress is not
 * overridden and returns the shifted 0-based value.
 */
package com.peltario.mayiangel.widget.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar from min to max whose value, passed through the numeric transformer, shows above the
 * thumb while it is held. The listener hears values in min..max.
 */
public class DiscreteSeekBar extends SeekBar {

    /**
     * Changes only the number drawn above the thumb; listeners still receive the untransformed
     * value.
     */
    public interface NumericTransformer {
        int transform(int value);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    // No initialisers: SeekBar's constructor already calls setMin/setMax below.
    private int min;
    /**
     * Kept so that setMin can recompute the range from the current max.
     */
    private int max;
    private NumericTransformer numericTransformer;
    /**
     * Centred, 12 sp label text. It is created only after the superclass constructor has finished.
     */
    private Paint textPaint;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The bar itself runs from 0 to max - min; min is added back for the listener.
     */
    @Override
    public synchronized void setMin(int min) {
        // Example: min 10 with max 50 gives the superclass a max of 40. Either call order ends at
        // max - min.
        this.min = min;
        super.setMax(max - min);
    }

    @Override
    public synchronized void setMax(int max) {
        this.max = max;
        super.setMax(max - min);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Takes a value in min..max. With min 10, setProgress(25) stores 15.
        super.setProgress(progress - min);
    }

    public void setNumericTransformer(NumericTransformer numericTransformer) {
        this.numericTransformer = numericTransformer;
    }

    /**
     * Replaces any OnSeekBarChangeListener set earlier. The listener is called without a null
     * check, so it must not be null.
     */
    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With min 10, a raw progress of 15 reaches the listener as 25.
                listener.onProgressChanged(DiscreteSeekBar.this, progress + min, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is drawn only while the bar is pressed and a transformer and thumb are set.
        if (isPressed() && numericTransformer != null && getThumb() != null) {
            int value = numericTransformer.transform(getProgress() + min);
            // The thumb's bounds are in track coordinates, so the left padding is added and the
            // thumb offset removed to centre the text over the thumb.
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
            // A baseline at -ascent puts the top of the text at the top edge of the view.
            canvas.drawText(String.valueOf(value), x, -textPaint.ascent(), textPaint);
        }
    }
}
