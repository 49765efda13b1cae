/*
 * Binds the education screen's row container and add button to the activity, routes add-button
 * clicks to its onClick through a debouncing listener, and undoes all of it in unbind.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class EducationExperienceActivity_ViewBinding implements Unbinder {
    private EducationExperienceActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's btnAdd field has been
     * nulled.
     */
    private View btnAddView;

    @UiThread
    public EducationExperienceActivity_ViewBinding(final EducationExperienceActivity target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // Only the add button is wired here; the row cells get their listener in
        // addExperienceItem.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The debouncing wrapper ignores a click that comes in right after another, before
                // onClick is reached.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationExperienceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.btnAdd = null;

        // Detaching the listener stops late clicks from reaching an activity whose bound fields
        // are now null.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
