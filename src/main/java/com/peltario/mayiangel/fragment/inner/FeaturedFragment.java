/*
 * Shows the featured list from project/select/ in pages of 20 in one pull-to-refresh list.
 * initView builds the list and an empty view, then sets initialized so lazyLoad can fetch page one
 * once the fragment is visible. The first-page request replaces projects and resets pageIndex to
 * 1. onLoadMore raises pageIndex, and loadMoreSelected appends that page.
 */
package com.peltario.mayiangel.fragment.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.FeaturedAdapter;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/**
 * 精选项目Fragment
 */

public class FeaturedFragment extends BaseFragment implements XListView.OnXListViewListener {

    @BindView(R.id.xl_featured)
    XListView xlFeatured;

    private Context context;
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> projects;
    private FeaturedAdapter adapter;

    /**
     * Set last in initView, so lazyLoad never fetches before the list and adapter exist.
     */
    private boolean initialized;

    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_featured;
    }

    @Override
    protected void initView(View view) {
        context = getContext();

        initList();
        initEmptyView();
        
        // 注意该代码需放置在初始化视图的最后！
        initialized = true;
        lazyLoad();
    }

    /**
     * fragment变化不可见时的回调
     */
    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // Fetches only once initView has finished and isVisibleToUser is true.
        if (!initialized || !isVisibleToUser) {
            return;
        } else {
            requestSelectedList();
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        projects = new ArrayList<>();
        xlFeatured.setPullLoadEnable(true);
        xlFeatured.setPullRefreshEnable(true);
        xlFeatured.setXListViewListener(this);
        // The adapter is given projects itself; callbacks change this list and then call
        // notifyDataSetChanged.
        adapter = new FeaturedAdapter(getActivity(), projects);
        xlFeatured.setAdapter(adapter);
    }

    /**
     * 初始化空缺视图
     */
    private void initEmptyView() {
        // The empty view is inflated without a parent, scaled, sized to fill and added to the
        // list's parent, so it sits in the layout where the list can show it while projects is
        // empty. Tapping it requests page one again.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(view);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTips = view.findViewById(R.id.tv_empty_tips);
        ivEmptyImage.setImageResource(R.drawable.ic_no_project_home);
        tvEmptyTips.setText("空空如也~");
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) xlFeatured.getParent()).addView(view);
        xlFeatured.setEmptyView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectedList();
            }
        });
    }

    /**
     * 请求精选列表
     */
    private void requestSelectedList() {
        // Replaces projects with page one when the reply has data. Whether the request fails or
        // succeeds, the refresh indicator stops and pageIndex returns to 1, so the next load-more
        // asks for page 2.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/select/")
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context))
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        if (xlFeatured != null) xlFeatured.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        if (data.getBody().getData() != null) {
                            projects.clear();
                            projects.addAll(data.getBody().getData());
                            adapter.notifyDataSetChanged();
                        }
                        if (xlFeatured != null) xlFeatured.stopRefresh();
                        pageIndex = 1;
                    }
                });
    }

    /**
     * 加载更多精选项
     */
    private void loadMoreSelected(int pageIndex) {
        // Appends the given page, and an empty page shows the no-more toast. The parameter shadows
        // the field; on error the field is lowered by one, so the same page is asked for next
        // time.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/select/")
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络请求失败");
                        FeaturedFragment.this.pageIndex--;
                        xlFeatured.stopLoadMore();
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean data, int id, int status) {
                        if (data.getBody().getData() != null) {
                            if (data.getBody().getData().size() != 0) {
                                projects.addAll(data.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        xlFeatured.stopLoadMore();
                    }

                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads page one, which also resets pageIndex to 1.
        requestSelectedList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request. A failed load-more lowers it again.
        pageIndex++;
        loadMoreSelected(pageIndex);
    }
}
