/*
 * Binds ProjectsFragment's five view fields from its inflated layout and sends clicks on the
 * search entry and the message area to the fragment's onClick(View). The two clickable views are
 * also held here so unbind() can detach their listeners. unbind() may run only once; a second call
 * throws.
 */
package com.peltario.mayiangel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ProjectsFragment_ViewBinding implements Unbinder {
    private ProjectsFragment target;

    private View goSearchView;
    private View messageView;

    @UiThread
    public ProjectsFragment_ViewBinding(final ProjectsFragment target, View source) {
        this.target = target;

        View view;
        target.tlProjects = Utils.findRequiredViewAsType(source, R.id.tl_projects, "field 'tlProjects'", TabLayout.class);
        target.vpProjects = Utils.findRequiredViewAsType(source, R.id.vp_projects, "field 'vpProjects'", ViewPager.class);
        // The search entry is both a fragment field and a click source, so one lookup feeds the
        // field, the listener and goSearchView.
        view = Utils.findRequiredView(source, R.id.ll_go_search, "field 'llGoSearch' and method 'onClick'");
        target.llGoSearch = Utils.castView(view, R.id.ll_go_search, "field 'llGoSearch'", LinearLayout.class);
        goSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        // The message area is click-only. messageView is the only reference kept to it, and
        // unbind() uses it to remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectsFragment target = this.target;
        // Target is null only after an earlier unbind(), so a repeated call fails here instead of
        // dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlProjects = null;
        target.vpProjects = null;
        target.llGoSearch = null;
        target.ivMessage = null;
        target.ivRedDot = null;

        // The listeners capture the fragment, so they are removed before the references are
        // dropped. Otherwise the views would keep the fragment reachable.
        goSearchView.setOnClickListener(null);
        goSearchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
