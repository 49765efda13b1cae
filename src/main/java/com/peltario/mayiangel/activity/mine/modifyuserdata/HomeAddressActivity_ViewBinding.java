/*
 * Binds the address screen's location label, location row, detail editor and confirm button to the
 * activity. Clicks on the row and on the button both go to the activity's single onClick, which
 * tells them apart by view id. unbind clears the four fields and both listeners.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class HomeAddressActivity_ViewBinding implements Unbinder {
    private HomeAddressActivity target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View llLocationView;
    private View btnEnsureView;

    @UiThread
    public HomeAddressActivity_ViewBinding(final HomeAddressActivity target, View source) {
        this.target = target;

        View view;
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // Throws with a message naming both the field and the onClick method if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        llLocationView = view;
        // The debouncing wrapper ignores a click that comes in right after another, which helps
        // keep a double tap from opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        btnEnsureView = view;
        // The confirm button gets the same debounced routing into onClick.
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
        HomeAddressActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocation = null;
        target.llLocation = null;
        target.etAddress = null;
        target.btnEnsure = null;

        llLocationView.setOnClickListener(null);
        llLocationView = null;
        btnEnsureView.setOnClickListener(null);
        btnEnsureView = null;
    }
}
