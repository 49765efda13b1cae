/*
 * Binds LeftFragment's xListView field to R.id.xList in the source view on construction, and
 * clears it on unbind. This is why some of the fragment's callbacks test xListView for null.
 */
package com.peltario.mayiangel.fragment.interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class LeftFragment_ViewBinding implements Unbinder {
    private LeftFragment target;

    @UiThread
    public LeftFragment_ViewBinding(LeftFragment target, View source) {
        this.target = target;
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xList, "field 'xListView'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftFragment target = this.target;
        // Unbinding twice throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListView = null;
    }
}
