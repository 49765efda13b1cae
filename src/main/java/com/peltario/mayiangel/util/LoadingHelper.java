/*
 * Keeps one shared loading dialog in a static field. Showing replaces any dialog still on screen,
 * and hiding dismisses the current one.
 */
package com.peltario.mayiangel.util;

import android.content.Context;

import com.peltario.mayiangel.widget.LoadingDialog;

/**
 * @description: 自定义Loading框
 */
public class LoadingHelper {
    private static LoadingDialog dialog;
    /**
     * 显示loading
     *
     * @param context
     */
    public static void showLoading(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context);
        dialog.show();
    }
    /**
     * The context argument is not used. The dialog hidden is whichever one showLoading created
     * last.
     */
    public static void hideLoading(Context context){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
