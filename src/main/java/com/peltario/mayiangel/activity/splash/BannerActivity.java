/*
 * Shows a three-page swipeable introduction whose last page links on to the register, login or
 * browse choice screen. initView stores "false" under the first-launch key before building
 * anything, so a later launch skips this screen. It then inflates three fixed page layouts into a
 * list, wires the last page's link and hands the list to an inner adapter that attaches and
 * detaches those same views as the pager asks.
 */
package com.peltario.mayiangel.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.BaseActivity;
import com.peltario.mayiangel.util.BannerPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 引导页界面
 */
public class BannerActivity extends BaseActivity {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;

    /**
     * Page order in this list is display order, because the adapter reads it by position.
     */
    private ArrayList<View> pageViews;
    private LayoutInflater inflater;
    private BannerPagerAdapter pagerAdapter;

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initView() {
        context = this;
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<View>();

        //将是第一次打开的标识更改，下次不再显示
        BannerPreferences.saveString(this, "is_first_login", "false");

        // Pages are inflated without a parent; the adapter attaches them to the pager itself in
        // instantiateItem.
        View banner1View = inflater.inflate(R.layout.layout_banner_image, null);
        View banner2View = inflater.inflate(R.layout.layout_banner_image2, null);
        View banner3View = inflater.inflate(R.layout.layout_banner_image3, null);

        TextView tvGotoLogin = (TextView) banner3View.findViewById(R.id.tv_go_login);
        tvGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start takes the intro off the back stack, so Back from the
                // next screen does not return here.
                startActivity(new Intent(context, SplashEndActivity.class));
                finish();
            }
        });

        pageViews.add(banner1View);
        pageViews.add(banner2View);
        pageViews.add(banner3View);

        pagerAdapter = new BannerPagerAdapter(pageViews);
        vpBanner.setAdapter(pagerAdapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * Each position maps to one ready-made view, and that view is also the key object the pager
     * tracks for the page.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private List<View> views;

        public BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the key, so comparing identities is
            // enough to match a page to its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list and is added again when the pager
            // revisits that position.
            container.removeView(views.get(position));
        }
    }
}
