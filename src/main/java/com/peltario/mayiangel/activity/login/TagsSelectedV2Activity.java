/*
 * Lets the user pick interest tags from eight groups, then either submits them to the server or
 * hands them back to the caller. initData downloads the tag dictionary, fills tagList and adds one
 * chip per tag to its group's FlowLayout, with a "全部" chip placed ahead of any tag whose skey is
 * "1". Chip listeners keep each tag's selected flag and chip colours in step. Ensure turns the
 * selected flags into one comma-separated key string per group: for type "login" they are posted
 * with the intent's names and token, for "register" they are returned through setResult. Reset
 * clears every flag and restores the initial highlighting.
 */
package com.peltario.mayiangel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.bean.TagsBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagsSelectedV2Activity extends CommonActivity {
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    @BindView(R.id.btn_reset)
    TextView btnReset;

    /**
     * "login" or "register" decides what Ensure does after rebuilding the key strings; with any
     * other value Ensure stops after the rebuild.
     */
    private String type;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Every tag from the server, in response order. A chip's position here (temp in addTagItem) is
     * how its listeners reach the tag's selected flag, and Ensure and Reset treat these flags as
     * the record of what is selected.
     */
    private ArrayList<TagsBean.BodyBean.DataBean> tagList;

    @BindView(R.id.fl_ProjectCity)
    FlowLayout flProjectCity;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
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

    /**
     * One buffer per group, each skey followed by a comma, e.g. "3,5,". They are rebuilt from
     * tagList on every Ensure and read through joinKeys.
     */
    private StringBuilder cityKeys;
    private StringBuilder ageKeys;
    private StringBuilder educationKeys;
    private StringBuilder workKeys;
    private StringBuilder processKeys;
    private StringBuilder moneyKeys;
    private StringBuilder otherKeys;
    private StringBuilder industryKeys;

    private String realName;
    private String nickName;
    /**
     * Starts as "" so the POST in submitProfile still sends a _token value when the intent carries
     * no register_token.
     */
    private String registerToken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tags_seletced_v2;
    }

    @Override
    protected void initView() {
        context = this;
        cityKeys = new StringBuilder();
        ageKeys = new StringBuilder();
        educationKeys = new StringBuilder();
        workKeys = new StringBuilder();
        processKeys = new StringBuilder();
        moneyKeys = new StringBuilder();
        otherKeys = new StringBuilder();
        industryKeys = new StringBuilder();

        //用于全部的判断
        tagList = new ArrayList<>();

        inflater = LayoutInflater.from(context);
        Intent intent = getIntent();
        // The "type" extra is required, because a switch on a null String throws
        // NullPointerException.
        type = intent.getStringExtra("type");
        switch (type) {
            case "login":
                // This local shadows the field, and the field is overwritten only when the extra
                // is present, so otherwise it keeps "". The names are read only for "login"; for
                // "register" they stay null and submitProfile turns them into "".
                String registerToken = intent.getStringExtra("register_token");
                realName = intent.getStringExtra("real_name");
                nickName = intent.getStringExtra("nick_name");
                if (registerToken != null) {
                    this.registerToken = registerToken;
                }
                break;
            case "register":
                break;
            default:
                break;
        }
        setupTitleBar(true, "选择您感兴趣的项目类型", false, false, "");
    }

    @Override
    protected void initData() {
        // The chips appear only when the asynchronous download completes. Until then tagList is
        // empty, and Ensure produces "" for every group.
        loadTags();
    }

    @Override
    @OnClick({R.id.btn_ensure, R.id.btn_reset})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ensure:
                //清空内容
                cityKeys = new StringBuilder();
                ageKeys = new StringBuilder();
                educationKeys = new StringBuilder();
                workKeys = new StringBuilder();
                processKeys = new StringBuilder();
                moneyKeys = new StringBuilder();
                otherKeys = new StringBuilder();
                industryKeys = new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    TagsBean.BodyBean.DataBean tag = tagList.get(i);
                    // Only flags set by tapping a tag chip count. The "全部" chip has no entry in
                    // tagList, so choosing it adds nothing and leaves that group's string empty.
                    if (tag.isSelected()) {
                        // A tag whose group matches none of the eight names is never sent.
                        switch (tag.getGroup()) {
                            case "ProjectCity":
                                cityKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectAge":
                                ageKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectEducation":
                                educationKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectWork":
                                workKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectProcess":
                                processKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectMoney":
                                moneyKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectOther":
                                otherKeys.append(tag.getSkey() + ",");
                                break;
                            case "ProjectIndustry":
                                industryKeys.append(tag.getSkey() + ",");
                                break;
                        }
                    }
                }
                switch (type) {
                    case "login":
                        submitProfile();
                        break;
                    case "register":
                        //设置返回数据
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        // joinKeys strips the final comma, so selections "3" and "5" in
                        // ProjectCity become "3,5", and an untouched group becomes "".
                        bundle.putString("ProjectCity", joinKeys(cityKeys));
                        bundle.putString("ProjectAge", joinKeys(ageKeys));
                        bundle.putString("ProjectEducation", joinKeys(educationKeys));
                        bundle.putString("ProjectWork", joinKeys(workKeys));
                        bundle.putString("ProjectProcess", joinKeys(processKeys));
                        bundle.putString("ProjectMoney", joinKeys(moneyKeys));
                        bundle.putString("ProjectOther", joinKeys(otherKeys));
                        bundle.putString("ProjectIndustry", joinKeys(industryKeys));

                        intent.putExtras(bundle);
                        // The caller has to check for result code 2, not RESULT_OK, before the
                        // activity closes.
                        setResult(2, intent);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_reset:
                //清空内容
                cityKeys = new StringBuilder();
                ageKeys = new StringBuilder();
                educationKeys = new StringBuilder();
                workKeys = new StringBuilder();
                processKeys = new StringBuilder();
                moneyKeys = new StringBuilder();
                otherKeys = new StringBuilder();
                industryKeys = new StringBuilder();
                //更改选中标识
                for (int i = 0; i < tagList.size(); i++) {
                    tagList.get(i).setSelected(false);
                }
                //恢复样式
                for (int i = 0; i < flProjectCity.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectCity.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectCity.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectAge.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectAge.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectAge.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectEducation.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectEducation.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectEducation.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectWork.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectWork.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectWork.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectProcess.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectProcess.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectProcess.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectMoney.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectMoney.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectMoney.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectOther.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectOther.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectOther.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                for (int i = 0; i < flProjectIndustry.getChildCount(); i++) {
                    LinearLayout llTagBg = flProjectIndustry.getChildAt(i).findViewById(R.id.ll_tag_bg);
                    TextView tvItemsName = flProjectIndustry.getChildAt(i).findViewById(R.id.tv_items_name);
                    if (i == 0) {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    } else {
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                break;
            default:
                break;
        }
    }

    // Drops the trailing comma, or returns "" when nothing was appended
    private String joinKeys(StringBuilder keys) {
        return !TextUtils.isEmpty(keys.toString()) ? keys.toString().substring(0, keys.toString().length() - 1) : "";
    }

    /**
     * Fetches the tag dictionary with a GET to dictionary/project/ and builds the chips from the
     * reply. A failed request is ignored, which leaves every group without chips.
     */
    private void loadTags() {
        HttpUtils
                .get()
                .url(HttpsApiUrl.url + "dictionary/project/")
                .build()
                .execute(new JsonCallback<TagsBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                    }

                    @Override
                    public void onResponse(TagsBean response, int id, int status) {
                        // Only a null data list is checked. In that case no chips are built and no
                        // highlighting runs.
                        List<TagsBean.BodyBean.DataBean> data = response.getBody().getData();
                        if (data != null) {
                            //放入总的list中
                            tagList.addAll(data);
                            for (int i = 0; i < data.size(); i++) {
                                // Reading from tagList rather than data gives the same tag only
                                // because tagList was empty before addAll. Index i is then the
                                // tag's position in tagList, which the chip listeners rely on.
                                TagsBean.BodyBean.DataBean tag = tagList.get(i);
                                //循环加入
                                switch (tag.getGroup()) {
                                    case "ProjectCity":
                                        addTagItem(tag, flProjectCity, i);
                                        break;
                                    case "ProjectAge":
                                        addTagItem(tag, flProjectAge, i);
                                        break;
                                    case "ProjectEducation":
                                        addTagItem(tag, flProjectEducation, i);
                                        break;
                                    case "ProjectWork":
                                        addTagItem(tag, flProjectWork, i);
                                        break;
                                    case "ProjectProcess":
                                        addTagItem(tag, flProjectProcess, i);
                                        break;
                                    case "ProjectMoney":
                                        addTagItem(tag, flProjectMoney, i);
                                        break;
                                    case "ProjectOther":
                                        addTagItem(tag, flProjectOther, i);
                                        break;
                                    case "ProjectIndustry":
                                        addTagItem(tag, flProjectIndustry, i);
                                        break;
                                }
                            }
                            //更改所有第一个项目的颜色
                            highlightFirstTag(flProjectCity);
                            highlightFirstTag(flProjectAge);
                            highlightFirstTag(flProjectEducation);
                            highlightFirstTag(flProjectWork);
                            highlightFirstTag(flProjectProcess);
                            highlightFirstTag(flProjectMoney);
                            highlightFirstTag(flProjectOther);
                            highlightFirstTag(flProjectIndustry);
                        }
                    }
                });
    }

    /**
     * Paints child 0 as selected, matching the starting state in which no tag flag is set. The
     * layout must hold at least one child, since getChildAt(0) returns null otherwise.
     */
    private void highlightFirstTag(FlowLayout flowLayout) {
        LinearLayout llTagBg = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
        TextView tvItemsName = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
    }


    /**
     * Set and cleared within a single addTagItem call. It only carries the skey "1" check down to
     * the "全部" insertion.
     */
    private boolean isAdd;

    /**
     * Adds the chip for one tag. When the tag's skey is "1" it first adds a "全部" chip ahead of it.
     * i is the tag's index in tagList. Both listeners find chips by their position in the layout,
     * so they need the "全部" chip at child 0 and the group's tags lying next to each other in
     * tagList.
     */
    private void addTagItem(TagsBean.BodyBean.DataBean tag, FlowLayout flowLayout, int i) {
        final int temp = i;
        //添加全部
        if (tag.getSkey().equals("1")) {
            isAdd = true;
        }
        if (isAdd) {
            // Inflated without a parent, so layout_ attributes on the item's root view are not
            // applied.
            View item_tag_items = LayoutInflater.from(context).inflate(R.layout.item_tag_items, null);
            SupportMultipleScreensUtil.scale(item_tag_items);
            LinearLayout llTagBg = item_tag_items.findViewById(R.id.ll_tag_bg);
            TextView tvItemsName = item_tag_items.findViewById(R.id.tv_items_name);
            tvItemsName.setText("全部");
            isAdd = false;
            flowLayout.addView(item_tag_items);
            item_tag_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout all_llTagBg = llTagBg;
                    TextView all_tvItemsName = tvItemsName;
                    // Clears the flags of this group's tags, which must occupy tagList from temp
                    // onward. The count is the layout's children minus the "全部" chip, read at
                    // click time when every chip exists. Example: tags at indices 4, 5 and 6 give
                    // four children, so i runs 4, 5, 6.
                    for (int i = temp; i < temp + flowLayout.getChildCount() - 1; i++) {
                        tagList.get(i).setSelected(false);
                    }
                    all_llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    all_tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    //被点击后,非全部全取消
                    for (int i = 1; i < flowLayout.getChildCount(); i++) {
                        LinearLayout llTagBg = flowLayout.getChildAt(i).findViewById(R.id.ll_tag_bg);
                        TextView tvItemsName = flowLayout.getChildAt(i).findViewById(R.id.tv_items_name);
                        llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                        tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
            });
        }
        View item_tag_items = LayoutInflater.from(context).inflate(R.layout.item_tag_items, null);
        SupportMultipleScreensUtil.scale(item_tag_items);
        LinearLayout llTagBg = item_tag_items.findViewById(R.id.ll_tag_bg);
        TextView tvItemsName = item_tag_items.findViewById(R.id.tv_items_name);
        tvItemsName.setText(tag.getValue());
        flowLayout.addView(item_tag_items);
        item_tag_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout all_llTagBg = llTagBg;
                TextView all_tvItemsName = tvItemsName;
                //非初始
                LinearLayout li1 = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                TextView tv1 = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                // Any tap on a regular chip first turns the "全部" chip at child 0 grey. It is
                // repainted below only if this tap leaves the group with nothing selected.
                li1.setBackgroundResource(R.drawable.shape_tag_item_default);
                tv1.setTextColor(context.getResources().getColor(R.color.main_color));
                Log.i("TEST", "onClick: " + temp + " " + tag.isSelected());
                if (!tag.isSelected()) {
                    all_llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                    all_tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    //更改选中状态
                    tag.setSelected(true);
                } else {
                    //是否全否,如果是,按钮一定选中
                    boolean allClear = true;
                    // Scans all of tagList but counts only other tags of the same group, skipping
                    // index temp. Example: with two city tags selected, deselecting one leaves
                    // allClear false and "全部" stays grey.
                    for (int i = 0; i < tagList.size(); i++) {
                        TagsBean.BodyBean.DataBean tempTag = tagList.get(i);
                        if (i != temp && tag.getGroup().equals(tempTag.getGroup())) {
                            //如果有其它选中,则为false
                            if (tempTag.isSelected()) {
                                allClear = false;
                            }
                        }
                    }
                    Log.i("TESTT", "onClick: " + allClear);
                    if (allClear) {
                        LinearLayout all_all_llTagBg = flowLayout.getChildAt(0).findViewById(R.id.ll_tag_bg);
                        TextView all_all_tvItemsName = flowLayout.getChildAt(0).findViewById(R.id.tv_items_name);
                        all_all_llTagBg.setBackgroundResource(R.drawable.shape_tag_item_selected);
                        all_all_tvItemsName.setTextColor(context.getResources().getColor(R.color.main_blue));
                    }
                    all_llTagBg.setBackgroundResource(R.drawable.shape_tag_item_default);
                    all_tvItemsName.setTextColor(context.getResources().getColor(R.color.main_color));
                    //更改选中状态
                    tag.setSelected(false);
                }
            }
        });
    }

    /**
     * Posts the names, token and per-group keys to login/detail/ with usertype "1". It runs only
     * for type "login", after onClick has rebuilt the key buffers. Status code "0" sends the user
     * to LoginActivity and closes this screen. Any other code shows the server's message and keeps
     * the selections for another try.
     */
    private void submitProfile() {
        String real_name = "";
        // Null or empty names become "" so each parameter gets a non-null String.
        if (!TextUtils.isEmpty(realName)) {
            real_name = realName;
        }
        String nick_name = "";
        if (!TextUtils.isEmpty(nickName)) {
            nick_name = nickName;
        }
        Log.i("SSS", "setIvInvestorDetail: " + real_name);
        Log.i("SSS", "setIvInvestorDetail: " + nick_name);
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "login/detail/")
                .addParams("_token", registerToken)
                .addParams("real_name", real_name)
                .addParams("nick_name", nick_name)
                .addParams("usertype", String.valueOf(1))
                .addParams("ProjectCity", joinKeys(cityKeys))
                .addParams("ProjectAge", joinKeys(ageKeys))
                .addParams("ProjectEducation", joinKeys(educationKeys))
                .addParams("ProjectWork", joinKeys(workKeys))
                .addParams("ProjectProcess", joinKeys(processKeys))
                .addParams("ProjectMoney", joinKeys(moneyKeys))
                .addParams("ProjectOther", joinKeys(otherKeys))
                .addParams("ProjectIndustry", joinKeys(industryKeys))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // A network or parsing failure only shows a toast, and the screen stays
                        // open.
                        ToastUtils.show(context, "设置失败，请重试");
                    }

                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        if ("0".equals(response.getHead().get_statuscode())) {
                            ToastUtils.show(context, "设置成功，请重新登录");
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(context, response.getHead().get_statusmsg());
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields and the Ensure and
        // Reset click handling exist only from this point.
        ButterKnife.bind(this);
    }
}
