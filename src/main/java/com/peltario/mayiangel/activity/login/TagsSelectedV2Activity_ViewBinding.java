/*
 * Connects TagsSelectedV2Activity's annotated fields to the views of its layout and routes the
 * Ensure and Reset buttons to its onClick. The constructor looks up each view by ID and throws if
 * a required view is missing or has the wrong type. It wraps both button listeners in
 * DebouncingOnClickListener so rapid repeat taps are dropped. unbind reverses this by nulling
 * every field and detaching both listeners. It can succeed only once, because it clears target and
 * a second call fails the null check.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class TagsSelectedV2Activity_ViewBinding implements Unbinder {
    private TagsSelectedV2Activity target;

    /**
     * Held separately so unbind can still detach the listeners after the activity's fields are
     * cleared.
     */
    private View viewBtnReset;
    private View viewBtnEnsure;

    @UiThread
    public TagsSelectedV2Activity_ViewBinding(final TagsSelectedV2Activity target, View source) {
        this.target = target;

        View view;
        target.flProjectCity = Utils.findRequiredViewAsType(source, R.id.fl_ProjectCity, "field 'flProjectCity'", FlowLayout.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.flProjectAge = Utils.findRequiredViewAsType(source, R.id.fl_ProjectAge, "field 'flProjectAge'", FlowLayout.class);
        target.flProjectEducation = Utils.findRequiredViewAsType(source, R.id.fl_ProjectEducation, "field 'flProjectEducation'", FlowLayout.class);
        target.flProjectWork = Utils.findRequiredViewAsType(source, R.id.fl_ProjectWork, "field 'flProjectWork'", FlowLayout.class);
        target.flProjectProcess = Utils.findRequiredViewAsType(source, R.id.fl_ProjectProcess, "field 'flProjectProcess'", FlowLayout.class);
        target.flProjectMoney = Utils.findRequiredViewAsType(source, R.id.fl_ProjectMoney, "field 'flProjectMoney'", FlowLayout.class);
        target.flProjectOther = Utils.findRequiredViewAsType(source, R.id.fl_ProjectOther, "field 'flProjectOther'", FlowLayout.class);
        // One lookup serves both the field and the click method. The description names both, so an
        // error for a missing btn_reset says which bindings needed it.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
        viewBtnReset = view;
        // Forwards to the same onClick as Ensure, which tells the buttons apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
        viewBtnEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flProjectIndustry = Utils.findRequiredViewAsType(source, R.id.fl_ProjectIndustry, "field 'flProjectIndustry'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsSelectedV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flProjectCity = null;
        target.llSearchHistory = null;
        target.flProjectAge = null;
        target.flProjectEducation = null;
        target.flProjectWork = null;
        target.flProjectProcess = null;
        target.flProjectMoney = null;
        target.flProjectOther = null;
        target.btnReset = null;
        target.btnEnsure = null;
        target.flProjectIndustry = null;

        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnEnsure.setOnClickListener(null);
        viewBtnEnsure = null;
    }
}
