/*
 * Lists the projects the user follows, fetched from "me/support/" 20 per page with the stored user
 * token. loadFirstPage runs at start, on pull-to-refresh and whenever the adapter reports an
 * unfollow, and it replaces the shared projects list; onLoadMore raises page and loadPage appends
 * the next page. Both responses check the head status code: "0" carries data, "402001" shows a
 * login-needed toast, and any other code shows the server's message.
 */
package com.peltario.mayiangel.activity.mine.investor;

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
import com.peltario.mayiangel.adapter.MyFollowedProjectsAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/** 我关注的项目界面 */
public class MyFollowedProjectActivity extends CommonActivity implements XListView.OnXListViewListener{
    
    @BindView(R.id.xl_followed_project)
    XListView xlFollowedProject;
    private Context context;
    private MyFollowedProjectsAdapter adapter;
    /**
     * The adapter holds this same list, so the callbacks clear and fill it in place and then
     * notify the adapter.
     */
    private ArrayList<RecommendProjectsBean.BodyBean.DataBean> projects;
    /**
     * Last page number asked for by load more; set back to 1 after each first-page response or
     * failure.
     */
    int page = 1;
    
    /** 获取当前activity 的layout 资源id */
    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_followed_project;
    }
    
    /** 初始化视图 */
    @Override
    protected void initView(){
        context = this;
        setupTitleBar(true,"我关注的项目",true,false,"");
        initList();
        initEmptyView();
    }
    
    /** 初始化列表 */
    private void initList(){
        projects = new ArrayList<>();
        xlFollowedProject.setPullRefreshEnable(true);
        // Load more stays off until a first page of at least 6 projects arrives.
        xlFollowedProject.setPullLoadEnable(false);
        xlFollowedProject.setXListViewListener(this);
        adapter = new MyFollowedProjectsAdapter(context,projects);
        xlFollowedProject.setAdapter(adapter);
        // After an unfollow the whole list is fetched again from page 1 instead of being patched
        // locally.
        adapter.setListener(new MyFollowedProjectsAdapter.UnfollowListener(){
            @Override
            public void onUnfollowed(){
                loadFirstPage();
            }
        });
    }
    
    /** 如果没有关注项目，则展示无项目 */
    private void initEmptyView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project,null);
        SupportMultipleScreensUtil.scale(view);
        ImageView imageView = view.findViewById(R.id.iv_empty_image);
        TextView textView = view.findViewById(R.id.tv_empty_tips);
        imageView.setImageResource(R.drawable.ic_no_project);
        textView.setText("还没有关注的项目~");
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) (xlFollowedProject.getParent())).addView(view);
        xlFollowedProject.setEmptyView(view);
    }
    
    /** 初始化数据 */
    @Override
    protected void initData(){
        loadFirstPage();
    }
    
    /** 加载用户关注的第一页项目 */
    private void loadFirstPage(){
        HttpUtils.get()//
                .url(HttpsApiUrl.url + "me/support/")//
                .addParams("_token",PreferenceUtils.getString(context,"user_token"))//
                .addParams("_pageIndex",String.valueOf("1"))//
                .addParams("_pageSize",String.valueOf("20"))//
                .build()//
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()){
                    @Override
                    public void onError(Call call,Exception e,int id,int status){
                        xlFollowedProject.stopRefresh();
                        page = 1;
                    }
                    
                    @Override
                    public void onResponse(RecommendProjectsBean response,int id,int status){
                        if("0".equals(response.getHead().get_statuscode())){
                            // With status "0" but null data, the old list is kept as it was; an
                            // empty list clears it and the empty view appears.
                            if(response.getBody().getData() != null){
                                projects.clear();
                                projects.addAll(response.getBody().getData());
                                adapter.notifyDataSetChanged();
                                if(xlFollowedProject != null){
                                    // Load more is turned on only when the first page has 6 or
                                    // more items; e.g. 4 followed projects keep it off.
                                    if(projects.size() >= 6){
                                        xlFollowedProject.setPullLoadEnable(true);
                                    }else{
                                        xlFollowedProject.setPullLoadEnable(false);
                                    }
                                }
                            }
                        }else if("402001".equals(response.getHead().get_statuscode())){
                            ToastUtils.show(context,"需要登录");
                        }else{
                            ToastUtils.show(context,response.getHead().get_statusmsg());
                        }
                        // Runs for every status code, so the refresh spinner always stops and
                        // paging restarts from 1.
                        xlFollowedProject.stopRefresh();
                        page = 1;
                    }
                });
    }
    
    /** 加载用户关注的下一页项目 */
    private void loadPage(int page){
        HttpUtils.get()//
                .url(HttpsApiUrl.url + "me/support/")//
                .addParams("_token",PreferenceUtils.getString(context,"user_token"))//
                .addParams("_pageIndex",String.valueOf(page))//
                .addParams("_pageSize",String.valueOf("20"))//
                .build()//
                .execute(new JsonCallback<RecommendProjectsBean>(new ResponseParser()){
                    @Override
                    public void onError(Call call,Exception e,int id,int status){
                        xlFollowedProject.stopLoadMore();
                        // Sets the field to the page before the failed one; e.g. a failed request
                        // for page 3 leaves the field at 2, so the next pull-up asks for page 3
                        // again.
                        MyFollowedProjectActivity.this.page = page - 1;
                    }
                    
                    @Override
                    public void onResponse(RecommendProjectsBean response,int id,int status){
                        if("0".equals(response.getHead().get_statuscode())){
                            // Null and empty data are both treated as the server having no further
                            // page.
                            if(response.getBody().getData() == null || 0 == response.getBody().getData().size()){
                                ToastUtils.show(context,"没有更多了");
                            }else{
                                projects.addAll(response.getBody().getData());
                                adapter.notifyDataSetChanged();
                            }
                        }else if("402001".equals(response.getHead().get_statuscode())){
                            ToastUtils.show(context,"需要登录");
                        }else{
                            ToastUtils.show(context,response.getHead().get_statusmsg());
                        }
                        xlFollowedProject.stopLoadMore();
                    }
                });
    }
    
    /** 下拉刷新 */
    @Override
    public void onRefresh(){
        loadFirstPage();
    }
    
    /** 上拉加载 */
    @Override
    public void onLoadMore(){
        // page is raised before the call so loadPage asks for the following page.
        page++;
        loadPage(page);
    }
}
