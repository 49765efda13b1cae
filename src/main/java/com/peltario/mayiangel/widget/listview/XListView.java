/*
 * Follows each gesture in onTouchEvent through the finger's raw Y. A downward move while the first
 * row is showing grows the header hint by the move divided by OFFSET_RATIO. An upward move at the
 * last row adds to pulledUp instead. On release, the hint height and pulledUp decide between
 * refresh and load-more. The refreshing and loading flags block repeats until stopRefresh or
 * stopLoadMore clears them.
 */
package com.peltario.mayiangel.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltario.mayiangel.R;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top further than the header's
 * full height and letting go refreshes; pulling up at the bottom as far, or tapping the footer,
 * loads more. Each stays busy until stopRefresh / stopLoadMore. Refresh is on and load-more off
 * until set otherwise.
 */
public class XListView extends ListView {

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Finger distance per pixel of header shown. */
    private static final float OFFSET_RATIO = 1.8f;

    private OnXListViewListener listener;
    private TextView headerHint;
    private TextView footerHint;
    /**
     * 60 dp, which is 120 px at density 2. It is the threshold for both the header height and
     * pulledUp.
     */
    private int headerFullHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means there is no reference point. The next move uses its own position, so its dy is 0.
     */
    private float lastY = -1;
    /**
     * Upward pull at the bottom in the current gesture, in header-equivalent pixels. It is reset
     * on down and on release.
     */
    private float pulledUp;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerFullHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this list for its layout params but not attached. addHeaderView with
        // false keeps it from being selectable.
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerHint = header.findViewById(R.id.xlistview_header_hint);
        addHeaderView(header, null, false);
        setHeaderHeight(0);
        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerHint = footer.findViewById(R.id.xlistview_footer_hint);
        // Tapping goes through startLoadMore, so it does nothing while load-more is disabled or
        // already running.
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // Hides the footer hint until load-more is enabled.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Turning refresh off collapses the header but leaves refreshing as it was.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerHint.setVisibility(enable ? VISIBLE : GONE);
        // The text follows the current loading state, so turning load-more back on mid-load still
        // shows the loading label.
        footerHint.setText(loading ? R.string.xlistview_footer_loading : R.string.xlistview_footer_more);
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapsing is enough; the hint text is set again on the next pull.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_more);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledUp = 0;
                break;
            // A second finger going down or up drops the reference point, so the switch does not
            // produce one large jump in dy.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // A positive dy means the finger moved down.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int shown = headerHint.getLayoutParams().height;
                // Once the header shows, upward moves also shrink it here. Example: a 90 px
                // downward move adds 90 / 1.8 = 50 px.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
                    setHeaderHeight((int) (shown + dy / OFFSET_RATIO));
                    headerHint.setText(headerHint.getLayoutParams().height >= headerFullHeight
                            ? R.string.xlistview_header_ready : R.string.xlistview_header_pull);
                } else if (pullLoadEnabled && getLastVisiblePosition() == getCount() - 1 && dy < 0) {
                    pulledUp -= dy / OFFSET_RATIO;
                }
                break;
            // Covers up, cancel and every other action. A header at full height starts a refresh,
            // and a shorter one collapses; during a refresh the header is left alone.
            default:
                lastY = -1;
                if (!refreshing) {
                    if (pullRefreshEnabled && headerHint.getLayoutParams().height >= headerFullHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // This needs a finger travel of 1.8 times the header height, which is 108 dp.
                if (pulledUp >= headerFullHeight) {
                    startLoadMore();
                }
                pulledUp = 0;
                break;
        }
        // The event always reaches ListView as well, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        // Holds the header open at full height until stopRefresh.
        setHeaderHeight(headerFullHeight);
        headerHint.setText(R.string.xlistview_header_loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // This guard stops a pull and a footer tap from starting load-more twice.
        if (!pullLoadEnabled || loading) {
            return;
        }
        loading = true;
        footerHint.setText(R.string.xlistview_footer_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerHint.getLayoutParams();
        // Negative heights from upward moves are clamped to 0. At 0 the hint is made invisible.
        params.height = Math.max(0, height);
        headerHint.setLayoutParams(params);
        headerHint.setVisibility(params.height > 0 ? VISIBLE : INVISIBLE);
    }
}
