/*
 * Binds RecommendFragment's xlProjects field and later unbinds it. The constructor finds the view
 * with R.id.xl_projects in the given source view, and unbind clears both that field and the back
 * reference to the fragment.
 */
package com.peltario.mayiangel.fragment.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;
        target.xlProjects = Utils.findRequiredViewAsType(source, R.id.xl_projects, "field 'xlProjects'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xlProjects = null;
    }
}
