/*
 * Shows a summary of one project and lets the user rate it on three bars and send a text comment.
 * initView reads the project passed in the launching intent, fills the header views and up to
 * three tags, and links each rating bar to a text label showing its formatted score. Submit posts
 * the comment together with the first character of each score label and the stored user token,
 * then reacts to the server's status code. A text watcher keeps a live character count of the
 * comment.
 */
package com.peltario.mayiangel.activity.project;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.ProjectDetailBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ScoreFormatter;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.CircleTransform;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.widget.RatingBar;

/**
 * 项目评分
 */

public class ProjectMarkActivity extends CommonActivity implements TextWatcher {
    @BindView(R.id.tv_et_changing)
    TextView tvEtChanging;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.sl_view)
    ScrollView slView;
    @BindView(R.id.ll_tag_container)
    LinearLayout llTagContainer;
    @BindView(R.id.rab_new)
    RatingBar rabNew;
    @BindView(R.id.rab_team)
    RatingBar rabTeam;
    @BindView(R.id.rab_valuation)
    RatingBar rabValuation;
    @BindView(R.id.tv_new_grade)
    TextView tvNewGrade;
    @BindView(R.id.tv_team_grade)
    TextView tvTeamGrade;
    @BindView(R.id.tv_valuation_grade)
    TextView tvValuationGrade;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_pj_icon)
    ImageView ivPjIcon;
    @BindView(R.id.tv_pj_name)
    TextView tvPjName;
    @BindView(R.id.tv_pj_date)
    TextView tvPjDate;
    @BindView(R.id.tv_pj_status)
    TextView tvPjStatus;
    @BindView(R.id.tv_pj_description)
    TextView tvPjDescription;
    @BindView(R.id.tv_pj_location)
    TextView tvPjLocation;
    @BindView(R.id.tv_pj_money)
    TextView tvPjMoney;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    private Context context;
    /**
     * Set in initView from the intent and read later by submitComment for the project id, so a
     * submit before initView has run has no project to send.
     */
    private ProjectDetailBean.BodyBean.DataBean projectData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_mark;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "评价", true, false, "");
        etComment.addTextChangedListener(this);
        // The launching intent must carry extras holding a Serializable of exactly this bean type
        // under "project_data". Otherwise this line throws before any view is filled.
        projectData = (ProjectDetailBean.BodyBean.DataBean) getIntent().getExtras().getSerializable("project_data");
        showProject(projectData);
        bindRatingListeners();
        adjustForKeyboard(this, slView);
    }

    private void showProject(ProjectDetailBean.BodyBean.DataBean data) {
        ImageLoader.getInstance()
                .load(this, "http://file.example/" + data.getSmall_logo(),
                        ivPjIcon, R.drawable.ic_test_user_icon,
                        new CircleTransform(context));
        tvPjName.setText(data.getName());
        tvPjDescription.setText(data.getShort_sentence());
        // The creation time is multiplied by 1000 with a long literal, turning seconds into
        // milliseconds without int overflow. For example, 1500000000 becomes 1500000000000.
        tvPjDate.setText(DateUtils.getDateCustomStr(data.getCreate_time() * 1000L));
        tvPjLocation.setText(data.getCity());
        // Shows the amount in units of ten thousand (万). With an integer amount of 250000, this
        // displays "25万".
        tvPjMoney.setText(data.getMoney() / 10000 + "万");
        tvPjStatus.setText(data.getStatus());
        showTags(data.getInvest_direction());
    }

    private void bindRatingListeners() {
        rabNew.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                tvNewGrade.setText(ScoreFormatter.formatScore(rating));
            }
        });
        rabTeam.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                tvTeamGrade.setText(ScoreFormatter.formatScore(rating));
            }
        });
        rabValuation.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                tvValuationGrade.setText(ScoreFormatter.formatScore(rating));
            }
        });
    }

    private void showTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            // The character class splits on any of ';', '|' or ','. The '|' inside the brackets is
            // literal. For example, "A;B,C|D" yields A, B, C and D.
            String[] realTags = tags.split("[;|,]");
            for (int i = 0; i < realTags.length; i++) {
                // Stops at index 3, so at most three tags are shown. For the four tags above, only
                // A, B and C are added. A null or empty string adds none.
                if (i != 3) {
                    // Inflated with no parent and then scaled for the screen before it is added to
                    // the container.
                    View tagView = LayoutInflater.from(context).inflate(R.layout.layout_project_tag, null);
                    SupportMultipleScreensUtil.scale(tagView);
                    TextView tvTagName = tagView.findViewById(R.id.tv_tags_name);
                    tvTagName.setText(realTags[i]);
                    llTagContainer.addView(tagView);
                } else {
                    break;
                }

            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.btn_reset})
    public void onClick(View view) {
        // The base class handles the click first; only the two buttons bound here are acted on
        // below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                submitComment(etComment.getText().toString());
                break;
            case R.id.btn_reset:
                // Clearing the text fires afterTextChanged, so the character counter drops back to
                // 0.
                etComment.setText("");
                break;
        }
    }

    /**
     * Posts the project id, comment text, three scores and the token to the comment/rank endpoint.
     * Network failures only show a failure toast and leave the screen open.
     */
    private void submitComment(String content) {
        HttpUtils.post().url(HttpsApiUrl.url + "comment/rank/")
                .addParams("project_id", String.valueOf(projectData.getId()))
                .addParams("content", content)
                .addParams("cx", tvNewGrade.getText().toString().substring(0, 1))
                .addParams("td", tvTeamGrade.getText().toString().substring(0, 1))
                .addParams("gz", tvValuationGrade.getText().toString().substring(0, 1))
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build().execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                ToastUtils.show(context, "评价失败");
            }

            @Override
            public void onResponse(PublicHeadBean response, int id, int status) {
                // Status "0" means success, so the screen closes. "402001" asks the user to log
                // in. Any other code shows the server's own status message.
                if ("0".equals(response.getHead().get_statuscode())) {
                    ToastUtils.show(context, "评价成功");
                    finish();
                } else if ("402001".equals(response.getHead().get_statuscode())) {
                    ToastUtils.show(context, "需要登录");
                } else {
                    ToastUtils.show(context, response.getHead().get_statusmsg());
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the comment's current length in characters, updated after every edit.
        tvEtChanging.setText(String.valueOf(s.toString().length()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
