/*
 * Builds a three-tab filter bar: a two-level category picker, a single-choice sort list and a
 * multi-select tag panel, which take turns in one content area that slides in and out with a mask
 * view. At construction it reads the sort entries and the tag entries as JSON from preferences,
 * parses them with Gson, and builds one tag view per entry inside the FlowLayout for that entry's
 * group. A tab click only records the tab index and reports it through OnFilterClickListener; the
 * panel is shown by openFilterTab and closed by the mask, a list choice or the ensure button. The
 * tag choices are the selected flags on the entries in filterTags, and ensure passes that list to
 * its listener.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview;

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
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterLeftAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterOneAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.adapter.FilterRightAdapter;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterCategory;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterData;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 *筛选列表的View
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.tv_category_title)
    TextView tvCategoryTitle;
    @BindView(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort_title)
    TextView tvSortTitle;
    @BindView(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter_title)
    TextView tvFilterTitle;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_filter_customer)
    LinearLayout llFilterCustomer;
    @BindView(R.id.fl_ProjectCity)
    FlowLayout flProjectCity;
    @BindView(R.id.fl_ProjectAge)
    FlowLayout flProjectAge;
    @BindView(R.id.fl_ProjectEducation)
    FlowLayout flProjectEducation;
    @BindView(R.id.fl_ProjectWork)
    FlowLayout flProjectWork;
    @BindView(R.id.fl_ProjectProcess)
    FlowLayout flProjectProcess;
    @BindView(R.id.fl_ProjectMoney)
    FlowLayout flProjectMoney;
    @BindView(R.id.fl_ProjectOther)
    FlowLayout flProjectOther;
    @BindView(R.id.fl_ProjectIndustry)
    FlowLayout flProjectIndustry;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    /**
     * Source of the category tab's two lists, supplied by setDataSource; showCategoryList reads
     * it, so it must be set before tab 0 is opened.
     */
    private FilterData categoryGroup;
    /**
     * Kept across openings so the category tab reopens on the last chosen category and option;
     * selectedOption may belong to a category other than selectedCategory.
     */
    private FilterCategory selectedCategory;
    private FilterItem selectedOption;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every parsed tag entry in JSON order. A tag's position here is the index its click handlers
     * capture, and the entries' selected flags are the filter state handed to onEnsure.
     */
    private ArrayList<TagsBean.BodyBean.DataBean> filterTags;
    private List<TagsBean.BodyBean.DataBean> sortItems;
    @BindView(R.id.ll_search_holder)
    LinearLayout llSearchHolder;

    /**
     * Tab index recorded by a header click (0 category, 1 sort, 2 filter) and returned by
     * getFilterPosition; closeFilterTab sets it back to -1.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Tab currently shown, or -1 when closed; openFilterTab uses it to close the panel when the
     * same tab is opened again and to rotate the previous tab's arrow back.
     */
    private int openedTabIndex = -1;
    /**
     * Height measured on each fresh opening and reused by closeFilterTab; it is 0 before the first
     * opening, so closing then slides nothing.
     */
    private int contentHeight;
    private boolean expanded = false;
    private OnFilterClickListener filterClickListener;
    private OnItemCategoryClickListener categoryClickListener;
    private OnItemSortClickListener sortClickListener;
    private OnItemFilterClickListener filterItemClickListener;
    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter;
    private FilterOneAdapter sortAdapter;
    private OnFilterEnsureListener ensureListener;
    private OnFilterResetListener resetListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated and bound before the loaders run because loadFilterData fills the
     * bound FlowLayouts and loadSortData puts its adapter on lvRight; the two lists are created
     * first because both loaders add to them. The panel is hidden last so the view starts closed.
     */
    private void init(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        filterTags = new ArrayList<>();
        sortItems = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);

        loadFilterData();
        loadSortData();

        hideContent();
        initListeners();
    }

    private void hideContent() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    private void initListeners() {
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Touches inside the content area are consumed here so they are not passed on to views
        // behind it.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.ll_category, R.id.ll_sort, R.id.ll_filter, R.id.view_mask_bg, R.id.btn_reset, R.id.btn_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three header cases only record the tab and report it; the panel opens when the
            // listener, or other code, calls openFilterTab.
            case R.id.ll_category:
                selectedCategoryIndex = 0;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(selectedCategoryIndex);
                }
                break;
            case R.id.ll_sort:
                selectedCategoryIndex = 1;

                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(selectedCategoryIndex);
                }
                break;
            case R.id.ll_filter:
                selectedCategoryIndex = 2;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(selectedCategoryIndex);
                }
                break;
            case R.id.view_mask_bg:
                closeFilterTab();
                break;
            // Clears every tag flag and restyles all eight groups so only each group's first child
            // is highlighted; resetListener must be set before this button is pressed.
            case R.id.btn_reset:
                clearSelections();
                updateTagStyles(flProjectCity);
                updateTagStyles(flProjectAge);
                updateTagStyles(flProjectEducation);
                updateTagStyles(flProjectWork);
                updateTagStyles(flProjectProcess);
                updateTagStyles(flProjectMoney);
                updateTagStyles(flProjectOther);
                updateTagStyles(flProjectIndustry);
                resetListener.onReset();
                break;
            // The whole tag list goes to the listener, unselected entries included, so it must
            // read each entry's selected flag; ensureListener must be set before this button is
            // pressed.
            case R.id.btn_ensure:
                ensureListener.onEnsure(filterTags);
                closeFilterTab();
                break;
            default:
                break;
        }
    }

    /**
     * Public reset: does what the reset button does and also clears the sort list's selection, but
     * does not call the reset listener and does not close the panel.
     */
    public void reset() {
        sortAdapter.clearSelection();
        clearSelections();
        updateTagStyles(flProjectCity);
        updateTagStyles(flProjectAge);
        updateTagStyles(flProjectEducation);
        updateTagStyles(flProjectWork);
        updateTagStyles(flProjectProcess);
        updateTagStyles(flProjectMoney);
        updateTagStyles(flProjectOther);
        updateTagStyles(flProjectIndustry);
    }

    /**
     * Returns all three titles and arrow images to the idle look; openFilterTab calls it before
     * marking the opened tab red.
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
     * Shows categories on the left and the chosen category's items on the right. A new adapter is
     * made on every opening, and the right adapter is rebuilt whenever the left choice changes.
     */
    private void showCategoryList() {
        lvLeft.setVisibility(VISIBLE);
        lvRight.setVisibility(VISIBLE);
        llFilterCustomer.setVisibility(GONE);

        leftAdapter = new FilterLeftAdapter(context, categoryGroup.getCategories());
        lvLeft.setAdapter(leftAdapter);

        // With no earlier choice the first category is used, so categoryGroup must hold at least
        // one category.
        if (selectedCategory == null) {
            selectedCategory = categoryGroup.getCategories().get(0);
        }
        leftAdapter.selectItem(selectedCategory);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = categoryGroup.getCategories().get(position);
                leftAdapter.selectItem(selectedCategory);

                rightAdapter = new FilterRightAdapter(context, selectedCategory.getItems());
                lvRight.setAdapter(rightAdapter);
                rightAdapter.selectItem(selectedOption);
            }
        });

        rightAdapter = new FilterRightAdapter(context, selectedCategory.getItems());
        lvRight.setAdapter(rightAdapter);
        rightAdapter.selectItem(selectedOption);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedOption = selectedCategory.getItems().get(position);
                rightAdapter.selectItem(selectedOption);
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryItemClick(selectedCategory, selectedOption);
                }
                closeFilterTab();
            }
        });
    }

    private void showSortList() {
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        llFilterCustomer.setVisibility(GONE);

        // The category tab may have put its own adapter on lvRight, so the sort adapter goes back on.
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.selectItem(sortItems.get(position));
                TagsBean.BodyBean.DataBean item = sortItems.get(position);
                if (sortClickListener != null) {
                    sortClickListener.onSortItemClick(item);
                }
                closeFilterTab();
            }
        });
    }

    /**
     * The adapter is built on sortItems before parsing, so with no stored "sort_data" or an
     * unparsable result the sort list stays empty; otherwise the parsed entries are added and the
     * adapter is told the data changed.
     */
    private void loadSortData() {
        String sortData = PreferenceUtils.getString(context, "sort_data");
        sortAdapter = new FilterOneAdapter(context, sortItems);
        lvRight.setAdapter(sortAdapter);
        if (sortData != null) {
            Gson gson = new Gson();
            TagsBean tagsBean = gson.fromJson(sortData, TagsBean.class);
            if (tagsBean != null) {
                List<TagsBean.BodyBean.DataBean> sData = tagsBean.getBody().getData();
                sortItems.addAll(sData);
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows only the tag panel; its tags were built once by loadFilterData and keep their state
     * between openings.
     */
    private void showFilterPanel() {
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(GONE);
        llFilterCustomer.setVisibility(VISIBLE);
    }

    /**
     * Clears only the data flags; the tag views keep their colours until updateTagStyles runs.
     */
    private void clearSelections() {
        for (int i = 0; i < filterTags.size(); i++) {
            filterTags.get(i).setSelected(false);
        }
    }

    /**
     * Gives child 0 the selected style and every other child the default style, which matches the
     * look of a group once all its flags are cleared.
     */
    private void updateTagStyles(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final LinearLayout llTagBg = flowLayout.getChildAt(i).findViewById(R.id.ll_tag_bg);
            final TextView tvTagName = flowLayout.getChildAt(i).findViewById(R.id.tv_items_name);
            if (i == 0) {
                llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                tvTagName.setTextColor(context.getResources().getColor(R.color.main_blue));
            } else {
                llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                tvTagName.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }

    /**
     * Gson returns null for a null string, so with no stored "filter_data" no tags are built and
     * highlightFirstTags is skipped.
     */
    private void loadFilterData() {
        String s = PreferenceUtils.getString(context, "filter_data");
        Gson gson = new Gson();
        TagsBean tagsBean = gson.fromJson(s, TagsBean.class);
        if (tagsBean != null) {
            final List<TagsBean.BodyBean.DataBean> data = tagsBean.getBody().getData();
            if (data != null) {
                // filterTags is empty when init calls this, so after addAll index i in data and in
                // filterTags is the same entry; that i is the index each tag view's handlers use.
                filterTags.addAll(data);
                for (int i = 0; i < data.size(); i++) {
                    TagsBean.BodyBean.DataBean st = filterTags.get(i);
                    // Entries whose group matches none of these names stay in filterTags, and so
                    // reach onEnsure, but get no view.
                    switch (st.getGroup()) {
                        case "ProjectCity":
                            addTagItem(st, flProjectCity, i);
                            break;
                        case "ProjectAge":
                            addTagItem(st, flProjectAge, i);
                            break;
                        case "ProjectEducation":
                            addTagItem(st, flProjectEducation, i);
                            break;
                        case "ProjectWork":
                            addTagItem(st, flProjectWork, i);
                            break;
                        case "ProjectProcess":
                            addTagItem(st, flProjectProcess, i);
                            break;
                        case "ProjectMoney":
                            addTagItem(st, flProjectMoney, i);
                            break;
                        case "ProjectOther":
                            addTagItem(st, flProjectOther, i);
                            break;
                        case "ProjectIndustry":
                            addTagItem(st, flProjectIndustry, i);
                            break;
                        default:
                            break;
                    }
                }
                // Runs after all groups are filled so each group opens with its first child
                // highlighted.
                highlightFirstTags();
            }
        }
    }

    private void highlightFirstTags() {
        selectFirstTag(flProjectCity);
        selectFirstTag(flProjectAge);
        selectFirstTag(flProjectEducation);
        selectFirstTag(flProjectWork);
        selectFirstTag(flProjectProcess);
        selectFirstTag(flProjectMoney);
        selectFirstTag(flProjectOther);
        selectFirstTag(flProjectIndustry);
    }

    /**
     * Needs at least one child in the group; getChildAt(0) returns null for an empty FlowLayout.
     */
    private void selectFirstTag(FlowLayout flProject) {
        final LinearLayout llTagBg = (LinearLayout) flProject.getChildAt(0).findViewById(R.id.ll_tag_bg);
        final TextView tvTagName = (TextView) flProject.getChildAt(0).findViewById(R.id.tv_items_name);
        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
        tvTagName.setTextColor(context.getResources().getColor(R.color.main_blue));
    }


    /**
     * Set and cleared within the same addTagItem call, so it carries nothing from one call to the
     * next.
     */
    private boolean showAllOption = false;

    /**
     * Adds one tag view for st to its group, preceded by a 全部 tag when st's skey is "1". The all
     * tag's handler captures the index of the entry it was created with, and each tag's handler
     * captures its own entry and index.
     */
    private void addTagItem(final TagsBean.BodyBean.DataBean st, final FlowLayout flowLayout, final int index) {
        if (st.getSkey().equals("1")) {
            showAllOption = true;
        }
        if (showAllOption) {
            View allView = inflater.from(context).inflate(R.layout.item_tag_items, null);
            SupportMultipleScreensUtil.scale(allView);
            final LinearLayout llTagBg = allView.findViewById(R.id.ll_tag_bg);
            final TextView tvTagName = allView.findViewById(R.id.tv_items_name);
            tvTagName.setText("全部");
            showAllOption = false;
            flowLayout.addView(allView);
            allView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the flags of the entries from index up to index + childCount - 2, one
                    // per non-all child. Example: an all tag made with index 4 in a group holding
                    // it and three tags has childCount 4, so end is 7 and entries 4, 5 and 6 are
                    // cleared. This relies on the group's entries being next to each other in
                    // filterTags, starting at index.
                    int index1 = index;
                    int end = index + flowLayout.getChildCount() - 1;
                    for (; index1 < end; index1++) {
                        filterTags.get(index1).setSelected(false);
                    }
                    // The all tag is highlighted and every other child in the group, from 1
                    // upward, is reset to the default look.
                    llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    tvTagName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    for (int i = 1; i < flowLayout.getChildCount(); i++) {
                        final LinearLayout llTagBgs = flowLayout.getChildAt(i).findViewById(R.id.ll_tag_bg);
                        final TextView tvTagNames = flowLayout.getChildAt(i).findViewById(R.id.tv_items_name);
                        llTagBgs.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvTagNames.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
            });
        }
        View view = inflater.from(context).inflate(R.layout.item_tag_items, null);
        SupportMultipleScreensUtil.scale(view);
        final LinearLayout llTagBg = view.findViewById(R.id.ll_tag_bg);
        final TextView tvTagName = view.findViewById(R.id.tv_items_name);
        tvTagName.setText(st.getValue());

        flowLayout.addView(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Toggles one tag: turning it on clears the all look on child 0, and turning it
                // off re-highlights child 0 if no other tag in the group is still on.
                boolean onlyOne = true;
                // Child 0 is dimmed first on every click; the deselect branch may highlight it
                // again.
                final LinearLayout allTage = (LinearLayout) flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                final TextView allName = (TextView) flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                allTage.setBackgroundResource(R.drawable.shape_tag_item_default);
                allName.setTextColor(context.getResources().getColor(R.color.main_color));

                Log.i("TEST", "onClick: " + index + " " + st.isSelected());
                if (!st.isSelected()) {
                    llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    tvTagName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    st.setSelected(true);
                } else {
                    // Scans all tags, not only this group, and skips this tag's own index. onlyOne
                    // stays true when no other entry with the same group is selected.
                    for (int i = 0; i < filterTags.size(); i++) {
                        TagsBean.BodyBean.DataBean other = filterTags.get(i);
                        if (i != index && st.getGroup().equals(other.getGroup())) {
                            if (other.isSelected()) {
                                onlyOne = false;
                            }
                        }
                    }
                    Log.i("TESTT", "onClick: " + onlyOne);
                    if (onlyOne) {
                        final LinearLayout allTages = (LinearLayout) flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                        final TextView allNames = (TextView) flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                        allTages.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        allNames.setTextColor(context.getResources().getColor(R.color.main_blue));
                    }
                    // This tag is restyled and cleared after the scan, so the scan still sees the
                    // other tags as they were before this click.
                    llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                    tvTagName.setTextColor(context.getResources().getColor(R.color.main_color));
                    st.setSelected(false);
                }
            }
        });
    }


    /**
     * Opens tab position (0 category, 1 sort, 2 filter), closes the panel if that tab is already
     * open, and switches content in place when another tab is open. setDataSource must have been
     * called first, because the opened tab's title colour is read through activity.
     */
    public void openFilterTab(int position) {
        if (expanded && openedTabIndex == position) {
            closeFilterTab();
            return;
        }
        // Only a fresh opening shows the mask and slides the panel in; switching between tabs
        // while expanded only swaps the content.
        if (!expanded) {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);

            // The height is unknown until the now-visible panel is laid out, so the slide waits
            // for the next layout pass.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs on one layout pass only and
                    // later layouts do not replay the slide.
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = llContentListView.getHeight();

                    // Slides from one panel height above its place down to 0 in 200 ms; a 300 px
                    // panel starts at translationY -300.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0)
                            .setDuration(200);
                    animator.start();
                }
            });
        }
        expanded = true;
        resetTitleColors();
        openArrow(position);
        // Rotates the previous tab's arrow back; on a fresh opening openedTabIndex is -1 and
        // nothing happens.
        closeArrow(openedTabIndex);
        openedTabIndex = position;
        switch (position) {
            case 0:
                tvCategoryTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_red);
                showCategoryList();
                break;
            case 1:
                tvSortTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                ivSortArrow.setImageResource(R.mipmap.home_down_arrow_red);
                showSortList();
                break;
            case 2:
                tvFilterTitle.setTextColor(activity.getResources().getColor(R.color.filter_click));
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_red);
                showFilterPanel();
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tab indexes, hides the mask and bottom bar, and slides the panel up by the last
     * measured height. The panel is hidden only after the delay, so the slide can be seen.
     */
    public void closeFilterTab() {
        expanded = false;
        resetTitleColors();
        closeArrow(selectedCategoryIndex);
        closeArrow(openedTabIndex);
        selectedCategoryIndex = -1;
        openedTabIndex = -1;
        viewMaskBg.setVisibility(GONE);
        llBottom.setVisibility(GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -contentHeight)
                .setDuration(200);
        animator.start();
        // 190 ms is just under the 200 ms slide. If openFilterTab runs in that gap, expanded is
        // true again and the panel is left visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!expanded) {
                    llContentListView.setVisibility(GONE);
                }
            }
        }, 190);

    }

    private Activity activity;

    /**
     * Supplies the activity used for title colours in openFilterTab and the data for the category
     * tab; the data is read when tab 0 is opened.
     */
    public void setDataSource(Activity context, FilterData categories) {
        this.activity = context;
        this.categoryGroup = categories;
    }

    public void setSortTitle(String name) {
        this.tvSortTitle.setText(name);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns the last header index clicked, or -1 once the panel has closed; openFilterTab does
     * not change it.
     */
    public int getFilterPosition() {
        return selectedCategoryIndex;
    }

    private void openArrow(int index) {
        switch (index) {
            case 0:
                rotateArrowUp(ivCategoryArrow);
                break;
            case 1:
                rotateArrowUp(ivSortArrow);
                break;
            case 2:
                rotateArrowUp(ivFilterArrow);
                break;
            default:
                break;
        }
    }

    private void closeArrow(int index) {
        switch (index) {
            case 0:
                rotateArrowDown(ivCategoryArrow);
                break;
            case 1:
                rotateArrowDown(ivSortArrow);
                break;
            case 2:
                rotateArrowDown(ivFilterArrow);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the arrow 180 degrees about its centre in 200 ms; fillAfter keeps it turned after the
     * animation ends. A null view is ignored.
     */
    public static void rotateArrowUp(ImageView imageView) {
        if (imageView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * The reverse of rotateArrowUp, going from 180 back to 0 degrees about the centre.
     */
    public static void rotateArrowDown(ImageView imageView) {
        if (imageView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.filterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.categoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.sortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.filterItemClickListener = onItemFilterClickListener;
    }

    public void setOnFilterEnsureBtnClickListener(OnFilterEnsureListener listener){
        this.ensureListener = listener;
    }

    public void setOnFilterResetBtnClickListener(OnFilterResetListener listener){
        this.resetListener = listener;
    }

    /**
     * Called after the reset button clears the tags; the public reset method does not call it.
     */
    public interface OnFilterResetListener{
        void onReset();
    }

    /**
     * Receives the full tag list, selected and unselected entries alike.
     */
    public interface OnFilterEnsureListener{
        void onEnsure(ArrayList<TagsBean.BodyBean.DataBean> list);
    }

    /**
     * Receives the tab index 0, 1 or 2 of the header that was clicked.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int index);
    }

    public interface OnItemCategoryClickListener {
        void onCategoryItemClick(FilterCategory category, FilterItem item);
    }

    public interface OnItemSortClickListener {
        void onSortItemClick(TagsBean.BodyBean.DataBean item);
    }

    public interface OnItemFilterClickListener {
    }
}
