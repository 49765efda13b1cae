// Stand-in for the banner library's view: pages over the adapter's items, with the tip of the shown item below; a tap on a page (or on the banner) reports that page's position.
package com.sivin;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A frame with a ViewPager filling it and a tip TextView at its bottom, rebound on each page
 * selection. setBannerAdapter wraps the BannerAdapter in a PagerAdapter of ImageViews, each
 * reporting its own position on tap. POSITION_NONE makes notifyDataHasChanged rebuild every page.
 * A tap on the banner itself reports the current page once the adapter has items.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView tips;
    private BannerAdapter adapter;
    private OnBannerItemClickListener listener;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tips = new TextView(context);
        addView(tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.bindTipsAt(tips, position);
            }
        });
        setClickable(true);
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Banner.this.adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                Banner.this.adapter.bindImageAt(imageView, position);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /**
     * Shows the adapter's items again after its list changed.
     */
    public void notifyDataHasChanged() {
        pager.getAdapter().notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            adapter.bindTipsAt(tips, pager.getCurrentItem());
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A tap on the banner is a tap on the page it shows.
     */
    @Override
    public boolean performClick() {
        if (listener != null && adapter != null && adapter.getCount() > 0) {
            listener.onItemClick(pager.getCurrentItem());
            return true;
        }
        return super.performClick();
    }
}
