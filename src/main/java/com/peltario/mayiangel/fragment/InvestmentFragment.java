/*
 * Shows two pages in a ViewPager, an InvestorListFragment at index 0 and an
 * InvestmentGroupListFragment at index 1, under two TextView tab headers. Tapping a header moves
 * the pager, and swiping the pager restyles the headers. Both paths go through selectChatTab and
 * selectActivityTab, which also keep chatSelected and activitySelected in step. The view fields
 * must be bound before initView runs, because it uses them straight away.
 */
package com.peltario.mayiangel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.FragmentListPagerAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.fragment.investment.InvestmentGroupListFragment;
import com.peltario.mayiangel.fragment.investment.InvestorListFragment;

import java.util.ArrayList;

public class InvestmentFragment extends BaseFragment {
    @BindView(R.id.tv_chat_list)
    TextView tvChatList;
    @BindView(R.id.tv_activity_list)
    TextView tvActivityList;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Exactly one of the two flags is true at a time. They start with the first tab selected, to
     * match setCurrentItem(0), and only selectChatTab and selectActivityTab change them.
     */
    private boolean chatSelected = true;
    private boolean activitySelected = false;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private InvestorListFragment investorFragment;
    private InvestmentGroupListFragment investmentGroupFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investment;
    }

    @Override
    protected void initView(View view) {
        // Labels follow list order: the first header names the investor page and the second names
        // the group page.
        tvChatList.setText("投资人");
        tvActivityList.setText("投资团体");

        fragmentList = new ArrayList<>();
        investorFragment=new InvestorListFragment();
        investmentGroupFragment = new InvestmentGroupListFragment();
        fragmentList.add(investorFragment);
        fragmentList.add(investmentGroupFragment);
        // The child fragment manager makes the two pages nested fragments of this one, so their
        // lifecycle follows this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
        vpContent.setAdapter(pagerAdapter);
        vpContent.setCurrentItem(0);

        // Registered after setCurrentItem(0), so no selectChatTab call happens for the initial
        // page.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 occur, because the adapter holds two fragments; any other
                // value would leave the headers unchanged.
                switch (position){
                    case 0:
                        selectChatTab();
                        break;
                    case 1:
                        selectActivityTab();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_chat_list, R.id.tv_activity_list})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_chat_list:
                // Skips the work when this tab is already selected. Otherwise the restyle runs
                // here and again when onPageSelected fires for the new page, which is harmless
                // because both calls set the same state.
                if (!chatSelected) {
                    selectChatTab();
                    vpContent.setCurrentItem(0);
                }
                break;
            case R.id.tv_activity_list:
                if (!activitySelected) {
                    selectActivityTab();
                    vpContent.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Gives the selected side the filled drawable and white text, and the other side the default
     * drawable and main_color text; selectChatTab is its mirror image.
     */
    private void selectActivityTab() {
        tvChatList.setBackgroundResource(R.drawable.shape_message_top_selector_left_default);
        tvChatList.setTextColor(getResources().getColor(R.color.main_color));
        tvActivityList.setBackgroundResource(R.drawable.shape_message_top_selector_right_selected);
        tvActivityList.setTextColor(getResources().getColor(R.color.white));
        chatSelected = false;
        activitySelected = true;
    }

    private void selectChatTab() {
        tvChatList.setBackgroundResource(R.drawable.shape_message_top_selector_left_selected);
        tvChatList.setTextColor(getResources().getColor(R.color.white));
        tvActivityList.setBackgroundResource(R.drawable.shape_message_top_selector_right_default);
        tvActivityList.setTextColor(getResources().getColor(R.color.main_color));
        activitySelected = false;
        chatSelected = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
