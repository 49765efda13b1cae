// Stand-in for the collapsible text view: long text shows collapsed to its first three lines (at most 70 characters) with 展开, and a tap expands it (收起 collapses it again).
package com.timqi.collapsibletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CollapsibleTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private static final int COLLAPSED_LENGTH = 70;

    private String fullString = "";
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setFullString(String fullString) {
        this.fullString = fullString == null ? "" : fullString;
        expanded = false;
        show();
    }

    private void show() {
        int cut = Math.min(fullString.length(), COLLAPSED_LENGTH);
        int lineEnd = -1;
        for (int i = 0; i < COLLAPSED_LINES && lineEnd < cut; i++) {
            lineEnd = fullString.indexOf('\n', lineEnd + 1);
            if (lineEnd < 0) {
                break;
            }
        }
        if (lineEnd >= 0 && lineEnd < cut) {
            cut = lineEnd;
        }
        if (cut == fullString.length()) {
            setText(fullString);
        } else if (expanded) {
            setText(fullString + " 收起");
        } else {
            setText(fullString.substring(0, cut) + "…展开");
        }
    }
}
