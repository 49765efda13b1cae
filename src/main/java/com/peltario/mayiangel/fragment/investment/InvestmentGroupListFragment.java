/*
 * Shows investor groups with investorGroupStatus 2 in a pull-to-refresh XListView, twenty per
 * request, posted as JSON to the investorgroup/find endpoint. initView builds the adapter over the
 * shared beans list and adds an empty view. loadData and onRefresh fetch page 1, which replaces
 * the list, while onLoadMore bumps pageNum and appends the next page. pageNum is the shared
 * cursor: any first-page reply or error sets it back to 1. Loading more starts disabled and is
 * turned on only when a first page returns at least four items.
 */
package com.peltario.mayiangel.fragment.investment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InvestmentGroupAdapter;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.InvestmentGroupBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentGroupListFragment extends BaseFragment implements XListView.OnXListViewListener {
    private Context context;
    @BindView(R.id.xl_investors)
    XListView xlInvestors;
    private InvestmentGroupAdapter adapter;
    /**
     * Backing list handed to the adapter; each request edits it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<InvestmentGroupBean.DataBean> beans;
    /**
     * 1-based number of the last page asked for; onLoadMore raises it before each later-page
     * request.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investor_group;
    }

    @Override
    protected void initView(View inflate) {
        context = getContext();
        initAdapter();
        initEmptyView();
    }

    private void initAdapter() {
        beans = new ArrayList<>();
        adapter = new InvestmentGroupAdapter(context, beans);
        // Load-more stays off until requestFirstPage sees enough items to page through.
        xlInvestors.setPullLoadEnable(false);
        xlInvestors.setPullRefreshEnable(true);
        xlInvestors.setXListViewListener(this);
        xlInvestors.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflated without a parent, so the MATCH_PARENT params set below decide its size.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTips = emptyView.findViewById(R.id.tv_empty_tips);
        emptyImage.setImageResource(R.drawable.ic_no_project_home);
        emptyTips.setText("空空如也~");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) xlInvestors.getParent()).addView(emptyView);
        // The view was added to the list's parent on the line above, because
        // AdapterView.setEmptyView only switches visibility between the list and that view and
        // does not place it in the layout.
        xlInvestors.setEmptyView(emptyView);
    }

    @Override
    protected void loadData() {
        requestFirstPage();
    }

    /**
     * Does nothing here; this fragment loads through loadData and onRefresh.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Fetches page 1 and replaces the whole list; used for both the first load and
     * pull-to-refresh.
     */
    private void requestFirstPage() {
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", 1);
            json.put("pageSize", 20);
            json.put("investorGroupStatus", 2);
            HttpUtils.postString().url(HttpApiUrl.url + "investorgroup/find/").content(json.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // A 404 is treated as an empty result: the list is cleared so the empty view
                    // shows, with no toast. Other failures toast a server error, or a no-network
                    // message when no connection is found.
                    if (status == 404) {
                        beans.clear();
                        adapter.notifyDataSetChanged();
                    } else if (NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context, getResources().getString(R.string.server_error));
                    } else {
                        ToastUtils.show(context, getResources().getString(R.string.no_network));
                    }

                    pageNum = 1;
                    try {
                        xlInvestors.stopRefresh();
                    } catch (Exception e1) {
                    }
                }

                @Override
                public void onResponse(InvestmentGroupBean response, int id, int status) {
                    // A null data field leaves the current list as it is; only the refresh
                    // indicator is stopped.
                    if (response.getData() != null) {
                        beans.clear();
                        beans.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        // With 4 or more items, e.g. 20, pull-to-load is enabled; with 3 or fewer
                        // it is disabled, so a short first page cannot trigger onLoadMore.
                        if (response.getData().size() >= 4) {
                            xlInvestors.setPullLoadEnable(true);
                        } else {
                            xlInvestors.setPullLoadEnable(false);
                        }
                    }
                    xlInvestors.stopRefresh();

                    pageNum = 1;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches one later page and appends it to beans. The parameter shadows the field, so the
     * field is reached as InvestmentGroupListFragment.this.pageNum.
     */
    private void requestPage(final int pageNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", String.valueOf(pageNum));
            json.put("pageSize", 20);
            json.put("investorGroupStatus", 2);
            HttpUtils.postString().url(HttpApiUrl.url + "investorgroup/find/").content(json.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // A 404 means no more pages: a toast only, and the counter is left as it is.
                    // For other errors the counter steps back one, e.g. from 3 to 2, but only if
                    // it still equals the failed page, so the next onLoadMore asks for page 3
                    // again.
                    if (status == 404) {
                        ToastUtils.show(context, getString(R.string.no_more));
                    } else if (InvestmentGroupListFragment.this.pageNum == pageNum) {
                        InvestmentGroupListFragment.this.pageNum = pageNum - 1;
                    }
                    xlInvestors.stopLoadMore();
                }

                @Override
                public void onResponse(InvestmentGroupBean bean, int id, int status) {
                    if (bean.getData() != null) {
                        // An empty page appends nothing but still notifies the adapter.
                        if (bean.getData().size() != 0) {
                            beans.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    xlInvestors.stopLoadMore();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        requestFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request; requestPage's error path may step it back.
        pageNum += 1;
        requestPage(pageNum);
    }
}
