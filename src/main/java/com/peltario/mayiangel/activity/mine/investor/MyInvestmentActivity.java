/*
 * Hosts a two-tab pager for the user's investments: the latest monthly report fragment comes first
 * and the investment project fragment second. Tab titles come from the my_investment_labels array
 * resource. The tab layout is tied to the pager, so swiping pages and tapping tabs stay in step.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.TitledFragmentPagerAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.fragment.myinvestment.InvestmentProjectFragment;
import com.peltario.mayiangel.fragment.myinvestment.LatestMonthlyReportFragment;
import com.peltario.mayiangel.util.TabIndicatorUtils;

import java.util.ArrayList;

public class MyInvestmentActivity extends CommonActivity{

    @BindView(R.id.tl_my_investment)
    TabLayout tlMyInvestment;
    @BindView(R.id.vp_my_investment)
    ViewPager vpMyInvestment;
    private ArrayList<Fragment> fragments;
    private CharSequence[] tabTitles;
    private TitledFragmentPagerAdapter pagerAdapter;
    private LatestMonthlyReportFragment reportFragment;
    private InvestmentProjectFragment projectFragment;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_investment;
    }

    @Override
    protected void initView(){
        setupTitleBar(true,"我的投资",true,false,"");
        // Posted so it runs after the tab layout has been laid out, when its tabs exist for the
        // indicator to be sized against.
        tlMyInvestment.post(new Runnable(){
            @Override
            public void run(){
                TabIndicatorUtils.setIndicator(tlMyInvestment,32,30);
            }
        });
        fragments = new ArrayList<>();
        projectFragment = new InvestmentProjectFragment();
        reportFragment = new LatestMonthlyReportFragment();
        // The order here sets the page order. The adapter is given both this list and the title
        // array, so the titles in my_investment_labels must follow the same order.
        fragments.add(reportFragment);
        fragments.add(projectFragment);
        tabTitles = getResources().getTextArray(R.array.my_investment_labels);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        vpMyInvestment.setAdapter(pagerAdapter);
        tlMyInvestment.setupWithViewPager(vpMyInvestment,true);
        tlMyInvestment.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to its content view once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(){

    }
}
