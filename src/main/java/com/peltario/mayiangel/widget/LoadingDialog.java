/*
 * A centered loading dialog at full opacity that does not dim the screen behind it. It ignores
 * outside touches and is not cancelable, yet the back key still closes it.
 */
package com.peltario.mayiangel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;

public class LoadingDialog extends Dialog {
    private WindowManager.LayoutParams params;
    private LayoutInflater inflater;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.MyLoadDialog);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.loadingdialog, null);
        SupportMultipleScreensUtil.scale(inflate);
        setContentView(inflate);
        params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        params.dimAmount = 0f;
        params.alpha = 1f;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the superclass call does not cancel it; the
        // explicit dismiss() then closes it without a cancel callback.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
