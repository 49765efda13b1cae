/*
 * Shows a non-paging list of project-type tags, fetched once from the dictionary endpoint, under a
 * tip header. initView builds the header and the list with an empty backing list and adapter.
 * initData then requests the tags and refills that list in place. initData relies on initView
 * having run, because its response handler uses dataList and adapter.
 */
package com.peltario.mayiangel.activity.login;

import android.view.LayoutInflater;
import android.view.View;

import okhttp3.Call;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.TagsListAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TagsSelectedActivity extends CommonActivity {

    @BindView(R.id.xl_tags_selected)
    XListView xlTagsSelected;

    private View headerView;

    /**
     * The single list instance handed to the adapter. Responses replace its contents instead of
     * assigning a new list.
     */
    private ArrayList<TagsBean.BodyBean.DataBean> dataList;
    private TagsListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tags_seletced;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "选择您感兴趣的项目类型", false, false, "");

        initHeaderView();
        initListView();
    }

    private void initHeaderView() {
        // Inflated with no parent, then scaled to the screen by the helper before being added as
        // the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_text_tips, null);
        SupportMultipleScreensUtil.scale(headerView);
    }

    private void initListView() {
        // Both pull gestures are turned off because the data loads once and has no further pages.
        xlTagsSelected.setPullLoadEnable(false);
        xlTagsSelected.setPullRefreshEnable(false);

        dataList = new ArrayList<>();
        adapter = new TagsListAdapter(this, dataList);
        xlTagsSelected.setAdapter(adapter);
        xlTagsSelected.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "dictionary/project/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Failure only shows a toast. The list stays empty apart from its header.
                        ToastUtils.show(TagsSelectedActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(TagsBean response, int id, int status) {
                        // A null data list leaves whatever is shown untouched. A non-null one,
                        // even an empty one, replaces the contents fully before the adapter is
                        // told to redraw.
                        List<TagsBean.BodyBean.DataBean> data = response.getBody().getData();
                        if (data != null) {
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
