/*
 * Builds the interaction screen: a TabLayout above a ViewPager holding one LeftFragment and one
 * RightFragment, whose tab titles and arguments depend on the user type stored in preferences.
 * initView creates the two child fragments and schedules the tab indicator adjustment, then
 * initData reads the user type. Type 1 uses its tab titles at once. Type 2 first posts a
 * project-list request for the member and passes the first project's id, or 0, to both children.
 * The pager is wired only after the arguments are set, so each child already carries them when the
 * adapter supplies it.
 */
package com.peltario.mayiangel.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.TitledFragmentPagerAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.fragment.interactive.LeftFragment;
import com.peltario.mayiangel.fragment.interactive.RightFragment;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.TabIndicatorUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动
 */
public class InterActiveFragment extends BaseFragment {
    @BindView(R.id.tl_inter_active)
    TabLayout tlInterActive;
    @BindView(R.id.vp_inter_active)
    ViewPager vpInterActive;

    /**
     * Taken in initView and then used by initData and the request callbacks for preferences,
     * resources and the loading indicator.
     */
    private Context context;

    /**
     * Replaced on each setup with the string array for the current user type and handed to the
     * adapter together with fragments.
     */
    private CharSequence[] tabTitles;

    private ArrayList<Fragment> fragments;

    private TitledFragmentPagerAdapter pagerAdapter;

    private LeftFragment leftFragment;

    private RightFragment rightFragment;

    private int userType;

    /**
     * Id of the member's first listed project, or 0 when the request fails or returns no projects;
     * only written by the type 2 setup.
     */
    private int projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interactive;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        //调整tab下标的宽度
        tlInterActive.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorUtils.setIndicator(tlInterActive, 32, 30);
            }
        });

        // The list order, left then right, is the page order handed to the adapter; every setup
        // branch reuses these same two instances.
        fragments = new ArrayList<>();
        leftFragment = new LeftFragment();
        rightFragment = new RightFragment();
        fragments.add(leftFragment);
        fragments.add(rightFragment);
    }

    @Override
    protected void initData() {
        // Any value other than 1 or 2 matches no case, so no adapter is set and the pager stays
        // empty.
        userType = PreferenceUtils.getInt(context, "user_type");
        //根据用户的身份去获取相应的数据
        switch (userType) {
            case 1:
                //投资人,获取相应的tab
                Bundle bundle1 = new Bundle();
                tabTitles = getResources().getTextArray(R.array.message_interactive_investor);
                bundle1.putInt("user_type", 1);
                // Both children share one Bundle, and the arguments are set before the adapter is
                // installed so they are present when the pager adds the fragments.
                leftFragment.setArguments(bundle1);
                rightFragment.setArguments(bundle1);
                pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
                vpInterActive.setAdapter(pagerAdapter);
                // Passing true for autoRefresh makes the TabLayout rebuild its tabs whenever the
                // adapter's data changes.
                tlInterActive.setupWithViewPager(vpInterActive, true);
                tlInterActive.setTabsFromPagerAdapter(pagerAdapter);
                break;
            case 2:
                //企业家,获取对应的tab
                loadEntrepreneurTabs();
                break;
        }

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 加载企业家对应的tab
     */
    private void loadEntrepreneurTabs() {
        // Hidden in both onError and onResponse. If building the JSON throws, no request is sent
        // and the loading stays shown.
        LoadingHelper.showLoading(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // With a stored user_id of 12 the body is {"memberId":12,"pageSize":1}; one project is
            // enough because only the first is used.
            jsonObject.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            jsonObject.put("pageSize", 1);
            HttpUtils.post().url(HttpApiUrl.url + "project/list/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            //加载默认的tab
                            projectId = 0;
                            Bundle bundle = new Bundle();
                            tabTitles = getResources().getTextArray(R.array.message_interactive_entrepreneur);
                            bundle.putInt("user_type", 2);
                            bundle.putInt("project_id", projectId);
                            leftFragment.setArguments(bundle);
                            rightFragment.setArguments(bundle);
                            pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
                            vpInterActive.setAdapter(pagerAdapter);
                            tlInterActive.setupWithViewPager(vpInterActive, true);
                            tlInterActive.setTabsFromPagerAdapter(pagerAdapter);
                        }

                        @Override
                        public void onResponse(NewProjectDetailBean response, int id, int status) {
                            LoadingHelper.hideLoading(context);
                            // A null response hides the loading indicator but sets nothing up,
                            // leaving the pager without an adapter.
                            if (response != null) {
                                //企业家加载相应的tab内容
                                NewProjectDetailBean.DataBean project = response.getData().isEmpty() ? null : response.getData().get(0);
                                projectId = project != null ? project.getId() : 0;
                                Bundle bundle = new Bundle();
                                tabTitles = getResources().getTextArray(R.array.message_interactive_entrepreneur);
                                bundle.putInt("user_type", 2);
                                bundle.putInt("project_id", projectId);
                                leftFragment.setArguments(bundle);
                                rightFragment.setArguments(bundle);
                                pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
                                vpInterActive.setAdapter(pagerAdapter);
                                tlInterActive.setupWithViewPager(vpInterActive, true);
                                tlInterActive.setTabsFromPagerAdapter(pagerAdapter);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
