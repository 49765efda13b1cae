/*
 * Lists the user's latest monthly reports in a pull-to-refresh XListView, requesting 20 per page
 * with the stored token. Setup binds the list and its empty-state view. initData and a pull-down
 * fetch page 1 and replace the rows, while a pull-up advances pageIndex and appends the next page.
 * Each loader stops its matching spinner on both success and failure. pageIndex is shared between
 * the two loaders as the record of the last requested page.
 */
package com.peltario.mayiangel.fragment.myinvestment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.MonthlyReportAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.LatestMonthlyReportBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/**
 * 我的投资-最新月报
 */
public class LatestMonthlyReportFragment extends BaseFragment implements XListView.OnXListViewListener {
    @BindView(R.id.xl)
    XListView listView;

    private Context context;

    private MonthlyReportAdapter adapter;

    /**
     * Passed once to the adapter and afterwards only cleared or extended, so notifyDataSetChanged
     * reflects every change.
     */
    private ArrayList<LatestMonthlyReportBean.BodyBean.DataBean> reports;

    /**
     * Last page requested; stays 1 until a pull-up moves it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_monthly_report;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        initListView();
        initEmptyView();
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        reports = new ArrayList<>();
        adapter = new MonthlyReportAdapter(context, reports);
        listView.setAdapter(adapter);
    }

    /**
     * xlistview没有数据默认展示的view
     */
    private void initEmptyView() {
        // Created without a parent, which is why its layout params are assigned explicitly before
        // it is attached.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_tips);
        ivEmpty.setImageResource(R.drawable.ic_empty_latest_monthly_report);
        tvTips.setText("您目前还未有月报~");
        ViewGroup.LayoutParams laParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(laParams);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        HttpUtils.get().url(HttpsApiUrl.url + "me/zxyblist/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf("1"))
                .addParams("_pageSize", String.valueOf(20))
                .build()
                .execute(new JsonCallback<LatestMonthlyReportBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        listView.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onResponse(LatestMonthlyReportBean response, int id, int status) {
                        // An empty or null first page leaves the previous reports on screen and
                        // pull-up loading unchanged.
                        if (response.getBody().getData() != null && response.getBody().getData().size() != 0) {
                            reports.clear();
                            reports.addAll(response.getBody().getData());
                            if (listView != null) {
                                // Threshold here is 6 rows: 5 reports disable pull-up, and 6 or
                                // more enable it.
                                if (reports.size() >= 6) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                        // Reset on both outcomes, so the next pull-up requests page 2.
                        pageIndex = 1;
                    }
                });
    }

    /**
     * 分页加载
     */
    private void loadPage(int page) {
        HttpUtils.get().url(HttpsApiUrl.url + "me/zxyblist/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("_pageIndex", String.valueOf(page))
                .addParams("_pageSize", String.valueOf(20))
                .build()
                .execute(new JsonCallback<LatestMonthlyReportBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Reverts only when pageIndex still equals the failed page: failing page 4
                        // with pageIndex 4 gives 3, while a pageIndex already changed by another
                        // call is left alone.
                        if (pageIndex == page) pageIndex = page - 1;
                        listView.stopLoadMore();
                    }

                    @Override
                    public void onResponse(LatestMonthlyReportBean response, int id, int status) {
                        // Null data skips both the adapter refresh and the toast; an empty list
                        // shows the no-more message instead.
                        if (response.getBody().getData() != null) {
                            if (response.getBody().getData().size() != 0) {
                                reports.addAll(response.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        listView.stopLoadMore();
                    }
                });
    }


    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, reverted on failure but not on an empty page. A
        // first-page load resets it.
        pageIndex++;
        loadPage(pageIndex);
    }
}
