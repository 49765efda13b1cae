/*
 * Lists the investment groups the user created ("mine") or joined ("join"), as chosen by the
 * `type` intent extra. Both kinds POST a JSON body with the stored `user_id` as `memberId`; the
 * joined request also sends `investorGroupStatus` 2. Pull-to-refresh reloads page 1 and replaces
 * the list. Load-more increments `page` and appends results, and it is enabled only when the first
 * page returns at least 4 items. An empty-state view takes the list's place when there are no
 * items, and tapping it retries page 1.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InvestmentGroupAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.InvestmentGroupBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentGroupListActivity extends CommonActivity implements XListView.OnXListViewListener {

    /**
     * Must be non-null, because a switch on a null String throws `NullPointerException`. A value
     * other than "mine" or "join" loads nothing and leaves `title` null.
     */
    private String type;
    private String title;
    private Context context;

    @BindView(R.id.xl)
    XListView xl;
    /**
     * The last page requested. It is set to 1 after every first-page result, incremented before
     * each load-more and rolled back on load-more failure.
     */
    private int page = 1;

    private InvestmentGroupAdapter adapter;
    private ArrayList<InvestmentGroupBean.DataBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_group_list;
    }

    @Override
    protected void initView() {
        context = this;

        // The list and adapter must exist before any request is sent, because the callbacks write
        // into `dataList` and `adapter`.
        initList();

        type = getIntent().getStringExtra("type");
        switch (type) {
            case "mine":
                title = "我创建的投资团体";
                loadMineGroups();
                break;
            case "join":
                title = "我加入的投资团体";
                loadJoinedGroups();
                break;
        }

        // Runs after `type` is set, because the empty text and the retry action depend on it.
        initEmptyView();
        setupTitleBar(true, title, true, false, "");
    }

    private void initList() {
        dataList = new ArrayList<>();
        adapter = new InvestmentGroupAdapter(context, dataList);

        // Load-more stays off until a first-page result turns it on.
        xl.setPullLoadEnable(false);    // 是否可以加载更多
        xl.setPullRefreshEnable(true);  // 是否可以下拉刷新
        xl.setXListViewListener(this);
        xl.setAdapter(adapter);
    }

    private void initEmptyView() {
        // The layout is inflated without a parent, so its size is given explicitly. It is then
        // added to the list's parent so it can stand in the list's place.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(emptyView);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTips = emptyView.findViewById(R.id.tv_empty_tips);
        emptyImage.setImageResource(R.drawable.ic_empty_investment_group);
        switch (type) {
            case "mine":
                emptyTips.setText("您还未创建过投资团体~");
                break;
            case "join":
                emptyTips.setText("您还未加入过投资团体~");
                break;
        }
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) xl.getParent()).addView(emptyView);
        xl.setEmptyView(emptyView);

        // Tapping the empty view retries the first page for the current type.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "mine":
                        loadMineGroups();
                        break;
                    case "join":
                        loadJoinedGroups();
                        break;
                }
            }
        });
    }

    /**
     * Nothing is loaded here; the first request is sent from `initView`.
     */
    @Override
    protected void initData() {

    }

    private void loadJoinedGroups() {
        String url = HttpApiUrl.url + "investorgroup/findjoin/";
        JSONObject params = new JSONObject();
        try {
            // The first page sends `pageNum` as the number 1 and asks for 20 items.
            params.put("pageNum", 1);
            params.put("pageSize", 20);
            params.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            params.put("investorGroupStatus", 2);
            HttpUtils.postString().url(url).content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // A 404 shows no toast. Other errors show the server-error message when a
                    // network is available, and the no-network message otherwise.
                    if (status != 404) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                    }
                    xl.stopRefresh();
                    // Resetting to 1 makes the next load-more request page 2.
                    page = 1;
                }

                @Override
                public void onResponse(InvestmentGroupBean responseData, int id, int status) {
                    // Null data leaves the current list untouched; otherwise the list is replaced.
                    // For example, 3 items turn load-more off and 5 turn it on.
                    if (responseData.getData() != null) {
                        dataList.clear();
                        dataList.addAll(responseData.getData());
                        adapter.notifyDataSetChanged();
                        if (responseData.getData().size() >= 4) {
                            xl.setPullLoadEnable(true);
                        } else {
                            xl.setPullLoadEnable(false);
                        }
                    }
                    xl.stopRefresh();
                    page = 1;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of joined groups. pageNum goes out as a string here but as a number on the
     * first page. page is rolled back on error, so after page 2 fails the next load more requests
     * page 2 again.
     */
    private void loadMoreJoined(final int page) {
        String url = HttpApiUrl.url + "investorgroup/findjoin/";
        JSONObject params = new JSONObject();
        try {
            params.put("pageNum", String.valueOf(page));
            params.put("pageSize", 20);
            params.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            params.put("investorGroupStatus", 2);
            HttpUtils.postString().url(url).content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // Here a 404 is treated as the end of the list and shows the "no more"
                    // message.
                    if (status == 404) {
                        ToastUtils.show(context, getString(R.string.no_more));
                    }
                    // Uses the captured parameter, not the field, so if page 3 fails the field
                    // goes back to 2.
                    InvestmentGroupListActivity.this.page = page - 1;
                    xl.stopLoadMore();
                }

                @Override
                public void onResponse(InvestmentGroupBean responseData, int id, int status) {
                    if (responseData.getData() != null) {
                        // An empty page adds nothing, though the adapter is still notified.
                        if (responseData.getData().size() != 0) {
                            dataList.addAll(responseData.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    xl.stopLoadMore();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same first-page flow as the joined list, but it uses the `find` endpoint and sends no
     * `investorGroupStatus`.
     */
    private void loadMineGroups() {
        String url = HttpApiUrl.url + "investorgroup/find/";
        JSONObject params = new JSONObject();
        try {
            params.put("pageNum", 1);
            params.put("pageSize", 20);
            params.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            HttpUtils.postString().url(url).content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    if (status != 404) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                    }
                    xl.stopRefresh();
                    page = 1;
                }

                @Override
                public void onResponse(InvestmentGroupBean responseData, int id, int status) {
                    if (responseData.getData() != null) {
                        dataList.clear();
                        dataList.addAll(responseData.getData());
                        adapter.notifyDataSetChanged();
                        if (responseData.getData().size() >= 4) {
                            xl.setPullLoadEnable(true);
                        } else {
                            xl.setPullLoadEnable(false);
                        }
                    }
                    xl.stopRefresh();
                    page = 1;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors `loadMoreJoined` for created groups: `pageNum` is sent as a string, and `page` is
     * rolled back on any error.
     */
    private void loadMoreMine(final int page) {
        String url = HttpApiUrl.url + "investorgroup/find/";
        JSONObject params = new JSONObject();
        try {
            params.put("pageNum", String.valueOf(page));
            params.put("pageSize", 20);
            params.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            HttpUtils.postString().url(url).content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<InvestmentGroupBean>(new ResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    if (status == 404) {
                        ToastUtils.show(context, getString(R.string.no_more));
                    }
                    // Uses the parameter's value minus one, so the next load-more retries the page
                    // that failed.
                    InvestmentGroupListActivity.this.page = page - 1;
                    xl.stopLoadMore();
                }

                @Override
                public void onResponse(InvestmentGroupBean responseData, int id, int status) {
                    if (responseData.getData() != null) {
                        if (responseData.getData().size() != 0) {
                            dataList.addAll(responseData.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    xl.stopLoadMore();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // `page` is not reset here; the first-page callbacks reset it to 1 when the request
        // finishes.
        switch (type) {
            case "mine":
                loadMineGroups();
                break;
            case "join":
                loadJoinedGroups();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request. After a refresh left `page` at 1, this asks
        // for page 2.
        page++;
        switch (type) {
            case "mine":
                loadMoreMine(page);
                break;
            case "join":
                loadMoreJoined(page);
                break;
        }
    }
}
