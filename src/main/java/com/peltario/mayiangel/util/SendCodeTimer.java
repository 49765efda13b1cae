/*
 * Drives the resend countdown on a verification-code button. Each tick shows the remaining seconds
 * and keeps the control disabled, and finishing restores it. The scene string picks what is
 * disabled: the container for "login" and the button itself for "register"; any other scene only
 * changes the text. The timer stops early when the button is detached from its window.
 */
package com.peltario.mayiangel.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltario.mayiangel.R;

/**
 * @description: 发送验证码计时器
 */
public class SendCodeTimer extends CountDownTimer {
    private TextView button;
    private LinearLayout container;
    // 发送验证码的场景：登录或注册
    private String scene;
    private Context context;

    /**
     * @param button
     * @param millisInFuture
     * @param countDownInterval
     * @param scene              "register"=注册
     */
    public SendCodeTimer(TextView button, long millisInFuture, long countDownInterval, String scene) {
        // This constructor leaves container and context null, so it suits only the "register"
        // scene, because the "login" branches touch the container.
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.scene = scene;
        cancelOnDetach();
    }

    public SendCodeTimer(Context context, TextView button, LinearLayout container, long millisInFuture, long countDownInterval, String scene) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.scene = scene;
        this.container = container;
        this.context = context;
        cancelOnDetach();
    }

    /**
     * The countdown ends with its screen: it is cancelled when the button leaves the window, so a
     * finished screen's views are not kept and updated until the time runs out.
     */
    private void cancelOnDetach() {
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                cancel();
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction; e.g. 59,999 ms left shows "重新发送(59s)".
        button.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        switch (scene) {
            case "login":
                // The login scene blocks taps on the container and swaps its background, while the
                // text stays white.
                container.setClickable(false);
                button.setTextColor(Color.rgb(255, 255, 255));
                container.setBackgroundResource(R.drawable.shape_btn_new_login_default);
                break;
            case "register":
                // The register scene disables the button itself and greys its text.
                button.setClickable(false);
                button.setTextColor(Color.rgb(167, 167, 167));
                break;
        }

    }

    @Override
    public void onFinish() {
        button.setText("重新发送");
        switch (scene) {
            case "login":
                // Restores the state onTick set for the same scene, so the two switches must keep
                // matching cases.
                container.setClickable(true);
                button.setTextColor(Color.rgb(255, 255, 255));
                container.setBackgroundResource(R.drawable.shape_btn_new_login_ensure);
                break;
            case "register":
                button.setClickable(true);
                button.setTextColor(Color.rgb(74, 133, 237));
                break;

        }

    }
}
