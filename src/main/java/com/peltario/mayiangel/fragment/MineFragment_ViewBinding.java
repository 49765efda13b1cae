/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * twenty of them in the fragment's fields, and attaches a click listener to twenty-six views.
 * Every one of those listeners forwards the click to the fragment's single onClick(View). Each
 * clickable view is also kept in a field of this object so unbind() can detach its listener later.
 * Call order: construct once against the fragment's root view, then call unbind() once when that
 * view goes away; a second unbind() throws. Views that only show data, such as the count labels,
 * get a fragment field but no listener.
 */
package com.peltario.mayiangel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. It is set to null by unbind(), which is how a repeated
     * unbind() is detected.
     */
    private MineFragment target;

    /**
     * Every clickable view is held here, apart from the fragment's fields, because eighteen of
     * them have no fragment field at all and unbind() still needs a reference to remove their
     * listeners. Eight views (user icon, name, position, edit icon, fans, like-up, system message,
     * share) appear both here and in the fragment.
     */
    private View userIconView;
    private View userNameView;
    private View userPositionView;
    private View editUserDetailView;
    private View fansView;
    private View likeUpView;
    private View systemMessageView;
    private View shareView;
    private View followView;
    private View commentView;
    private View createProjectView;
    private View releasedProjectsView;
    private View riskTipsView;
    private View aboutUsView;
    private View connectUsView;
    private View userFeedbackView;
    private View mineSetting1View;
    private View mineSetting2View;
    private View followedProjectsView;
    private View goAuthenticationView;
    private View goCreditView;
    private View myInvestmentView;
    private View createInvestmentTeamView;
    private View myCreateInvestmentGroupView;
    private View myJoinInvestmentGroupView;
    private View goLoginView;

    /**
     * Must run on the main thread, as UiThread marks. Every lookup goes through source, so source
     * must be the inflated root that contains all these ids. If any one is missing,
     * Utils.findRequiredView throws, and nothing after that point is bound.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused by every block below. Each block overwrites it, so its value is
        // copied into its own field before the next lookup.
        View view;
        // The description string only feeds the exception message when the id is missing, naming
        // both the field and the method that needed it. Editing it changes nothing else.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        // castView checks the found view is an ImageView and fails with a similar descriptive
        // error if the layout declares some other widget type for this id.
        target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        userIconView = view;
        // The debouncing listener passes the first click and drops further clicks that arrive
        // before it re-enables itself. A fast double tap on the icon therefore calls onClick once
        // rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twenty-six listeners call this same method. The fragment must tell the
                // sources apart by v.getId(), so every id bound here needs a matching case there
                // or its click does nothing.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_position, "field 'tvUserPosition' and method 'onClick'");
        target.tvUserPosition = Utils.castView(view, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
        userPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_user_detail, "field 'ivEditUserDetail' and method 'onClick'");
        target.ivEditUserDetail = Utils.castView(view, R.id.iv_edit_user_detail, "field 'ivEditUserDetail'", ImageView.class);
        editUserDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one call. They get no listener and no field in
        // this object, so unbind() only has to clear the fragment's field for them.
        target.ivAuthenticator = Utils.findRequiredViewAsType(source, R.id.iv_authenticator, "field 'ivAuthenticator'", ImageView.class);
        target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLikeUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_up_number, "field 'tvLikeUpNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_like_up, "field 'llLikeUp' and method 'onClick'");
        target.llLikeUp = Utils.castView(view, R.id.ll_like_up, "field 'llLikeUp'", LinearLayout.class);
        likeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'llSystemMessage' and method 'onClick'");
        target.llSystemMessage = Utils.castView(view, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
        systemMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Containers bound only as fields, with no click handling. Each lookup is still required,
        // so dropping any of these ids from the layout makes the constructor throw.
        target.llShowNumber = Utils.findRequiredViewAsType(source, R.id.ll_show_number, "field 'llShowNumber'", LinearLayout.class);
        target.llSectionCyz = Utils.findRequiredViewAsType(source, R.id.ll_section_cyz, "field 'llSectionCyz'", LinearLayout.class);
        target.llSectionTzr = Utils.findRequiredViewAsType(source, R.id.ll_section_tzr, "field 'llSectionTzr'", LinearLayout.class);
        target.llLoginedUser = Utils.findRequiredViewAsType(source, R.id.ll_logined_user, "field 'llLoginedUser'", LinearLayout.class);
        target.llVerifiedInvestorContent = Utils.findRequiredViewAsType(source, R.id.ll_verified_investor_content, "field 'llVerifiedInvestorContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both top layouts are looked up unconditionally, so the layout file must contain both ids
        // even if only one is visible at a time.
        target.rlTouristTop = Utils.findRequiredViewAsType(source, R.id.rl_tourist_top, "field 'rlTouristTop'", RelativeLayout.class);
        target.rlNotTouristTop = Utils.findRequiredViewAsType(source, R.id.rl_not_tourist_top, "field 'rlNotTouristTop'", RelativeLayout.class);
        // From here on, views are bound for clicks only. The fragment has no field for them, so
        // the field in this object is the sole reference unbind() can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_project, "method 'onClick'");
        createProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_released_projects, "method 'onClick'");
        releasedProjectsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_risk_tips, "method 'onClick'");
        riskTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_connect_us, "method 'onClick'");
        connectUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_feedback, "method 'onClick'");
        userFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Two separate settings icons are both routed to the same onClick. The fragment receives
        // different ids for them, so it can treat them alike or differently.
        view = Utils.findRequiredView(source, R.id.iv_mine_setting1, "method 'onClick'");
        mineSetting1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_setting2, "method 'onClick'");
        mineSetting2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_followed_projects, "method 'onClick'");
        followedProjectsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_authentication, "method 'onClick'");
        goAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_credit, "method 'onClick'");
        goCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_investment, "method 'onClick'");
        myInvestmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_investment_team, "method 'onClick'");
        createInvestmentTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_create_investment_group, "method 'onClick'");
        myCreateInvestmentGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_join_investment_group, "method 'onClick'");
        myJoinInvestmentGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last binding. A new clickable view needs its own field above, a block like this one, and
        // a matching pair of lines in unbind(); otherwise its listener stays attached after
        // teardown.
        view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onClick'");
        goLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides this method to call it, so the clearing below
     * always runs.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the remaining steps still
        // reach the fragment.
        MineFragment target = this.target;
        // Target is null only after an earlier unbind(), so a second call fails here instead of
        // hitting null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to views of a layout that is going
        // away. The fragment must not touch these fields again until a new binding is made.
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserPosition = null;
        target.ivEditUserDetail = null;
        target.ivAuthenticator = null;
        target.tvFollowNumber = null;
        target.tvCommentNumber = null;
        target.tvFansNumber = null;
        target.llFans = null;
        target.tvLikeUpNumber = null;
        target.llLikeUp = null;
        target.llSystemMessage = null;
        target.llShowNumber = null;
        target.llSectionCyz = null;
        target.llSectionTzr = null;
        target.llLoginedUser = null;
        target.llVerifiedInvestorContent = null;
        target.llShare = null;
        target.rlTouristTop = null;
        target.rlNotTouristTop = null;

        // Each listener is removed before its field is cleared. The anonymous listeners capture
        // the fragment, so leaving them on the views would keep the fragment reachable through
        // them.
        userIconView.setOnClickListener(null);
        userIconView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        userPositionView.setOnClickListener(null);
        userPositionView = null;
        editUserDetailView.setOnClickListener(null);
        editUserDetailView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        likeUpView.setOnClickListener(null);
        likeUpView = null;
        systemMessageView.setOnClickListener(null);
        systemMessageView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        followView.setOnClickListener(null);
        followView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        createProjectView.setOnClickListener(null);
        createProjectView = null;
        releasedProjectsView.setOnClickListener(null);
        releasedProjectsView = null;
        riskTipsView.setOnClickListener(null);
        riskTipsView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        connectUsView.setOnClickListener(null);
        connectUsView = null;
        userFeedbackView.setOnClickListener(null);
        userFeedbackView = null;
        mineSetting1View.setOnClickListener(null);
        mineSetting1View = null;
        mineSetting2View.setOnClickListener(null);
        mineSetting2View = null;
        followedProjectsView.setOnClickListener(null);
        followedProjectsView = null;
        goAuthenticationView.setOnClickListener(null);
        goAuthenticationView = null;
        goCreditView.setOnClickListener(null);
        goCreditView = null;
        myInvestmentView.setOnClickListener(null);
        myInvestmentView = null;
        createInvestmentTeamView.setOnClickListener(null);
        createInvestmentTeamView = null;
        myCreateInvestmentGroupView.setOnClickListener(null);
        myCreateInvestmentGroupView = null;
        myJoinInvestmentGroupView.setOnClickListener(null);
        myJoinInvestmentGroupView = null;
        goLoginView.setOnClickListener(null);
        goLoginView = null;
    }
}
