/*
 * Robolectric tests of shared widgets and of the preference helper. Each test drives a widget
 * through its public methods or through synthetic clicks and touch events, and records what its
 * listener reports in the list heard. JUnit creates a new instance for each test method, so heard
 * starts empty every time. newList builds an XListView with a one-row adapter and a listener that
 * logs "refresh" or "more". pull feeds that list a down event, two moves and an up event over a
 * given vertical distance.
 */
package com.peltario.mayiangel.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.discreteseekbar.DiscreteSeekBar;
import com.peltario.mayiangel.widget.listview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the shared pieces that screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void neverWrittenIntIsMinusOneSoANewUserIsAVisitor() {
        // A key that was never written is expected to read as -1, which the test name treats as
        // the visitor user type.
        assertEquals(-1, PreferenceUtils.getInt(context, "user_type"));
        PreferenceUtils.setInt(context, "user_type", 1);
        assertEquals(1, PreferenceUtils.getInt(context, "user_type"));
    }

    @Test
    public void xListViewFooterLoadsMoreOnlyWhenEnabledAndOnceUntilStopped() {
        XListView list = newList();
        // A click on the footer's hint view stands for the user's load-more tap.
        View footer = list.findViewById(R.id.xlistview_footer_hint);
        // Until setPullLoadEnable(true) is called, a click must not reach onLoadMore.
        footer.performClick();
        assertEquals(0, heard.size());

        list.setPullLoadEnable(true);
        footer.performClick();
        // The second click comes while loading is still running and must be ignored, so only one
        // "more" is heard.
        footer.performClick();
        assertEquals("[more]", heard.toString());
        // stopLoadMore re-arms the footer, so the next click loads again.
        list.stopLoadMore();
        footer.performClick();
        assertEquals("[more, more]", heard.toString());
    }

    @Test
    public void xListViewPulledDownAtTheTopRefreshes() {
        XListView list = newList();
        // A 20-pixel drag is expected to stay below the refresh threshold, and a 400-pixel drag to
        // pass it.
        pull(list, 20);
        assertEquals(0, heard.size());
        pull(list, 400);
        assertEquals("[refresh]", heard.toString());

        // The refresh is ended first, so the later silence comes from setPullRefreshEnable(false)
        // and not from a refresh still running.
        list.stopRefresh();
        list.setPullRefreshEnable(false);
        pull(list, 400);
        assertEquals("[refresh]", heard.toString());
    }

    @Test
    public void flowLayoutStartsANewRowWhenTheNextChildDoesNotFit() {
        FlowLayout flow = new FlowLayout(context);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(context), new ViewGroup.MarginLayoutParams(100, 50));
        }
        // Children 100 wide in a width of 250: two fit (200), a third would need 300, so it wraps
        // to a second row at left 0, top 50, giving a height of 2 × 50 = 100.
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        assertEquals(100, flow.getMeasuredHeight());
        assertEquals(100, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(50, flow.getChildAt(2).getTop());
    }

    @Test
    public void discreteSeekBarReportsValuesBetweenMinAndMax() {
        DiscreteSeekBar bar = new DiscreteSeekBar(context, null);
        bar.setMax(1200);
        bar.setMin(200);
        bar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                heard.add(String.valueOf(value));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
        bar.setProgress(400);
        // 100 is below the minimum of 200, so the listener is expected to report the clamped value
        // 200, not 100.
        bar.setProgress(100);
        bar.setProgress(1200);
        assertEquals("[400, 200, 1200]", heard.toString());
    }

    @Test
    public void ratingBarRatesTheTappedStarUnlessDisplayOnly() {
        // Children are the stars, so index 3 is the fourth star and a tap on it rates 4.0.
        RatingBar bar = new RatingBar(context, null);
        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                heard.add(String.valueOf(rating));
            }
        });
        bar.getChildAt(3).performClick();
        // Once it is not clickable the bar is display-only, and the tap on child 1 must report
        // nothing.
        bar.setClickable(false);
        bar.getChildAt(1).performClick();
        assertEquals("[4.0]", heard.toString());
    }

    private XListView newList() {
        XListView list = new XListView(context, null);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a"}));
        list.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                heard.add("refresh");
            }

            @Override
            public void onLoadMore() {
                heard.add("more");
            }
        });
        return list;
    }

    /**
     * Moves y from 10 to 10 + distance in two steps (half, then the full distance), with events 10
     * ms apart.
     */
    private static void pull(XListView list, float distance) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 0, 10 + distance / 2, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 0, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 0, 10 + distance, 0));
    }
}
