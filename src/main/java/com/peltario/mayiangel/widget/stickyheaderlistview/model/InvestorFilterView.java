/*
 * Dropdown filter bar with three tabs: a two-level category picker, a single-choice sort list and
 * a tag-based industry filter. Each tab slides a shared content panel down over a dimming mask.
 * Construction inflates the layout, reads the sort options from an asset file and starts an
 * asynchronous request for industry tags, which become tag views in a flow layout once they
 * arrive. Tab clicks only record the tab and report it through FilterClickListener; the panel
 * itself opens, switches or closes only through toggleFilter and hideFilter, which keep panelOpen,
 * openTab, selectedTab and the arrow animations in step. Choices leave through the listener
 * interfaces declared at the end of the class.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.common.AssetFileUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterLeftAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterOneAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterRightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three tabs and the mask, and, through ButterKnife, for
 * the reset and ensure buttons, so every click case is handled in onClick.
 */
public class InvestorFilterView extends LinearLayout implements View.OnClickListener  {
    @BindView(R.id.tv_category_title)
    TextView tvCategoryTitle;
    @BindView(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.tv_sort_title)
    TextView tvSortTitle;
    @BindView(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_filter_title)
    TextView tvFilterTitle;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.fl_investment_direction)
    FlowLayout flInvestmentDirection;
    @BindView(R.id.ll_investment_direction)
    LinearLayout llInvestmentDirection;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.ll_filter_customer)
    LinearLayout llFilterCustomer;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.ll_search_holder)
    LinearLayout llSearchHolder;

    private FilterData dataProvider;
    /**
     * Defaults to the first category the first time the category tab is shown, and keeps the
     * user's choice after that.
     */
    private FilterCategory selectedCategory;
    /**
     * Kept across category switches and re-applied to whichever right-hand list is shown, so it
     * can refer to an item of another category.
     */
    private FilterItem selectedSubCategory;
    private FilterOneAdapter sortAdapter;
    /**
     * Backing list shared with sortAdapter, so positions in lvRight map straight to entries here.
     */
    private List<TagsBean.BodyBean.DataBean> sortItems;


    private int selectedTab = -1;   // 最近点击的 tab，-1=无
    private int openTab = -1;       // 面板当前打开的 tab，-1=面板关闭

    private Activity activity;
    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter;
    private Context context;
    /**
     * Measured after each open of the panel; hideFilter slides the panel up by this amount.
     */
    private int contentHeight;
    /**
     * True from an opening toggleFilter until hideFilter; the delayed hide in hideFilter checks it
     * to detect a reopen.
     */
    private boolean panelOpen = false;


    /** 投资方向标签列表 */
    private ArrayList<TagsBean.BodyBean.DataBean> selectedTags;
    /** 布局加载器 */
    private LayoutInflater inflater;
    /**
     * Raised and lowered within a single addTagItem call, so it never carries over between tags.
     */
    private boolean allOptionAdded;
    private FilterClickListener filterClickListener;
    private CategoryClickListener categoryClickListener;
    private SortClickListener sortClickListener;
    private FilterItemClickListener filterItemClickListener;
    private EnsureListener ensureListener;
    private ResetListener resetListener;

    /**
     * Both constructors delegate to init; there is no one-argument constructor, so the view is
     * always created with attributes, as from a layout file.
     */
    public InvestorFilterView(Context context, AttributeSet ats) {
        super(context, ats);
        init(context);
    }

    public InvestorFilterView(Context context, AttributeSet ats, int defStyleAttr) {
        super(context, ats, defStyleAttr);
        init(context);
    }
    /**
     * ButterKnife must bind before loadSortList and the visibility calls touch the bound views,
     * and selectedTags and sortItems must exist before the tag callback and the sort adapter use
     * them. The panel and mask start hidden, so only the tab row shows until toggleFilter opens
     * it.
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's views directly under this
        // LinearLayout.
        View decorView = LayoutInflater.from(context).inflate(R.layout.view_investor_filter_layout, this);
        SupportMultipleScreensUtil.scale(decorView);

        ButterKnife.bind(this, decorView);
        selectedTags = new ArrayList<>();
        sortItems = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        // 获取投资方向标签集合
        loadIndustryTags();
        loadSortList();
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        /**
         * 绑定事件处理
         */
        bindClickListeners();
    }
    /**
     * ButterKnife routes the reset and ensure buttons here; the tabs and mask arrive through the
     * listeners set in bindClickListeners.
     */
    @OnClick({R.id.btn_reset, R.id.btn_ensure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ensure:
                // Passes the whole loaded tag list; which tags are chosen is carried by each
                // entry's selected flag, so the receiver has to read the flags.
                ensureListener.onEnsure(selectedTags);// 点击完成
                hideFilter();
                break;
            case R.id.btn_reset:
                // Clears the flags and restores the styles with child 0 highlighted, then notifies
                // the listener, but leaves the panel open.
                clearSelectedTags();
                resetTagStyles(flInvestmentDirection);
                resetListener.onReset();
                break;
            // Tab clicks record the index (0 category, 1 sort, 2 filter) and hand it to the
            // listener; the panel opens only when toggleFilter is called.
            case R.id.ll_category:
                selectedTab = 0;
                if(filterClickListener!=null){
                    filterClickListener.onFilterSelected(selectedTab);
                }
                break;
            case R.id.ll_sort:
                selectedTab = 1;
                if(filterClickListener!=null){
                    filterClickListener.onFilterSelected(selectedTab);
                }
                break;
            case R.id.ll_filter:
                selectedTab = 2;
                if(filterClickListener!=null){
                    filterClickListener.onFilterSelected(selectedTab);
                }
                break;
            case R.id.view_mask_bg:
                hideFilter();
                break;
        }
    }

    /**
     * Puts every tab title and arrow icon back to the unselected look; toggleFilter then
     * highlights at most one tab.
     */
    public void resetTitleColors() {
        tvCategoryTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
        tvSortTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow);
        tvFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivFilterArrow.setImageResource(R.mipmap.home_down_arrow);
    }


    /**
     * Needs attach to have supplied FilterData with at least one category, because the first
     * category becomes the default selection.
     */
    private void setupCategoryList() {
        lvLeft.setVisibility(VISIBLE);
        lvRight.setVisibility(VISIBLE);
        llFilterCustomer.setVisibility(GONE);
        leftAdapter = new FilterLeftAdapter(context, dataProvider.getCategories());
        lvLeft.setAdapter(leftAdapter);
        if (selectedCategory == null) selectedCategory = dataProvider.getCategories().get(0);
        leftAdapter.selectItem(selectedCategory);

        // Switching category rebuilds the right adapter with that category's items and re-applies
        // the last chosen sub-item; nothing is reported until a right-hand item is picked.
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = dataProvider.getCategories().get(position);
                leftAdapter.selectItem(selectedCategory);
                rightAdapter = new FilterRightAdapter(context, selectedCategory.getItems());
                lvRight.setAdapter(rightAdapter);
                rightAdapter.selectItem(selectedSubCategory);
            }
        });
        rightAdapter = new FilterRightAdapter(context, selectedCategory.getItems());
        lvRight.setAdapter(rightAdapter);
        rightAdapter.selectItem(selectedSubCategory);
        // Picking a sub-item is the only step that reports a category choice, and it closes the
        // panel right after.
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSubCategory = selectedCategory.getItems().get(position);
                rightAdapter.selectItem(selectedSubCategory);
                if(categoryClickListener !=null){
                    categoryClickListener.onCategorySelected(selectedCategory, selectedSubCategory);
                }
                hideFilter();
            }
        });
    }


    /**
     * Clears the sort highlight, every tag flag and every tag style, without calling ResetListener
     * or touching the category selection.
     */
    public void resetFilter() {
        sortAdapter.clearSelection();
        clearSelectedTags();
        resetTagStyles(flInvestmentDirection);
    }
    private void setupSortList() {
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        llFilterCustomer.setVisibility(GONE);
        // lvRight is shared with the category list; this restores its adapter and replaces its
        // click listener.
        lvRight.setAdapter(sortAdapter);
        // One tap highlights the sort entry, reports it and closes the panel; the position indexes
        // sortItems because sortAdapter is built over that same list.
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.selectItem(sortItems.get(position));
                TagsBean.BodyBean.DataBean selectedItem = sortItems.get(position);
                if (sortClickListener != null) {
                    sortClickListener.onSortSelected(selectedItem);
                }
            hideFilter();
            }
        });
    }
    // 从 assets 读取排序选项
    private void loadSortList() {
        // When readAsset yields null, no parsing happens and the sort list stays empty.
        String jsonString = AssetFileUtils.readAsset(context, "investor_list_sort.json");
        // The adapter is built over sortItems before parsing, so adding to that list and calling
        // notifyDataSetChanged is enough to show the options.
        sortAdapter = new FilterOneAdapter(context, sortItems);
        // lvRight starts with the sort adapter; setupSortList sets it again because the category
        // view replaces it.
        lvRight.setAdapter(sortAdapter);
        if (jsonString != null) {
            Gson gson = new Gson();
            TagsBean mTagsBean = gson.fromJson(jsonString, TagsBean.class);
            if (mTagsBean != null) {
                List<TagsBean.BodyBean.DataBean> industryTagList = mTagsBean.getBody().getData();
                sortItems.addAll(industryTagList);
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 客户筛选
     */
    private void showCustomerFilter() {
        // Both lists are hidden so the tag area has the panel to itself.
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(GONE);
        llFilterCustomer.setVisibility(VISIBLE);
    }


    /**
     * selectedTags holds every loaded tag, not only chosen ones; this clears each entry's flag but
     * leaves the views as they are, so resetTagStyles has to follow to match the visuals.
     */
    private void clearSelectedTags() {
        for (int i = 0; i < selectedTags.size(); i++) {
            selectedTags.get(i).setSelected(false);
        }
    }

    /**
     * 初始化标签样式
     */
    private void resetTagStyles(FlowLayout layoutName) {
        // Treats child 0 as the '全部' option: the reset look has it highlighted and every other tag
        // plain. Each child must contain both ll_tag_bg and tv_items_name.
        for (int i = 0; i < layoutName.getChildCount(); i++) {
            LinearLayout linearLayout = layoutName.getChildAt(i).findViewById(R.id.ll_tag_bg);
            TextView textView = layoutName.getChildAt(i).findViewById(R.id.tv_items_name);
            if (i == 0) {
                // 如果是全部标签高亮显示
                linearLayout.setBackgroundResource(R.drawable.shape_tag_item_selected);
                textView.setTextColor(context.getResources().getColor(R.color.main_blue));
            } else {
                // 普通样式
                linearLayout.setBackgroundResource(R.drawable.shape_tag_item_default);
                textView.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }


    /**
     * 加载投资方向
     */
    private void loadIndustryTags() {
        // The request runs asynchronously, so tags can appear after the panel is first opened; on
        // error nothing is added and the flow layout stays empty.
        HttpUtils.get().url(HttpsApiUrl.url + "dictionary/IndustryTags/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id, int status) {
                    }

                    @Override
                    public void onResponse(TagsBean response, int id, int status) {
                        // selectedTags is empty before this point, so after addAll, index i means
                        // the same entry in both lists, and that index is handed to each tag view
                        // for its click handlers. Every tag is stored, but only tags of the
                        // ProjectIndustry group get views.
                        List<TagsBean.BodyBean.DataBean> industryTagList = response.getBody().getData();
                        if (industryTagList != null) {
                            selectedTags.addAll(industryTagList);
                            for (int i = 0; i < industryTagList.size(); i++) {
                                TagsBean.BodyBean.DataBean tagsBean = selectedTags.get(i);
                                switch (tagsBean.getGroup()) {
                                    case "ProjectIndustry":
                                        addTagItem(tagsBean, flInvestmentDirection, i);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Expects at least one tag view to exist by now, since child 0 is read
                            // without a check.
                            highlightFirstDirection();
                        }
                    }
                });

    }

    private void highlightFirstDirection() {
        highlightFirstTag(flInvestmentDirection);
    }

    /**
     * Gives child 0 the selected look, matching the reset state, so '全部' starts highlighted.
     */
    private void highlightFirstTag(FlowLayout flightLayout) {
        LinearLayout linearLayout = flightLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
        TextView textView = flightLayout.getChildAt(0).findViewById(R.id.tv_items_name);
        linearLayout.setBackgroundResource(R.drawable.shape_tag_item_selected);
        textView.setTextColor(context.getResources().getColor(R.color.main_blue));
    }

    /**
     * Adds one tag view, preceded by a '全部' view when the tag's skey is "1". index is the tag's
     * position in selectedTags, and both click handlers rely on it.
     */
    private void addTagItem(final TagsBean.BodyBean.DataBean bean, final FlowLayout flightLayout, final int index) {
        // skey 为 "1" 的标签前先添加'全部'标签
        if (bean.getSkey().equals("1")) {
            // Because the flag is lowered again below, each tag with skey "1" inserts exactly one
            // '全部' view directly before its own view.
            allOptionAdded = true;
        }
        // 添加'全部'标签
        if (allOptionAdded) {
            View addChild = inflater.from(context).inflate(R.layout.item_tag_items, null);
            SupportMultipleScreensUtil.scale(addChild);
            final LinearLayout allBg = addChild.findViewById(R.id.ll_tag_bg);
            final TextView allName = addChild.findViewById(R.id.tv_items_name);
            allName.setText("全部");

            allOptionAdded = false;
            flightLayout.addView(addChild);

            addChild.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 将其他所有被选择项置为未选中
                    for (int i = index; i < index + flightLayout.getChildCount() - 1; i++) {
                        selectedTags.get(i).setSelected(false);
                    }
                    // 当前点击项置于选中状态
                    allBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    allName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    // 将其他所有兄弟结点样式复位
                    for (int i = 1; i < flightLayout.getChildCount(); i++) {
                        LinearLayout bgName = flightLayout.getChildAt(i).findViewById(R.id.ll_tag_bg);
                        TextView tvName = flightLayout.getChildAt(i).findViewById(R.id.tv_items_name);
                        bgName.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
            });
        }
        final View child = inflater.from(context).inflate(R.layout.item_tag_items, null);
        SupportMultipleScreensUtil.scale(child);
        final LinearLayout tagBg = child.findViewById(R.id.ll_tag_bg);
        final TextView tvItemsName = child.findViewById(R.id.tv_items_name);
        tvItemsName.setText(bean.getValue());

        flightLayout.addView(child);

        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag tap first takes the highlight off child 0, the '全部' view; the deselect
                // branch below may restore it.
                LinearLayout allBg = flightLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                TextView allName = flightLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                allBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                allName.setTextColor(context.getResources().getColor(R.color.main_color));
                Log.i("TEST", "onClick: " + index+" "+bean.isSelected());

                // Toggles the tag: an unselected tag becomes selected and highlighted.
                if (!bean.isSelected()) {
                    tagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    bean.setSelected(true);
                } else {
                    // On deselect, scans for another selected tag of the same group; index is
                    // compared with positions in selectedTags to skip this tag. If none remains,
                    // '全部' is highlighted again, so deselecting the last chosen tag of a group
                    // falls back to '全部'.
                    boolean islight = true;
                    for (int i = 0; i < selectedTags.size(); i++) {
                        TagsBean.BodyBean.DataBean bean1 = selectedTags.get(i);
                        if (i != index && bean.getGroup().equals(bean1.getGroup()) && bean1.isSelected()) {
                            islight = false;
                            break;
                        }
                    }
                    Log.i("TESTT", "onClick: "+islight);
                    if (islight) {
                        LinearLayout allBg1 = flightLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                        TextView allName1 = flightLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                        allBg1.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        allName1.setTextColor(context.getResources().getColor(R.color.main_blue));
                    }
                    tagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                    tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    bean.setSelected(false);
                }
            }
        });
    }

    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        // Tabs and the mask share onClick with the ButterKnife-bound buttons.
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // 内容区域拦截点击事件，防止点击穿透到蒙版
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * 展开/切换至 tabIndex 对应的筛选面板；面板已打开同一个 tab 时关闭面板。
     * 0=类别, 1=排序, 2=筛选
     */
    public void toggleFilter(int tabIndex) {
        // A tap on the tab that is already open closes the panel; any other tap opens the panel or
        // switches it to the new tab.
        if (panelOpen && openTab == tabIndex) {
            hideFilter();
        } else {
            boolean wasOpen = panelOpen;
            // The slide-in runs only when the panel was closed; switching tabs while it is open
            // just swaps the content.
            if (!wasOpen) {
                viewMaskBg.setVisibility(VISIBLE);
                llContentListView.setVisibility(VISIBLE);
                // The panel's height is unknown until it is laid out after becoming visible. The
                // animation therefore starts in a one-shot layout listener that removes itself and
                // slides the panel from minus its height to 0 over 200 ms. The measured height is
                // kept for hideFilter's slide-out.
                llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                contentHeight = llContentListView.getHeight();
                                ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0f).setDuration(200).start();
                            }
                        });
            }
            panelOpen = true;
            resetTitleColors();
            // The new tab's arrow turns up and the previously open one turns down. When the panel
            // was closed, openTab is -1, which the switch ignores. Example: sort is open (openTab
            // 1) and category is tapped, so arrow 0 turns up, arrow 1 turns down and openTab
            // becomes 0.
            animateArrowUp(tabIndex);
            animateArrowDown(openTab);
            openTab = tabIndex;

            // Indexes outside 0 to 2 mark the panel open without choosing any content.
            switch (tabIndex) {
                case 0:
                    // Colors come from the attached Activity, so attach must run before any tab is
                    // shown.
                    tvCategoryTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                    ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    setupCategoryList();
                    break;
                case 1:
                    tvSortTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                    ivSortArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    setupSortList();
                    break;
                case 2:
                    tvFilterTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                    ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    showCustomerFilter();
                    break;
            }
        }
    }


    /**
     * panelOpen is cleared first so the delayed runnable below can tell whether the panel was
     * reopened in the meantime.
     */
    public void hideFilter() {
        panelOpen = false;
        resetTitleColors();
        // Both the last clicked tab and the open tab are turned down, since they may differ; -1 is
        // ignored.
        animateArrowDown(selectedTab);
        animateArrowDown(openTab);
        selectedTab = -1;
        openTab = -1;
        viewMaskBg.setVisibility(GONE);
        llBottom.setVisibility(GONE);
        // Slides up by the height measured on the last open; if the panel never opened,
        // contentHeight is 0 and the panel does not move.
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0f, -contentHeight).setDuration(200).start();
        // After 190 ms, just under the 200 ms slide, the panel is hidden unless toggleFilter
        // opened it again in between, so a quick reopen is not hidden mid-animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!panelOpen) {
                    llContentListView.setVisibility(GONE);
                }
            }
        }, 190);
    }


    /**
     * Must be called before the panel is shown: the Activity supplies the tab highlight colors and
     * the FilterData supplies the category list.
     */
    public void attach(Activity activity, FilterData data) {
       this.activity = activity;
        this.dataProvider = data;
    }

    public void setSortTitle(String sortName) {
        tvSortTitle.setText(sortName);
    }
    public boolean isOpen() {
        return panelOpen;
    }
    /**
     * Returns the last clicked tab index, which is reset to -1 whenever the panel closes.
     */
    public int getFilterPosition() {
        return selectedTab;
    }

    /**
     * Tabs outside 0 to 2, such as -1 for none, do nothing here or in animateArrowDown.
     */
    private void animateArrowUp(int tabIndex) {
        switch (tabIndex) {
            case 0:
                rotateUp(ivCategoryArrow);
                break;
            case 1:
                rotateUp(ivSortArrow);
                break;
            case 2:
                rotateUp(ivFilterArrow);
                break;
        }
    }

    private void animateArrowDown(int tabIndex) {
        switch (tabIndex) {
            case 0:
                rotateDown(ivCategoryArrow);
                break;
            case 1:
                rotateDown(ivSortArrow);
                break;
            case 2:
                rotateDown(ivFilterArrow);
                break;
        }
    }

    /**
     * Turns the arrow half a turn about its center over 200 ms; fill-after keeps it pointing up
     * after the animation ends, until rotateDown animates it back.
     */
    public static void rotateUp(ImageView iv) {
        if (iv != null) {
            RotateAnimation anim = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setFillAfter(true);
            iv.startAnimation(anim);
        }
    }

    /**
     * Starts from 180 degrees whatever the arrow's current angle and ends at 0, the resting
     * position.
     */
    public static void rotateDown(ImageView iv) {
        if (iv != null) {
            RotateAnimation anim = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setFillAfter(true);
            iv.startAnimation(anim);
        }
    }

    /**
     * Receives the tab index 0, 1 or 2 each time a tab is clicked.
     */
    public void setOnFilterClickListener(FilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setOnItemCategoryClickListener(CategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

    public void setOnItemSortClickListener(SortClickListener listener) {
        this.sortClickListener = listener;
    }

    public void setOnItemFilterClickListener(FilterItemClickListener listener) {
        this.filterItemClickListener = listener;
    }

    /**
     * EnsureListener and ResetListener are called without a null check, so both must be set before
     * the buttons are used.
     */
    public void setOnFilterEnsureBtnClickListener(EnsureListener listener) {
        this.ensureListener = listener;
    }

    public void setOnFilterResetBtnClickListener(ResetListener listener) {
        this.resetListener = listener;
    }

    public interface FilterClickListener {
        void onFilterSelected(int type);
    }
    /**
     * Called only when a right-hand item is picked, together with the category shown on the left
     * at that moment.
     */
    public interface CategoryClickListener {
        void onCategorySelected(FilterCategory category, FilterItem item);
    }

    /**
     * Receives the sort entry as parsed from the asset file.
     */
    public interface SortClickListener {
        void onSortSelected(TagsBean.BodyBean.DataBean item);
    }

    public interface FilterItemClickListener {
    }

    /**
     * Gets the full tag list; the entries whose selected flag is set are the user's choice.
     */
    public interface EnsureListener {
        void onEnsure(ArrayList<TagsBean.BodyBean.DataBean> selectedTags);
    }

    public interface ResetListener {
        void onReset();
    }
}
