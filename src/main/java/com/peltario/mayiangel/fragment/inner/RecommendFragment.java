/*
 * Shows recommended projects in a pull-to-refresh list under a banner header, and fills both from
 * HTTP GET calls. initView builds the banner header first, then the list that takes it as a
 * header, then an empty view beside the list. Only after that does it mark the view created and
 * try lazyLoad. Banners load from loadData, while projects load once the view exists and the
 * inherited isVisibleToUser flag is set, and again on every refresh. Refresh asks for page 1 and
 * replaces the rows; load-more raises pageIndex and appends, and a failed load-more lowers
 * pageIndex again when nothing else has moved it.
 */
package com.peltario.mayiangel.fragment.inner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.sivin.Banner;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.adapter.ProjectsAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.BannerListBean;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.image.CircleTransform;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment implements XListView.OnXListViewListener {
    private static String TAG = "RecommendFragment";

    private com.sivin.BannerAdapter bannerAdapter;
    /**
     * Backing list of the banner adapter; loadBanners refills this same object because the adapter
     * was built from it in initBanner.
     */
    private ArrayList<BannerListBean.BodyBean.DataBean> bannerList;
    /**
     * Rows shown by projectsAdapter: a refresh reply clears and refills it, and a load-more reply
     * appends to it.
     */
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> projects;
    private ProjectsAdapter projectsAdapter;
    private Context context;
    /**
     * This is the last page load-more asked for that has not failed. Every refresh response or error sets it back
     * to 1, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;

    @BindView(R.id.xl_projects)
    XListView xlProjects;

    private View headerView;
    private Banner banner;
    /**
     * Set at the end of initView; until then lazyLoad sends nothing, since the list and its
     * adapter do not exist yet.
     */
    private boolean viewCreated;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        // Kept for the toasts, network check and intents that run later inside callbacks.
        context = getContext();
        // initBanner must run before initProjectList, which adds the headerView inflated here; in
        // the other order addHeaderView would get a null headerView.
        initBanner();
        initProjectList();
        // Needs xlProjects already bound, because the empty view is added to the list's parent.
        initEmptyView();
        viewCreated = true;
        // A lazyLoad call made before viewCreated was set sends nothing, so the view tries it
        // itself now that it exists.
        lazyLoad();
    }

    @Override
    protected void loadData() {
        // Banners load whether or not the fragment is visible; projects wait for lazyLoad.
        loadBanners();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: a fragment whose view is built but not yet visible skips the
        // request until a later lazyLoad call finds it visible.
        if (viewCreated && isVisibleToUser) {
            loadProjects();
        }
    }

    private void initProjectList() {
        projects = new ArrayList<>();

        // Both pull gestures report back to this fragment through onRefresh and onLoadMore.
        xlProjects.setPullLoadEnable(true);
        xlProjects.setPullRefreshEnable(true);
        xlProjects.setXListViewListener(this);
        projectsAdapter = new ProjectsAdapter(getActivity(), projects);
        xlProjects.setAdapter(projectsAdapter);

        xlProjects.addHeaderView(headerView);
    }

    private void initEmptyView() {
        // Inflated with no parent, so it gets no layout params from one; MATCH_PARENT params are
        // set on it explicitly below.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);

        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTips = emptyView.findViewById(R.id.tv_empty_tips);

        ivEmptyImage.setImageResource(R.drawable.ic_no_project_home);
        tvEmptyTips.setText("空空如也~");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ((ViewGroup) xlProjects.getParent()).addView(emptyView);
        // The empty view was added next to the list in the list's parent just above, because
        // setEmptyView only toggles the visibility of a view that is already in the hierarchy.
        xlProjects.setEmptyView(emptyView);

        // Tapping the empty view retries both requests, the project list and the banners.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProjects();
                loadBanners();
            }
        });
    }

    private void loadProjects() {
        // Sends page 1 with 20 rows whatever pageIndex holds, since this serves both the first
        // load and every refresh.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/recommend/")
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // The network is checked at the moment of the error, so the toast tells a
                        // server failure from a lost connection.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                        // xlProjects is set to null by RecommendFragment_ViewBinding.unbind, so a
                        // reply that arrives after unbind skips the list call.
                        if (xlProjects != null) {
                            xlProjects.stopRefresh();
                        }
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        // Null data leaves the current rows as they are; an empty list clears
                        // them.
                        if (response.getBody().getData() != null) {
                            projects.clear();
                            projects.addAll(response.getBody().getData());
                            projectsAdapter.notifyDataSetChanged();
                        }
                        if (xlProjects != null) {
                            xlProjects.stopRefresh();
                        }
                        pageIndex = 1;
                    }
                });
    }

    /**
     * The parameter is the page this call asks for and shadows the field, so the callbacks can
     * tell whether the field has moved on since the request went out.
     */
    private void loadMoreProjects(final int pageIndex) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/recommend/")
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "网络请求失败");
                        // Rolls back only when the field still holds this request's page. For
                        // example, a failed load-more for page 3 with the field at 3 leaves 2, so
                        // the next pull asks for 3 again; if a refresh has already reset the field
                        // to 1, it stays 1.
                        if (RecommendFragment.this.pageIndex == pageIndex) {
                            RecommendFragment.this.pageIndex = pageIndex - 1;
                        }
                        xlProjects.stopLoadMore();
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        if (response.getBody().getData() != null) {
                            // An empty page only shows a toast, and pageIndex keeps the page just
                            // asked for, so a further pull asks for the page after it.
                            if (response.getBody().getData().size() != 0) {
                                projects.addAll(response.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            projectsAdapter.notifyDataSetChanged();
                        }
                        xlProjects.stopLoadMore();
                    }
                });
    }

    private void initBanner() {
        bannerList = new ArrayList<>();
        // Inflated with no parent; initProjectList later adds it to the list as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_banner, null);
        SupportMultipleScreensUtil.scale(headerView);
        banner = headerView.findViewById(R.id.banner);
        // bindTips is left empty, so each banner shows only its image.
        bannerAdapter = new com.sivin.BannerAdapter<BannerListBean.BodyBean.DataBean>(bannerList) {
            @Override
            protected void bindTips(TextView textView, BannerListBean.BodyBean.DataBean model) {
            }

            @Override
            public void bindImage(ImageView imageView, BannerListBean.BodyBean.DataBean model) {

                // Skips an item with no image path, and skips any bind while the fragment is
                // detached, when getActivity returns null and Glide has no activity to load with.
                if (TextUtils.isEmpty(model.getImage_path()) || getActivity() == null) {
                    return;
                }

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // The stored path is appended to a fixed file host prefix, and CircleTransform is
                // applied to each image.
                Glide.with(getActivity())
                        .load("http://file.example/" + model.getImage_path())
                        .transform(new CircleTransform(getActivity()))
                        .into(imageView);
            }
        };
        banner.setBannerAdapter(bannerAdapter);
    }

    private void loadBanners() {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "banner/list/")
                .build()
                .execute(new JsonCallback<BannerListBean>(new ResponseParser()) {

                    // Failures are ignored, and the banner keeps whatever it showed before.
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(BannerListBean response, int id, int status) {
                        // Only a non-empty list replaces the banners; null or empty data keeps the
                        // old ones.
                        if (response.getBody().getData() != null && response.getBody().getData().size() != 0) {
                            bannerList.clear();
                            bannerList.addAll(response.getBody().getData());
                            // Any exception from notifyDataHasChanged is dropped, so the click
                            // listener below is still installed.
                            try {
                                banner.notifyDataHasChanged();
                            } catch (Exception e) {
                            }
                            // The listener is set again after each successful load and reads
                            // bannerList at click time, so the index refers to the current
                            // banners.
                            banner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
                                @Override
                                public void onItemClick(int i) {
                                    String clickUrl = bannerList.get(i).getClick_url();
                                    // Tapping a banner with an empty click URL does nothing.
                                    if (!TextUtils.isEmpty(clickUrl)) {
                                        Intent i_to_web = new Intent(context, WebViewActivity.class);
                                        i_to_web.putExtra("type", 11);
                                        i_to_web.putExtra("url", clickUrl);
                                        startActivity(i_to_web);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only the projects; banners are not requested again here.
        loadProjects();
    }

    @Override
    public void onLoadMore() {
        // Raised before the call, so the field already names the page in flight, which the
        // load-more error path compares against; after a refresh it goes from 1 to 2.
        pageIndex++;
        loadMoreProjects(pageIndex);
    }

}
