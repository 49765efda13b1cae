/*
 * Shows the projects screen: a tab strip over a pager holding three child fragments, a search
 * entry, and a message button with a red-dot badge. initView builds the pager, links it to the
 * tabs, and registers a listener on MainActivity.instance that shows the badge when a message
 * arrives. onResume then recomputes the badge from the stored message count, so a count of zero
 * hides it again. Clicks on the search entry and the message area open their activities through
 * the shared onClick.
 */
package com.peltario.mayiangel.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.dynamic.DynamicActivity;
import com.peltario.mayiangel.activity.search.SearchActivity;
import com.peltario.mayiangel.adapter.TitledFragmentPagerAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.fragment.inner.AllFragment;
import com.peltario.mayiangel.fragment.inner.FeaturedFragment;
import com.peltario.mayiangel.fragment.inner.RecommendFragment;
import com.peltario.mayiangel.util.TabIndicatorUtils;

import java.util.ArrayList;

public class ProjectsFragment extends BaseFragment {
  private Context context;

  private ArrayList<Fragment> fragments;
  private CharSequence[] tabTitles;

  private RecommendFragment recommendFragment;
  private FeaturedFragment featuredFragment;
  private AllFragment allFragment;
  private TitledFragmentPagerAdapter pagerAdapter;

  /**
   * These fields are filled by the matching ViewBinding class. They are null after unbind, so they
   * may only be used between binding and teardown.
   */
  @BindView(R.id.tl_projects) TabLayout tlProjects;
  @BindView(R.id.vp_projects) ViewPager vpProjects;
  @BindView(R.id.ll_go_search) LinearLayout llGoSearch;
  @BindView(R.id.iv_red_dot) ImageView ivRedDot;
  @BindView(R.id.iv_message) ImageView ivMessage;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_projects;
  }

  @Override
  protected void initView(View view) {
    context = getContext();

    // Deferred with post so the indicator is set after the current layout work, not while initView
    // is still running.
    tlProjects.post(new Runnable() {
      @Override
      public void run() {
        TabIndicatorUtils.setIndicator(tlProjects, 32, 30);
      }
    });

    recommendFragment = new RecommendFragment();
    featuredFragment = new FeaturedFragment();
    allFragment = new AllFragment();

    // List order is page order: index 0 recommend, 1 featured, 2 all. The adapter pairs titles
    // with fragments by position, so the string array must list its labels in this same order.
    fragments = new ArrayList<>();
    fragments.add(recommendFragment);
    fragments.add(featuredFragment);
    fragments.add(allFragment);

    tabTitles = getContext().getResources().getTextArray(R.array.projects_tab_bar_labels);
    pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
    vpProjects.setAdapter(pagerAdapter);

    // Passing true makes the tab strip refresh its tabs when the adapter reports a data change.
    tlProjects.setupWithViewPager(vpProjects, true);
    tlProjects.setTabsFromPagerAdapter(pagerAdapter);

    // This callback only ever shows the dot. Hiding it is left to updateRedDot, which runs on each
    // resume.
    MainActivity.instance.setMessageListener(new MainActivity.MessageArrivedListener() {
      @Override
      public void onMessageArrived() {
        ivRedDot.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * 更新动态红点显示
   */
  private void updateRedDot() {
    // Stored count of new items. Zero or a negative value hides the dot; for example, 3 shows it
    // and 0 hides it.
    int messageNumber = PreferenceUtils.getInt(context, "message_number");
    Log.i("SSS", "有新动态数目 " + messageNumber);
    if (messageNumber <= 0) {
      ivRedDot.setVisibility(View.GONE);
    } else {
      ivRedDot.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateRedDot();
  }

  @Override
  protected void onInvisible() {

  }

  @Override
  protected void lazyLoad() {

  }

  /**
   * rl_message has no field in this class; its id is used only to route the click. Each click
   * builds a fresh Intent, and unmatched ids do nothing.
   */
  @OnClick({R.id.ll_go_search, R.id.rl_message})
  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.ll_go_search:
        intent.setClass(context, SearchActivity.class);
        startActivity(intent);
        break;
      case R.id.rl_message:
        intent.setClass(context, DynamicActivity.class);
        startActivity(intent);
        break;
    }
  }
}
