/*
 * Looks up the introduction screen's editor and counter by id, stores them in the activity's
 * fields, and clears them again in unbind.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class EditIntroductionActivity_ViewBinding implements Unbinder {
    private EditIntroductionActivity target;

    @UiThread
    public EditIntroductionActivity_ViewBinding(EditIntroductionActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field named in the message if the id is missing or the view
        // has a different type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvEtChanging = Utils.findRequiredViewAsType(source, R.id.tv_et_changing, "field 'tvEtChanging'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditIntroductionActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvEtChanging = null;
    }
}
