/*
 * Lets a newly registered user pick industry tags as investment directions, then submits them and
 * moves on to the main screen. initData reads user_id, real_name and nick_name from the Intent and
 * loads tags from dictionary/IndustryTags/. Each tag becomes a view in the FlowLayout, with an
 * extra "all" view placed just before a tag whose key is "1". Tag taps toggle the selected flag on
 * the shared tags list, which the done button turns into a comma-separated direction.
 * submitDirection posts the profile, loadUserInfo fetches member/info/ and stores it in
 * preferences, and jumpToMain decides whether to open MainActivity.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectInvestmentDirectionActivity extends CommonActivity {

    @BindView(R.id.fl_investment_direction)
    FlowLayout flInvestmentDirection;
    @BindView(R.id.btn_done)
    Button btnDone;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Rebuilt by collectSelected on each done click; holds every selected tag value followed by a
     * comma.
     */
    private StringBuilder selectedNames;
    /**
     * Filled by collectAllNames with every tag value, each followed by a comma.
     */
    private StringBuilder allNames;
    /**
     * Holds the tags in the order their views were added; each bean's selected flag is the
     * selection read at submit time.
     */
    private ArrayList<TagsBean.BodyBean.DataBean> tags;
    /**
     * Set by addTagView when a tag's key is "1" and cleared as soon as the all view is inserted.
     */
    private boolean allTagPending;
    private String realName;
    private String nickName;
    /**
     * Falls back to 0 when the Intent carries no user_id.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_investment_direction;
    }

    @Override
    protected void initView() {
        context = this;
        tags = new ArrayList<>();
        selectedNames = new StringBuilder();
        allNames = new StringBuilder();
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("user_id", 0);
        realName = intent.getStringExtra("real_name");
        nickName = intent.getStringExtra("nick_name");
        //加载行业标签
        loadTags();
    }

    @OnClick(R.id.btn_done)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_done:
                // Example: with tags A and C selected, selectedNames becomes "A,C," and
                // trimTrailingComma yields "A,C", which is submitted; with nothing selected the
                // trimmed string is empty and direction "" is sent.
                collectSelected(tags);
                if (TextUtils.isEmpty(trimTrailingComma(selectedNames))) {
                    collectAllNames();
                    submitDirection("");
                } else {
                    submitDirection(trimTrailingComma(selectedNames));
                }
                break;
        }
    }

    /*
        加载行业标签
     */
    public void loadTags() {
        HttpUtils.get()
                .url(HttpsApiUrl.url + "dictionary/IndustryTags/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(TagsBean result, int id, int status) {
                        List<TagsBean.BodyBean.DataBean> data = result.getBody().getData();
                        // Null or empty data returns before any view is added, leaving the
                        // FlowLayout without children.
                        if (null == data || data.size() == 0)
                            return;
                        // When the all view comes first, child i+1 of the FlowLayout is the view
                        // for tags[i], because the all view shifts the rest by one.
                        tags.addAll(data);
                        for (int i = 0; i < tags.size(); i++) {
                            addTagView(i, tags.get(i), flInvestmentDirection);
                            // Runs after each addTagView, so child 0 exists by the first call and
                            // is repainted in the selected style each time.
                            selectAllTag(flInvestmentDirection);
                        }
                    }
                });
    }

    /**
     * 提交行业标签
     */
    private void submitDirection(String direction) {
        // The body carries the id and names from the Intent, fixed classType 6 and enterpriserType
        // 1, and the direction string.
        JSONObject object = new JSONObject();
        try {
            object.put("id", userId);
            object.put("realName", realName);
            object.put("nickName", nickName);
            object.put("classType", 6);
            object.put("enterpriserType", 1);
            object.put("direction", direction);

            // Posted as a JSON body to HttpApiUrl.url, whereas the tag list comes from
            // HttpsApiUrl.url.
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/register/detail/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "提交失败，请重试");
                        }

                        @Override
                        public void onResponse(String result, int id, int status) {
                            // Any response that reaches onResponse leads to loadUserInfo; its
                            // content is not inspected here.
                            loadUserInfo(userId);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"id": userId} to member/info/. A null data object returns without storing anything or
     * navigating.
     */
    private void loadUserInfo(int userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", userId);

            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/info/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            ToastUtils.show(context, "获取用户信息失败，请重试");
                        }

                        @Override
                        public void onResponse(NewUserInfoBean result, int id, int status) {
                            NewUserInfoBean.DataBean data = result.getData();
                            if (data == null) {
                                return;
                            }
                            // Preferences are written before jumpToMain; an exception in any call
                            // stops the remaining writes and the navigation.
                            try {
                                PreferenceUtils.setString(context, "investment_direction", data.getDirection());
                                PreferenceUtils.setInt(context, "user_id", data.getId());
                                PreferenceUtils.setString(context, "real_name", data.getRealName());
                                PreferenceUtils.setString(context, "nick_name", data.getNickName());
                                PreferenceUtils.setString(context, "user_phone", data.getPhone());

                                int classType = data.getClassType();
                                int enterpriserType = data.getEnterpriserType();
                                jumpToMain(classType, enterpriserType);
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Worked cases: classType 1 with enterpriserType 1 writes nothing and stays here;
     * enterpriserType 2 stores user_type 2 and entrepreneur_status false; classType 6 with another
     * enterpriserType stores user_type 1 and investor_Status false; any other pair opens
     * MainActivity without writing those keys.
     */
    private void jumpToMain(int classType, int enterpriserType) {
        if (classType != 1 || enterpriserType != 1) {
            if (enterpriserType == 2) {
                PreferenceUtils.setInt(context, "user_type", 2);
                PreferenceUtils.setBoolean(context, "entrepreneur_status", false);
            } else if (classType == 6) {
                PreferenceUtils.setInt(context, "user_type", 1);
                PreferenceUtils.setBoolean(context, "investor_Status", false);
            }
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 添加标签
     */
    private void addTagView(final int position, final TagsBean.BodyBean.DataBean bean, final FlowLayout flowLayout) {
        // Each tag whose key is "1" gets an all view inserted right before its own view.
        if (bean.getSkey().equals("1"))
            allTagPending = true;

        if (allTagPending) {
            View allTagView = inflater.inflate(R.layout.item_register_all_investment_direction, null);
            SupportMultipleScreensUtil.scale(allTagView);
            final LinearLayout allBg = allTagView.findViewById(R.id.ll_tag_bg);
            final TextView allName = allTagView.findViewById(R.id.tv_items_name);
            allName.setText("全部");
            allTagPending = false;
            flowLayout.addView(allTagView);
            allTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With one all view, childCount - 1 equals the number of tags; for example 5
                    // tags and 6 children clear flags on indices 0 to 4.
                    for (int i = 0, count = 0 + flowLayout.getChildCount(); i < count - 1; i++) {
                        tags.get(i).setSelected(false);
                    }
                    allBg.setBackgroundResource(R.drawable.shape_register_all_investment_direction_selected);
                    allName.setTextColor(context.getResources().getColor(R.color.white));
                    // Starting at 1 skips child 0, the all view when it comes first, which was
                    // just painted as selected.
                    for (int i = 1; i < flowLayout.getChildCount(); i++) {
                        LinearLayout bg = flowLayout.getChildAt(i).findViewById(R.id.ll_tag_bg);
                        TextView name = flowLayout.getChildAt(i).findViewById(R.id.tv_items_name);
                        bg.setBackgroundResource(R.drawable.shape_register_investment_direction_default);
                        name.setTextColor(context.getResources().getColor(R.color.tags_green));
                    }
                }
            });
        }

        View view = inflater.inflate(R.layout.item_register_investment_direction, null);
        SupportMultipleScreensUtil.scale(view);
        final LinearLayout tagBg = view.findViewById(R.id.ll_tag_bg);
        final TextView tagName = view.findViewById(R.id.tv_items_name);
        tagName.setText(bean.getValue());

        // Positions 1, 4, 7 and so on get a 57 px bottom margin on a copy of the background's
        // params; positions 0, 2, 3 and 5 keep the layout's defaults.
        if (position % 3 == 1) {
            LinearLayout.LayoutParams param = null;
            param = new LinearLayout.LayoutParams(tagBg.getLayoutParams());
            param.setMargins(0, 0, 0, 57);
            tagBg.setLayoutParams(param);
        }
        flowLayout.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tag click first repaints child 0 in the all-unselected style, then toggles
                // this tag.
                LinearLayout bg = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                TextView name = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                bg.setBackgroundResource(R.drawable.shape_register_all_investment_direction_default);
                name.setTextColor(context.getResources().getColor(R.color.tags_orange));
                // bean is captured per view, so the toggle updates the matching entry in tags that
                // collectSelected later reads.
                if (!bean.isSelected()) {
                    tagBg.setBackgroundResource(R.drawable.shape_register_investment_direction_selected);
                    tagName.setTextColor(context.getResources().getColor(R.color.white));
                    bean.setSelected(true);
                } else {
                    tagBg.setBackgroundResource(R.drawable.shape_register_investment_direction_default);
                    tagName.setTextColor(context.getResources().getColor(R.color.tags_green));
                    bean.setSelected(false);
                    // When the last selected tag is cleared, child 0 is painted as selected again;
                    // selecting a tag never changes the other tags.
                    boolean hasSelectedChild = false;
                    //取消选中时要判断如果没有一个选中，则默认选中"全部“
                    for (int j = 0; j < tags.size(); j++) {
                        TagsBean.BodyBean.DataBean bean = tags.get(j);
                        if (bean.isSelected()) {
                            hasSelectedChild = true;
                            break;
                        }
                    }
                    if (!hasSelectedChild) {
                        LinearLayout allTagBg = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                        TextView allTagName = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                        allTagBg.setBackgroundResource(R.drawable.shape_register_all_investment_direction_selected);
                        allTagName.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        });
    }

    /*
        显示选中全部
     */
    private void selectAllTag(FlowLayout flowLayout) {
        // Changes only how child 0 looks; no selected flags are touched.
        LinearLayout bg = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
        TextView name = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
        bg.setBackgroundResource(R.drawable.shape_register_all_investment_direction_selected);
        name.setTextColor(context.getResources().getColor(R.color.white));
    }

    /*
        收集选中的标签
     */
    private void collectSelected(ArrayList<TagsBean.BodyBean.DataBean> tags) {
        // A fresh builder per call keeps repeated done clicks from piling up names.
        selectedNames = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            TagsBean.BodyBean.DataBean bean = tags.get(i);
            if (bean.isSelected()) {
                selectedNames.append(bean.getValue() + ",");
            }
        }
    }

    /*
        去掉字符串末尾的逗号
     */
    private String trimTrailingComma(StringBuilder sb) {
        // Drops the last character whatever it is: "A,B," gives "A,B", and an empty builder gives
        // "".
        String temp = "";
        if (!TextUtils.isEmpty(sb.toString())) {
            temp = sb.toString().substring(0, sb.toString().length() - 1);
        }
        return temp;
    }

    /**
     * 全部加入
     */
    private void collectAllNames() {
        // Example: tags A, B and C give "A,B,C,".
        allNames = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            TagsBean.BodyBean.DataBean bean = tags.get(i);
            allNames.append(bean.getValue() + ",");
        }
    }
}
