package com.peltario.mayiangel.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字
 */
public class SpannableUtils {

    /**
     * Its updateDrawState styles the clickable part and onClick handles the tap. The TextView
     * needs LinkMovementMethod for taps to arrive.
     */
    public static abstract class ClickSpan extends ClickableSpan {
    }

    /**
     * Makes characters start (inclusive) to end (exclusive) of text clickable.
     */
    public static SpannableString makeClickable(ClickSpan span, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
