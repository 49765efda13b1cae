/*
 * Project search screen: the user presses Enter in the search box or taps a history or hot tag,
 * and matching projects are fetched from the server into a paged list. The start panel shows saved
 * search history, read from preferences under the key history, and hot tags supplied by the
 * server. switchPanel toggles between that panel and the result list. The fields keyword, results
 * and pageIndex are shared between a new search, which resets the list and the page, and load-more
 * requests, which append later pages. A successful search moves its keyword to the end of the
 * history list and saves the whole list back.
 */
package com.peltario.mayiangel.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import com.peltario.mayiangel.config.HttpsApiUrl;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.ProjectsAdapter;
import com.peltario.mayiangel.base.BaseActivity;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own text watcher, key listener and list listener. Only Enter key-downs, an emptied
 * box and load-more requests do any work.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnKeyListener,XListView.OnXListViewListener{


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xl_results)
    XListView xlResults;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Set to this in initView, then used for inflation, preferences and toasts.
     */
    private Context context;
    private List<String> savedHistory;
    /**
     * Working copy of the history that successful searches update and write back to preferences.
     */
    private List<String> searchHistory;
    /**
     * The last searched keyword. onLoadMore reuses it to fetch later pages.
     */
    private String keyword;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is then
     * notified, so the list object itself must stay the same.
     */
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> results;
    private ProjectsAdapter adapter;
    /**
     * The page last requested. A new search resets it to 1, onLoadMore raises it, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;

    @BindView(R.id.fl_search_history)
    FlowLayout flSearchHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.fl_search_hot)
    FlowLayout flSearchHot;
    @BindView(R.id.ll_search_holder)
    LinearLayout llSearchHolder;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        context = this;
        etSearch.setOnKeyListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setFocusable(true);
        // Both lists start empty, so later code can add to searchHistory even when nothing was
        // saved.
        savedHistory = new ArrayList<>();
        searchHistory = new ArrayList<>();
        initListView();
        initEmptyView();
        // Starts on the history/hot panel. The result list stays hidden until a search returns
        // data.
        switchPanel(1);
    }

    private void initListView() {
        // Both pull actions start off. Load-more is turned on only after a search returns at least
        // 6 results.
        xlResults.setPullRefreshEnable(false);
        xlResults.setPullLoadEnable(false);
        xlResults.setXListViewListener(this);
        results = new ArrayList<>();
        adapter = new ProjectsAdapter(context, results);
        xlResults.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // History comes from preferences right away. Hot tags fill their panel later, when the
        // request returns.
        loadSearchHistory();
        loadHotTags();
    }

    /**
     * Inflates the no-results view, adds it to the list's parent and registers it as the list's
     * empty view. The list then shows it in its place when the adapter has no rows.
     */
    private void initEmptyView() {
        View noProjectView = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(noProjectView);
        ImageView ivEmptyIcon = noProjectView.findViewById(R.id.iv_empty_image);
        TextView textView = noProjectView.findViewById(R.id.tv_empty_tips);
        ivEmptyIcon.setImageResource(R.drawable.ic_no_search_results);
        textView.setText("搜索不到相关结果~");
        noProjectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup)xlResults.getParent()).addView(noProjectView);
        xlResults.setEmptyView(noProjectView);
    }

    /**
     * Copies the stored history into searchHistory. The history panel is shown with tags only when
     * there is at least one entry. A null list leaves the panel as the layout defines it.
     */
    private void loadSearchHistory() {
        savedHistory = PreferenceUtils.getDataList(context, "history");
        if (savedHistory != null) {
            searchHistory.addAll(savedHistory);
            if (searchHistory.size() == 0) {
                llSearchHistory.setVisibility(View.GONE);
            } else {
                llSearchHistory.setVisibility(View.VISIBLE);
                addHistoryTags(savedHistory);
            }
        }
    }

    /**
     * Builds tags newest first by walking the list from its end, since searches append to the end.
     * With 12 entries, indices 11 down to 2 get tags (count 1 to 10), and the loop stops when
     * count reaches 11 at index 1.
     */
    private void addHistoryTags(final List<String> tags) {
        int count = 0;
        for (int i = (tags.size()-1); i >= 0; i--) {
            count++;
            // only the 10 most recent searches are shown
            if (count == 11) {
                break;
            } else {
                View tagView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_tag, null);
                SupportMultipleScreensUtil.scale(tagView);
                TextView tv_search_tags = tagView.findViewById(R.id.tv_search_tags);
                tv_search_tags.setText(tags.get((i)));
                // Copied into a final local so the click handler reads the entry this tag was
                // built for.
                final int position = i;
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap fills the box with the tag's text, runs the search and puts the
                        // cursor after the text.
                        keyword = tags.get(position);
                        etSearch.setText(keyword);
                        searchProjects(keyword);
                        etSearch.setSelection(keyword.length());
                    }
                });
                flSearchHistory.addView(tagView);
            }
        }
    }

    private void loadHotTags() {
        // Requests hot keywords using the stored user token. Failures are ignored, which leaves
        // the hot panel as the layout defines it.
        HttpUtils.get()
                .url(HttpsApiUrl.url + "dictionary/hot/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                    }

                    @Override
                    public void onResponse(TagsBean response, int id, int status) {
                        // The hot panel is shown only when the body carries a data list.
                        if (response.getBody().getData() != null) {
                            addHotTags(response.getBody().getData());
                            llSearchHot.setVisibility(View.VISIBLE);
                        } else {
                            llSearchHot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Adds one tag per entry, in server order and with no limit, reusing the history tag layout.
     * Tapping a tag searches for its value, just as a history tag does.
     */
    private void addHotTags(final List<TagsBean.BodyBean.DataBean> tags) {
        for (int i = 0; i < tags.size(); i++) {
            View tagView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_tag, null);
            SupportMultipleScreensUtil.scale(tagView);
            TextView tv_search_tags = tagView.findViewById(R.id.tv_search_tags);
            tv_search_tags.setText(tags.get(i).getValue());
            final int j = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keyword = tags.get(j).getValue();
                    etSearch.setText(keyword);
                    searchProjects(keyword);
                    etSearch.setSelection(keyword.length());
                }
            });
            flSearchHot.addView(tagView);
        }
    }

    // 1 shows the history/hot panel, 2 shows the result list
    private void switchPanel(int i) {
        // Any value other than 1 or 2 leaves both views unchanged.
        switch (i) {
            case 1:
                llSearchHolder.setVisibility(View.VISIBLE);
                xlResults.setVisibility(View.GONE);
                break;
            case 2:
                llSearchHolder.setVisibility(View.GONE);
                xlResults.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Fetches the first page of up to 20 projects matching keyword. On status code "0" with data,
     * it shows the list, resets pageIndex to 1 and replaces the results. Status "0" also records
     * the keyword in history, and any other code shows the server's status message.
     */
    private void searchProjects(final String keyword) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("_pageIndex", "1")
                .addParams("_pageSize", "20")
                .addParams("text", keyword)
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Tells a lost connection apart from a server failure when choosing the
                        // toast text.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                        hideSoftInput();
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        hideSoftInput();
                        if ("0".equals(response.getHead().get_statuscode())) {
                            if (response.getBody().getData() != null) {
                                switchPanel(2);
                                pageIndex = 1;
                                results.clear();
                                results.addAll(response.getBody().getData());
                                adapter.notifyDataSetChanged();
                                // Six or more rows turn load-more on. For example, 5 results leave
                                // it off and 20 turn it on.
                                if (results.size() >= 6) {
                                    xlResults.setPullLoadEnable(true);
                                } else {
                                    xlResults.setPullLoadEnable(false);
                                }
                            }
                            // Removing before adding moves an existing keyword to the end. History
                            // then holds each keyword once with the newest last, the order
                            // addHistoryTags reads it in.
                            searchHistory.remove(keyword);
                            searchHistory.add(keyword);
                            PreferenceUtils.setDataList(context, "history", searchHistory);
                        } else {
                            ToastUtils.show(context, response.getHead().get_statusmsg());
                        }
                    }
                });

    }

    private void hideSoftInput() {
        // Closes the keyboard using the search box's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Requests the given page and appends its rows, or shows a no-more toast when the page is
     * empty. stopLoadMore runs on both the error and response paths, so the footer always leaves
     * its loading state.
     */
    private void loadMoreProjects(final String keyword, int pageIndex) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "project/all/")
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", "20")
                .addParams("text", keyword)
                .build()
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                        // Qualified because the parameter shadows the field. It undoes
                        // onLoadMore's increment, so the next pull retries the same page: page 2
                        // fails, the index goes back to 1, and the next pull asks for 2 again.
                        SearchActivity.this.pageIndex--;
                        xlResults.stopLoadMore();
                    }

                    @Override
                    public void onResponse(RecommendProjectsBean response, int id, int status) {
                        if (response.getBody().getData() != null) {
                            if (response.getBody().getData().size() != 0) {
                                results.addAll(response.getBody().getData());
                            } else {
                                ToastUtils.show(context, getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        xlResults.stopLoadMore();
                    }
                });

    }

    /**
     * Only the cancel text is wired here. It closes the screen after the base class has handled
     * the click.
     */
    @OnClick({R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so pageIndex names the page in flight.
        pageIndex++;
        loadMoreProjects(keyword, pageIndex);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean isHandled = false;
        // Acts only on the Enter key-down, so the matching key-up does not search a second time.
        // An empty box shows a prompt toast instead, and the key-down is consumed either way while
        // other keys pass through.
        if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                keyword = etSearch.getText().toString();
                searchProjects(keyword);
            } else {
                ToastUtils.show(context, "请输入搜索内容");
            }
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the box returns to the history/hot panel. Non-empty text changes nothing until
        // a search runs.
        if (editable.toString().length() == 0) {
            switchPanel(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the cancel click through SearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
