/*
 * Connects the activity's view fields and button clicks to its layout. The constructor looks up
 * each required view by id, casts it and stores it in the target's field, and wraps both button
 * clicks in debouncing listeners that forward to target.onClick. unbind reverses this by nulling
 * the fields and removing the listeners. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class InvestmentAboutActivity_ViewBinding implements Unbinder {
    private InvestmentAboutActivity target;
    private View viewBtnReset;
    private View viewBtnSubmit;

    @UiThread
    public InvestmentAboutActivity_ViewBinding(final InvestmentAboutActivity target, View source) {
        this.target = target;
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FlowLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        this.viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view2, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.viewBtnSubmit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvestmentAboutActivity investmentAboutActivity = this.target;
        if (investmentAboutActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that a repeated unbind is caught by the check above.
        this.target = null;
        investmentAboutActivity.flContainer = null;
        investmentAboutActivity.btnReset = null;
        investmentAboutActivity.btnSubmit = null;
        investmentAboutActivity.tvTitle = null;
        this.viewBtnReset.setOnClickListener(null);
        this.viewBtnReset = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
    }
}
