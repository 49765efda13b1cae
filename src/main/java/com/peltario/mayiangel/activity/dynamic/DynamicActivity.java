/*
 * Shows the user's activity feed (动态) in a pull-to-refresh list, which can be filtered by message
 * type or marked all read. initView builds the adapter over the shared dynamicList and adds an
 * empty-state view, and initData then loads page one with an empty type. A filter tab stores its
 * type in messageType and reloads page one through loadDynamics, which replaces the list. Pulling
 * up calls onLoadMore, which advances pageIndex and appends through loadMoreDynamics. messageType
 * and pageIndex are the state that the loaders and the list callbacks share.
 */
package com.peltario.mayiangel.activity.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.DynamicListAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.DynamicListBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/* 动态 */
public class DynamicActivity extends CommonActivity implements XListView.OnXListViewListener {

    /**
     * Views injected by the binding class. The ll_* containers and three icons send their clicks
     * to onClick, while the tv_* labels are only recoloured by selectTab and resetTabColors.
     */
    @BindView(R.id.xl_message) XListView xlMessage;
    @BindView(R.id.ll_message_filter) LinearLayout llMessageFilter;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.ll_all) LinearLayout llAll;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.tv_repeat) TextView tvRepeat;
    @BindView(R.id.ll_repeat) LinearLayout llRepeat;
    @BindView(R.id.tv_follow) TextView tvFollow;
    @BindView(R.id.ll_follow) LinearLayout llFollow;
    @BindView(R.id.ll_message_top) LinearLayout llMessageTop;
    @BindView(R.id.iv_all_message_read) ImageView ivAllMessageRead;
    @BindView(R.id.iv_go_message_filter) ImageView ivGoMessageFilter;
    @BindView(R.id.iv_go_back_message_list) ImageView ivGoBackMessageList;
    @BindView(R.id.tv_like_up) TextView tvLikeUp;
    @BindView(R.id.ll_like_up) LinearLayout llLikeUp;

    private Context context;
    /**
     * Read from preferences in initView. onClick uses the values 1 and 2 to decide whether the
     * filter panel opens and whether the like tab shows.
     */
    private int userType;
    /**
     * Backing list shared with the adapter: loadDynamics replaces its contents, loadMoreDynamics
     * appends to it, and markAllRead flips flags in place, each followed by notifyDataSetChanged.
     */
    private ArrayList<DynamicListBean.BodyBean.DataBean> dynamicList;
    private DynamicListAdapter adapter;
    /**
     * Sent as the "type" request parameter, and empty for the All view. loadMoreDynamics compares
     * its own request's type with this value to discard pages from a tab the user has left.
     */
    private String messageType = "";
    /**
     * Last page number requested. Every loadDynamics reply or failure resets it to 1, and
     * onLoadMore pre-increments it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "动态", true, false, "");
        // Read only once, so a later change to the stored user type takes effect only when the
        // activity is recreated.
        userType = PreferenceUtils.getInt(context, "user_type");

        dynamicList = new ArrayList<>();
        adapter = new DynamicListAdapter(context, dynamicList);
        // Load-more starts off and is turned on by loadDynamics only when the first page holds 6
        // or more items. Pull-to-refresh stays on and calls onRefresh.
        xlMessage.setPullLoadEnable(false);
        xlMessage.setPullRefreshEnable(true);
        xlMessage.setXListViewListener(this);
        xlMessage.setAdapter(adapter);

        initFilterListeners();
        initEmptyView();
    }

    private void initEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project, null);
        SupportMultipleScreensUtil.scale(view);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTips = view.findViewById(R.id.tv_empty_tips);
        ivEmptyImage.setImageResource(R.drawable.ic_no_project_home);
        tvEmptyTips.setText("空空如也~");
        // Inflated without a parent, the view has no layout params, so they are set here to fill
        // the container it is added to.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ((ViewGroup) xlMessage.getParent()).addView(view);
        // Registered as the list's empty view after being added to the list's parent on the line
        // above, so both sit in the same container.
        xlMessage.setEmptyView(view);
    }

    /**
     * Points every child of the filter bar, whatever its id, at this activity's onClick. The bound
     * ll_* tabs also get listeners from the binding class, and whichever is set last is the one
     * that fires.
     */
    private void initFilterListeners() {
        LinearLayout ll = llMessageFilter;
        for (int i = 0; i < ll.getChildCount(); i++) {
            llMessageFilter.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    @OnClick({
            R.id.ll_all,
            R.id.ll_comment,
            R.id.ll_repeat,
            R.id.ll_like_up,
            R.id.ll_follow,
            R.id.iv_all_message_read,
            R.id.iv_go_message_filter,
            R.id.iv_go_back_message_list
    })
    public void onClick(View view) {
        // The superclass handler runs first for every click, before any case below.
        super.onClick(view);
        switch (view.getId()) {
            // Each tab case highlights itself and stores its type in messageType so that refresh
            // and load-more reuse it. It then reloads page one.
            case R.id.ll_all:
                selectTab(tvAll, llAll);
                messageType = "";
                loadDynamics(messageType);
                break;
            case R.id.ll_comment:
                selectTab(tvComment, llComment);
                messageType = "评论";
                loadDynamics(messageType);
                break;
            case R.id.ll_repeat:
                selectTab(tvRepeat, llRepeat);
                messageType = "回复";
                loadDynamics(messageType);
                break;
            case R.id.ll_like_up:
                selectTab(tvLikeUp, llLikeUp);
                messageType = "点赞";
                loadDynamics(messageType);
                break;
            case R.id.ll_follow:
                selectTab(tvFollow, llFollow);
                messageType = "关注";
                loadDynamics(messageType);
                break;
            case R.id.iv_all_message_read:
                markAllRead();
                break;
            case R.id.iv_go_message_filter:
                // User type 1 opens the filter panel with the like tab and 2 opens it without. Any
                // other value leaves the panel closed.
                switch (userType) {
                    case 1:
                        llMessageFilter.setVisibility(View.VISIBLE);
                        llMessageTop.setVisibility(View.GONE);
                        llLikeUp.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llMessageFilter.setVisibility(View.VISIBLE);
                        llMessageTop.setVisibility(View.GONE);
                        llLikeUp.setVisibility(View.GONE);
                        break;
                }
                break;
            // Reloads the unfiltered list, but the tab highlight is left as it was, so the
            // previously chosen tab still looks selected when the panel reopens.
            case R.id.iv_go_back_message_list:
                messageType = "";
                loadDynamics(messageType);
                llMessageFilter.setVisibility(View.GONE);
                llMessageTop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Zeroes the stored message_number counter, then flags each unread entry read locally and
     * posts its id to "me/read/", one request per entry. Replies and errors are ignored, so the
     * local flag stays true even if a post fails.
     */
    private void markAllRead() {
        PreferenceUtils.setInt(context, "message_number", 0);
        for (int i = 0; i < dynamicList.size(); i++) {
            // Entries already read are skipped, so a second tap sends no requests unless newly
            // loaded entries are unread.
            if (!dynamicList.get(i).isIs_read()) {
                dynamicList.get(i).setIs_read(true);
                // 往服务器写入是否已读记录
                HttpUtils.post()
                        .url(HttpsApiUrl.url + "me/read/")
                        .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                        .addParams("id", String.valueOf(dynamicList.get(i).getId()))
                        .build()
                        .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {

                            @Override
                            public void onResponse(PublicHeadBean entity, int id, int status) {

                            }

                            @Override
                            public void onError(Call call, Exception e, int id, int status) {

                            }
                        });
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every tab first, so only the chosen one ends up blue with the highlight shape.
     */
    private void selectTab(TextView tv, LinearLayout ll) {
        resetTabColors();
        tv.setTextColor(getResources().getColor(R.color.main_blue));
        ll.setBackground(getResources().getDrawable(R.drawable.shape_dynamic_top_bar_item));
    }

    /**
     * Removes the background from every child of the filter bar, not only the five tabs, then
     * greys all five labels.
     */
    private void resetTabColors() {
        LinearLayout ll = llMessageFilter;
        for (int i = 0; i < ll.getChildCount(); i++) {
            llMessageFilter.getChildAt(i).setBackground(null);
        }
        tvAll.setTextColor(getResources().getColor(R.color.edit_hint_color));
        tvComment.setTextColor(getResources().getColor(R.color.edit_hint_color));
        tvFollow.setTextColor(getResources().getColor(R.color.edit_hint_color));
        tvRepeat.setTextColor(getResources().getColor(R.color.edit_hint_color));
        tvLikeUp.setTextColor(getResources().getColor(R.color.edit_hint_color));
    }

    @Override
    protected void initData() {
        // Matches the initial empty messageType, so the first load shows the unfiltered feed.
        loadDynamics("");
    }

    /**
     * Always requests page 1 with a size of 20 for the given type and replaces the list with the
     * result. Both success and error stop the refresh spinner and reset pageIndex to 1, so a
     * refresh restarts paging.
     */
    public void loadDynamics(String type) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "me/message1/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("type", type)
                .addParams("_pageIndex", String.valueOf("1"))
                .addParams("_pageSize", String.valueOf("20"))
                .build()
                .execute(new JsonCallback<DynamicListBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(DynamicListBean entity, int id, int status) {
                        // The list is cleared before the data is checked, so a null or empty page
                        // leaves it empty and the empty view takes over. In that case load-more
                        // keeps its previous setting.
                        dynamicList.clear();
                        if (entity.getBody().getData() != null && entity.getBody().getData().size() != 0) {
                            dynamicList.addAll(entity.getBody().getData());
                            // Example: a first page of 5 items keeps load-more off, while 6 to 20
                            // items turn it on.
                            if (dynamicList.size() >= 6) xlMessage.setPullLoadEnable(true);
                            else xlMessage.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                        xlMessage.stopRefresh();
                        pageIndex = 1;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        xlMessage.stopRefresh();
                        pageIndex = 1;
                    }
                });
    }

    /**
     * Fetches one further page of 20 items and appends it. The parameter pageIndex shadows the
     * field, which is why the error callback reaches the field through DynamicActivity.this.
     */
    public void loadMoreDynamics(final String type, final int pageIndex) {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "me/message1/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("type", type)
                .addParams("_pageIndex", String.valueOf(pageIndex))
                .addParams("_pageSize", String.valueOf("20"))
                .build()
                .execute(new JsonCallback<DynamicListBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(DynamicListBean entity, int id, int status) {
                        // If the user switched tabs while this page was in flight, the result
                        // belongs to another list and is discarded, and only the load-more spinner
                        // is stopped.
                        if (!type.equals(messageType)) {
                            xlMessage.stopLoadMore();
                            return;
                        }
                        // An empty page adds nothing and shows the no-more toast. Load-more stays
                        // enabled, so another pull asks for the next page number.
                        if (entity.getBody().getData() != null) {
                            if (entity.getBody().getData().size() != 0)
                                dynamicList.addAll(entity.getBody().getData());
                            else ToastUtils.show(context, getString(R.string.no_more));

                            adapter.notifyDataSetChanged();
                        }
                        xlMessage.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Steps the field back only if no later call has moved it. Example: page 3
                        // fails while the field is still 3, so it becomes 2 and the next pull asks
                        // for 3 again. If a refresh has already reset the field to 1, it is left
                        // alone.
                        if (DynamicActivity.this.pageIndex == pageIndex) {
                            DynamicActivity.this.pageIndex = pageIndex - 1;
                        }
                        xlMessage.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reloads page one of whichever type is currently selected.
        loadDynamics(messageType);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with pageIndex at 1 this requests page 2. A failed request steps the
        // field back.
        loadMoreDynamics(messageType, ++pageIndex);
    }

}
