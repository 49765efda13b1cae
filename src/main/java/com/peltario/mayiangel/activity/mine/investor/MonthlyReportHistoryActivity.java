/*
 * Shows a paged list of monthly reports for one project, fetched from "me/yblist/" 20 at a time.
 * initView reads the project id and builds the list and its empty placeholder. initData and
 * pull-to-refresh call loadFirstPage, which replaces the shared reports list; pull-up calls
 * onLoadMore, which advances pageIndex and appends the next page. Both requests fill the same list
 * that the adapter wraps, so each change is followed by notifyDataSetChanged.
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
import com.peltario.mayiangel.adapter.MonthlyReportAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.LatestMonthlyReportBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;

/** 月报历史界面 */
public class MonthlyReportHistoryActivity extends CommonActivity implements XListView.OnXListViewListener{
    
    @BindView(R.id.xl)
    XListView xl;
    private Context context;
    private int projectId;
    /**
     * Page number last asked for by load more. It is reset to 1 after each first-page response or
     * failure, raised in onLoadMore, and lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list, so the callbacks change it in place instead of
     * replacing it.
     */
    private ArrayList<LatestMonthlyReportBean.BodyBean.DataBean> reports;
    private MonthlyReportAdapter adapter;
    
    /** 获取当前activity 的layout 资源id */
    @Override
    protected int getLayoutId(){
        return R.layout.activity_monthly_report_history;
    }
    
    /** 初始化视图 */
    @Override
    protected void initView(){
        context = this;
        setupTitleBar(true,"月报历史",true,false,"");
        // Falls back to -1 when the caller passes no "project_id", and that value is still sent to
        // the server as "-1".
        projectId = getIntent().getIntExtra("project_id",-1);
        initList();
        initEmptyView();
    }
    
    /** 初始化数据 */
    @Override
    protected void initData(){
        loadFirstPage();
    }
    
    /** 初始化列表 */
    private void initList(){
        // Load more starts enabled here; each first-page response then turns it on or off.
        xl.setPullLoadEnable(true);
        xl.setPullRefreshEnable(true);
        xl.setXListViewListener(this);
        reports = new ArrayList<>();
        adapter = new MonthlyReportAdapter(context,reports);
        xl.setAdapter(adapter);
    }
    
    /** 若没有查询到月报，则无月报提示 */
    private void initEmptyView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_project,null);
        SupportMultipleScreensUtil.scale(view);
        ImageView imageView = view.findViewById(R.id.iv_empty_image);
        TextView textView = view.findViewById(R.id.tv_empty_tips);
        imageView.setImageResource(R.drawable.ic_no_project_home);
        textView.setText("空空如也~");
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) (xl.getParent())).addView(view);
        xl.setEmptyView(view);
    }
    
    /** 请求第一页月报数据 */
    private void loadFirstPage(){
        // The page is fixed at "1", whatever pageIndex holds, so a refresh always restarts from
        // the top.
        HttpUtils.get()//
                .url(HttpsApiUrl.url + "me/yblist/")//
                .addParams("_token",PreferenceUtils.getString(context,"user_token"))//
                .addParams("project_id",String.valueOf(projectId))//
                .addParams("_pageIndex",String.valueOf("1"))//
                .addParams("_pageSize",String.valueOf("20"))//
                .build()//
                .execute(new JsonCallback<LatestMonthlyReportBean>(new ResponseParser()){
                    @Override
                    public void onError(Call call,Exception e,int id,int status){
                        xl.stopRefresh();
                        // With pageIndex back at 1, the next load more asks for page 2.
                        pageIndex = 1;
                    }
                    
                    @Override
                    public void onResponse(LatestMonthlyReportBean response,int id,int status){
                        // A null or empty first page clears the list and turns load more off; a
                        // non-empty page replaces it.
                        if(response.getBody().getData() == null || 0 == response.getBody().getData().size()){
                            reports.clear();
                            xl.setPullLoadEnable(false);
                        }else{
                            reports.clear();
                            reports.addAll(response.getBody().getData());
                            // The page size is 20, and load more is offered once the first page
                            // has at least 6 reports; e.g. 5 reports turn it off and 12 turn it
                            // on.
                            if(reports.size() >= 6){
                                xl.setPullLoadEnable(true);
                            }else{
                                xl.setPullLoadEnable(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        xl.stopRefresh();
                        pageIndex = 1;
                    }
                });
    }
    
    /** 加载下一页月报 */
    private void loadPage(int page){
        HttpUtils.get()//
                .url(HttpsApiUrl.url + "me/yblist/")//
                .addParams("_token",PreferenceUtils.getString(context,"user_token"))//
                .addParams("project_id",String.valueOf((projectId)))//
                .addParams("_pageIndex",String.valueOf(page))//
                .addParams("_pageSize",String.valueOf("20"))//
                .build()//
                .execute(new JsonCallback<LatestMonthlyReportBean>(new ResponseParser()){
                    @Override
                    public void onError(Call call,Exception e,int id,int status){
                        xl.stopLoadMore();
                        // Undoes the increment made in onLoadMore so the same page is asked for
                        // again next time; e.g. a failed request for page 3 leaves pageIndex at 2.
                        pageIndex--;
                    }
                    
                    @Override
                    public void onResponse(LatestMonthlyReportBean response,int id,int status){
                        // A null data list changes nothing and skips the adapter refresh, while an
                        // empty one only shows the "no more" toast. In every case the load-more
                        // spinner is stopped below.
                        if(response.getBody().getData() != null){
                            if(0 != response.getBody().getData().size()){
                                reports.addAll(response.getBody().getData());
                            }else{
                                ToastUtils.show(MonthlyReportHistoryActivity.this.context,getString(R.string.no_more));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        xl.stopLoadMore();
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
        // Raised before the request so loadPage gets the next page number; e.g. after the first
        // page, 1 becomes 2.
        pageIndex++;
        loadPage(pageIndex);
    }
}
