/*
 * Lets the user pick investment tags from a server-fetched list and returns the choice to an
 * earlier screen through EventBus. initView reads the "type" extra, sets the title and calls one
 * of two loaders. Each loader's callback fills tagList and calls restoreLastSelection, which marks
 * tags from the previous choice and then adds one view per tag through addTagView. Selection state
 * lives in each tag's selected flag, while the FlowLayout's child 0 is the "全部" item, whose
 * highlight means no specific tag is chosen. Submit joins the selected ids or values into a comma
 * list, or all of them when none is selected, posts an event and finishes.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.event.InvestmentClassEvent;
import com.peltario.mayiangel.event.InvestmentFavoriteEvent;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvestmentAboutActivity extends CommonActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_container)
    FlowLayout flContainer;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Launching intent, kept so restoreLastSelection can read the previous-selection extras after
     * the asynchronous load finishes.
     */
    private Intent intent;

    /**
     * Comma-terminated builders filled by collectSelectedIds and collectSelectedValues;
     * resetBuffers must recreate them first, because the collectors only append.
     */
    private StringBuilder selectedIds;
    private StringBuilder selectedValues;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Tags from the server, in display order; the FlowLayout holds one view per tag after the "全部"
     * view at index 0, and each entry's selected flag is what submit reads.
     */
    private ArrayList<TagsBean.BodyBean.DataBean> tagList;
    /**
     * 是否存在上次的选项
     */
    private boolean hasLastSelection = false;
    /**
     * 上次选择的集合是否为全部
     */
    private boolean allSelected = false;
    /**
     * 是否显示全部选项
     */
    private boolean showAllItem;
    /**
     * 投资行业，投资类别，投资偏好
     */
    private String investmentType;
    private String titleText;

    /**
     * Lists of every tag id or value, built only when submit finds nothing selected.
     */
    private StringBuilder allIds;
    private StringBuilder allValues;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_about;
    }

    @Override
    protected void initView() {
        context = this;
        tagList = new ArrayList<>();
        intent = getIntent();
        inflater = LayoutInflater.from(context);
        investmentType = intent.getStringExtra("type");

        // Switching on a null String throws NullPointerException, so the "type" extra must be set.
        // "industry" and "class" share the industry tag list and title; restoreLastSelection and
        // submit then match and send values for "industry" but ids for "class".
        switch (investmentType){
            case "industry":
            case "class":
                titleText = "投资行业";
                tvTitle.setText("选择您喜欢投资的行业");
                loadIndustryTags();
                break;
            case "favorite":
                titleText = "投资偏好";
                tvTitle.setText("选择您的投资偏好");
                loadOtherTags();
                break;
        }
        setupTitleBar(true,titleText,true,false,"");
    }

    @Override
    protected void initData() {

    }


    /**
     * Runs once the tag list has loaded: it reads the previous comma-separated choice and sets
     * hasLastSelection and either allSelected or the tags' flags, and only then builds the views,
     * so updateTagStyle sees the final state. A saved string of only commas splits into zero parts
     * and counts as no previous choice. For example "a,b" with tags a, b and c marks a and b,
     * while "a,b,c" sets allSelected and marks nothing.
     */
    private void restoreLastSelection() {
        String[] lastSelections;
        switch (investmentType){
            case "industry":
                String invClazz = intent.getStringExtra("last_time_investment_class");
                if (TextUtils.isEmpty(invClazz)){
                    break;
                }
                lastSelections = invClazz.split(",");
                if (lastSelections.length != 0){
                    hasLastSelection = true;
                    // Everything counts as chosen only when every tag value is among the entries;
                    // then no single tag is marked, and "全部" stays highlighted.
                    if (lastSelections.length == tagList.size() && containsAllValues(lastSelections)){
                        allSelected = true;
                        break;
                    }
                    for (int i = 0; i < lastSelections.length; i++) {
                        for (int j = 0; j < tagList.size(); j++) {
                            if (lastSelections[i].equals(tagList.get(j).getValue())){
                                tagList.get(j).setSelected(true);
                            }
                        }
                    }
                }
                break;
            // Here the saved entries are numeric ids and the all check compares only the count; a
            // non-numeric entry makes Integer.parseInt throw NumberFormatException.
            case "class":
                String clazz = intent.getStringExtra("last_time_investment_class");
                if (TextUtils.isEmpty(clazz)){
                    break;
                }
                lastSelections = clazz.split(",");
                if (lastSelections.length != 0){
                    hasLastSelection = true;
                    if (lastSelections.length == tagList.size()){
                        allSelected = true;
                        break;
                    }
                    for (int i = 0; i < lastSelections.length; i++) {
                        for (int j = 0; j < tagList.size(); j++) {
                            if (Integer.parseInt(lastSelections[i]) == tagList.get(j).getId()){
                                tagList.get(j).setSelected(true);
                            }
                        }
                    }
                }
                break;
            // Same id matching as "class", but read from the favorite extra.
            case "favorite":
                String favorite = intent.getStringExtra("last_time_investment_favorite");
                if (TextUtils.isEmpty(favorite)){
                    break;
                }
                lastSelections = favorite.split(",");
                if (lastSelections.length != 0){
                    hasLastSelection = true;
                    if (lastSelections.length == tagList.size()){
                        allSelected = true;
                        break;
                    }
                    for (int i = 0; i < lastSelections.length; i++) {
                        for (int j = 0; j < tagList.size(); j++) {
                            if (Integer.parseInt(lastSelections[i]) == tagList.get(j).getId()){
                                tagList.get(j).setSelected(true);
                            }
                        }
                    }
                }
                break;
        }
        // Reached after every case, including the early breaks, so the tag views are built
        // whenever the list has loaded.
        for (int i = 0; i < tagList.size(); i++) {
            addTagView(tagList.get(i),flContainer);
        }
    }

    /**
     * Applies the restored state to one newly added tag and, on every call, to the view at child
     * 0. "全部" is highlighted when there was no previous choice or it covered everything; otherwise
     * it is dimmed and the tag takes the selected or default look from its flag. With no previous
     * choice the tag keeps its inflated look.
     */
    private void updateTagStyle(FlowLayout flowLayout,TagsBean.BodyBean.DataBean dataBean,
                                LinearLayout flLineTagBg, TextView flTagText) {
        LinearLayout commonTagBg = (LinearLayout) flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
        TextView commonTagText = (TextView) flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
        if (!hasLastSelection) {//如果上次没有选择
            commonTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
            commonTagText.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {//上次有选择
            if (allSelected){
                commonTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                commonTagText.setTextColor(context.getResources().getColor(R.color.main_blue));
            }else {
                //上次选择的不是全部
                commonTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                commonTagText.setTextColor(context.getResources().getColor(R.color.main_color));
                if (dataBean.isSelected()){//如果dataBean是被选择的项
                    flLineTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    flTagText.setTextColor(context.getResources().getColor(R.color.main_blue));
                }else {
                    //dataBean不是被选择的项
                    flLineTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                    flTagText.setTextColor(context.getResources().getColor(R.color.main_color));
                }
            }
        }
    }

    /**
     * Appends a tag view, first inserting the "全部" view when this tag is the marker: the tag with
     * skey "1" for industry and class, or id 31 for favorite. The flag is cleared right after use,
     * so only the marker tag triggers it. updateTagStyle and the click handlers take child 0 as
     * "全部", so the marker tag has to be the first one added.
     */
    private void addTagView(final TagsBean.BodyBean.DataBean dataBean, final FlowLayout flContainer) {
        switch (investmentType){
            case "industry":
            case "class":
                if (dataBean.getSkey().equals("1")){
                    showAllItem = true;
                }
                break;
            case "favorite":
                if (dataBean.getId() == 31){
                    showAllItem = true;
                }
                break;
        }
        if (showAllItem) {
            showAllItem = false;
            View allItemsView = inflater.inflate(R.layout.item_tag_items, null);
            SupportMultipleScreensUtil.scale(allItemsView);
            final LinearLayout allItemsTagBg = allItemsView.findViewById(R.id.ll_tag_bg);
            final TextView allItemsText = allItemsView.findViewById(R.id.tv_items_name);
            allItemsText.setText("全部");
            flContainer.addView(allItemsView);
            allItemsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新选择集合的状态
                    int count = flContainer.getChildCount() + 0 - 1;
                    for (int i = 0; i < count; i++) {
                        tagList.get(i).setSelected(false);
                    }
                    allItemsTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    allItemsText.setTextColor(context.getResources().getColor(R.color.main_blue));
                    // Starts at 1 to skip the "全部" view just highlighted.
                    for (int i = 1; i < flContainer.getChildCount(); i++) {
                        LinearLayout defaultBg = flContainer.getChildAt(i).findViewById(R.id.ll_tag_bg);
                        TextView defaultText = flContainer.getChildAt(i).findViewById(R.id.tv_items_name);
                        defaultBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        defaultText.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
            });
        }
        /**
         * 继续添加其它的选项
         */
        View itemView = inflater.inflate(R.layout.item_tag_items, null);
        SupportMultipleScreensUtil.scale(itemView);
        final LinearLayout tag_bg;
        final TextView items_text2;
        items_text2 = itemView.findViewById(R.id.tv_items_name);
        tag_bg = itemView.findViewById(R.id.ll_tag_bg);
        items_text2.setText(dataBean.getValue());
        flContainer.addView(itemView);
        // Called after addView so child 0 exists; for the first tag that child is the "全部" view
        // added just above.
        updateTagStyle(this.flContainer, dataBean, tag_bg, items_text2);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag click dims "全部", whether it selects or deselects the tag.
                LinearLayout commonTagBg = (LinearLayout) flContainer.getChildAt(0).findViewById(R.id.ll_tag_bg);
                TextView commonTagText = (TextView) flContainer.getChildAt(0).findViewById(R.id.tv_items_name);
                commonTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                commonTagText.setTextColor(context.getResources().getColor(R.color.main_color));
                if (!dataBean.isSelected()) {//如果dataBean是未被选择的,则变成被选择状态
                    tag_bg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    items_text2.setTextColor(context.getResources().getColor(R.color.main_blue));
                    dataBean.setSelected(true);
                } else {//如果dataBean是被选择的，则变成未选择状态
                    tag_bg.setBackgroundResource(R.drawable.shape_tag_item_default);
                    items_text2.setTextColor(context.getResources().getColor(R.color.main_color));
                    dataBean.setSelected(false);
                    //遍历选择集合，判断是否全部为未选择状态
                    boolean allNotSelected = true;
                    for (int i = 0; i < tagList.size(); ++i) {
                        TagsBean.BodyBean.DataBean dataBean1 = tagList.get(i);
                        if (dataBean1.isSelected()) allNotSelected = false;
                    }
                    Log.i("TEST", "onClick: " + allNotSelected);
                    // Once the last selected tag is cleared, "全部" is lit again, so an empty choice
                    // reads as everything, matching what submit sends when nothing is selected.
                    if (allNotSelected) {
                        LinearLayout c_t_bg = (LinearLayout) flContainer.getChildAt(0).findViewById(R.id.ll_tag_bg);
                        TextView c_t_text = (TextView) flContainer.getChildAt(0).findViewById(R.id.tv_items_name);
                        c_t_bg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        c_t_text.setTextColor(context.getResources().getColor(R.color.main_blue));
                    }
                }
            }
        });
    }

    /**
     * Clears only the flags; resetTagStyles must follow to update the views.
     */
    private void clearSelection() {
        //将所有选项的状态改为未选择的
        for (int i = 0; i < tagList.size(); ++i) {
            tagList.get(i).setSelected(false);
        }
    }

    /**
     * Treats child 0 as "全部": it is highlighted and every tag view is dimmed, matching the cleared
     * flags.
     */
    private void resetTagStyles(FlowLayout flContainer) {
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            LinearLayout ll_tag_bg = flContainer.getChildAt(i).findViewById(R.id.ll_tag_bg);
            TextView tv_items_name = flContainer.getChildAt(i).findViewById(R.id.tv_items_name);
            if (i == 0) {
                ll_tag_bg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                tv_items_name.setTextColor(context.getResources().getColor(R.color.main_blue));
            } else {
                ll_tag_bg.setBackgroundResource(R.drawable.shape_tag_item_default);
                tv_items_name.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }

    /**
     * Appends each selected tag's id followed by a comma, e.g. ids 3 and 7 selected give "3,7,".
     */
    private void collectSelectedIds(ArrayList<TagsBean.BodyBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TagsBean.BodyBean.DataBean dataBean = list.get(i);
            if (dataBean.isSelected()){
                selectedIds.append(dataBean.getId()+",");
            }
        }
    }

    private void collectAllIds(){
        allIds = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            TagsBean.BodyBean.DataBean dataBean = tagList.get(i);
            allIds.append(dataBean.getId()+",");
        }
    }

    private void collectSelectedValues(ArrayList<TagsBean.BodyBean.DataBean> list){
        for (int i = 0; i < list.size(); i++) {
            TagsBean.BodyBean.DataBean dataBean = list.get(i);
            if (dataBean.isSelected()){
                selectedValues.append(dataBean.getValue()+",");
            }
        }
    }

    private void collectAllValues(){
        allValues = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            TagsBean.BodyBean.DataBean dataBean = tagList.get(i);
            allValues.append(dataBean.getValue()+",");
        }
    }

    /**
     * Drops the last character when the text is non-empty: "3,7," becomes "3,7", and "" stays "".
     * The builder itself is not changed.
     */
    private String trimTrailingComma(StringBuilder ids){
        String content = ids.toString();
        if (!TextUtils.isEmpty(ids.toString())){
            content = ids.toString().substring(0,ids.toString().length()-1);
        }
        return content;
    }

    /**
     * True when each tag's value appears among the saved entries, compared with equals. Extra or
     * repeated entries do not change the result, which is why the caller also compares the count.
     */
    private boolean containsAllValues(String[] selections){
        List<String> chosen = Arrays.asList(selections);
        for (int i = 0; i < tagList.size(); i++) {
            if (!chosen.contains(tagList.get(i).getValue())) return false;
        }
        return true;
    }

    /**
     * Needed before collecting, because the collectors append and would otherwise carry text over
     * from an earlier submit.
     */
    private void resetBuffers(){
        selectedIds = new StringBuilder();
        selectedValues = new StringBuilder();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_reset:
                // Returns the screen to the no-choice state, with every flag cleared and "全部"
                // highlighted.
                resetBuffers();
                clearSelection();
                resetTagStyles(flContainer);
                break;
            case R.id.btn_submit:
                resetBuffers();
                // Both lists are built for every type; each case then sends the one it needs.
                collectSelectedValues(tagList);
                collectSelectedIds(tagList);
                switch (investmentType){
                    case "industry":
                        // An empty selection sends every tag value, e.g. tags A and B give "A,B".
                        if (TextUtils.isEmpty(trimTrailingComma(selectedValues))){
                            collectAllValues();
                            EventBus.getDefault().post(new InvestmentClassEvent(trimTrailingComma(allValues)));
                        }else {
                            EventBus.getDefault().post(new InvestmentClassEvent(trimTrailingComma(selectedValues)));
                        }
                        finish();
                        break;
                    case "class":
                        // Class sends ids rather than values and falls back to every id.
                        if (TextUtils.isEmpty(trimTrailingComma(selectedIds))){
                            collectAllIds();
                            EventBus.getDefault().post(new InvestmentClassEvent(trimTrailingComma(allIds)));
                        }else {
                            EventBus.getDefault().post(new InvestmentClassEvent(trimTrailingComma(selectedIds)));
                        }
                        finish();
                        break;
                    // Favorite uses the same id lists but posts a different event type.
                    case "favorite":
                        if (TextUtils.isEmpty(trimTrailingComma(selectedIds))){
                            collectAllIds();
                            EventBus.getDefault().post(new InvestmentFavoriteEvent(trimTrailingComma(allIds)));
                        }else {
                            EventBus.getDefault().post(new InvestmentFavoriteEvent(trimTrailingComma(selectedIds)));
                        }
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 投资行业
     */
    public void loadIndustryTags(){
        // Fetches the industry tags; the callback fills tagList and restores the previous choice,
        // so the tag views appear only after the response arrives.
        HttpUtils.get()
                .url(HttpsApiUrl.url+"dictionary/IndustryTags/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(context, "加载失败");
                    }

                    @Override
                    public void onResponse(TagsBean result, int id, int status) {
                        List<TagsBean.BodyBean.DataBean> investmentFieldList = result.getBody().getData();
                        // A null or empty list returns before restore and leaves the container
                        // empty. Errors show a notice, and the screen then shows no tags.
                        if (investmentFieldList == null || investmentFieldList.size() == 0) return;
                        tagList.addAll(investmentFieldList);
                        restoreLastSelection();
                    }
                });
    }

    /**
     * 其它标签
     */
    public void loadOtherTags(){
        // Same flow against the other-tags endpoint; its error callback shows nothing.
        HttpUtils.get()
                .url(HttpsApiUrl.url+"dictionary/otherTags/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(TagsBean result, int id, int status) {
                        List<TagsBean.BodyBean.DataBean> investmentFieldList = result.getBody().getData();
                        if (investmentFieldList == null || investmentFieldList.size() == 0) return;
                        tagList.addAll(investmentFieldList);
                        restoreLastSelection();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the button listeners through the generated binding
        // class, after super.onCreate.
        ButterKnife.bind(this);
    }
}
