/*
 * Builds one of three custom dialogs, chosen by an integer type. Type 1 shows a user name and a
 * number with a close icon, type 2 is a login prompt that cannot be cancelled, and type 3 is a
 * cancelable panel with a clickable login text. The constructor only records the type and the
 * default display. build() inflates the layout, finds the views and creates the Dialog, so the
 * setters and show() must come after it. The setters return this for chaining, and onClick,
 * registered on the close views, dismisses the dialog.
 */
package com.peltario.mayiangel.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;

public class DialogBuilder implements View.OnClickListener {
	/**
	 * Filled by a type 1 build only; for other types they stay null, so setUserName and
	 * setWechatNum need a type 1 build.
	 */
	private TextView userName;
	private TextView wechatNum;
	private Button exchangeButton;
	private ImageView dismissView;


	/**
	 * Read once in the constructor; its height sizes the backgrounds of types 1 and 2.
	 */
	private final Display display;
	private Context context;
	private TextView loginText;
	private Button loginButton;

	private RelativeLayout dialogBg;
	private View contentView;
	private Dialog dialog;
	/**
	 * Selects the layout in build(); any value other than 1, 2 or 3 leaves dialog null, and show()
	 * then does nothing.
	 */
	private int type;

	public DialogBuilder(Context context, int type) {
		this.context = context;
		this.type = type;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public DialogBuilder build() {
		switch (type) {
			case 1:
				contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_project_detail, null);
				SupportMultipleScreensUtil.scale(contentView);

				dialogBg = contentView.findViewById(R.id.rl_dialog_bg);
				userName = contentView.findViewById(R.id.tv_user_name);
				wechatNum = contentView.findViewById(R.id.tv_wechat_num);
				exchangeButton = contentView.findViewById(R.id.btn_exchange);
				dismissView = contentView.findViewById(R.id.iv_dismiss);
				dialog = new Dialog(context, R.style.AlertDialogStyle);


				dismissView.setOnClickListener(this);
				dialog.setContentView(contentView);
				// The background height is a quarter of the display height, so a 1920 px display
				// gives 480 px; the width wraps its content.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
						, (int) (display.getHeight() * 0.25)); //调整dialog背景大小
				dialogBg.setLayoutParams(new FrameLayout.LayoutParams(params));
				break;
			case 2:
				contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_remind_login, null);
				SupportMultipleScreensUtil.scale(contentView);

				dialogBg = contentView.findViewById(R.id.rl_dialog_bg);
				loginButton = contentView.findViewById(R.id.btn_login);
				loginButton.setOnClickListener(this);

				dialog = new Dialog(context, R.style.AlertDialogStyle);
				// Neither the back key nor an outside touch closes this prompt, so only the
				// listener installed by setLoginClickListener dismisses it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setContentView(contentView);
				ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
						, (int) (display.getHeight() * 0.25)); //调整dialog背景大小
				dialogBg.setLayoutParams(new FrameLayout.LayoutParams(params1));
				break;
			case 3:
				contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_sum, null);
				SupportMultipleScreensUtil.scale(contentView);

				dialogBg = contentView.findViewById(R.id.rl_dialog_bg);
				loginText = contentView.findViewById(R.id.tv_login);
				loginText.setOnClickListener(this);

				dialog = new Dialog(context, R.style.AlertDialogStyle);
				// Type 3 closes on back, on an outside touch or on a tap on the login text, and
				// its background keeps the size set by the layout.
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialog.setContentView(contentView);
				break;
		}
		return this;
	}


	public DialogBuilder setUserName(String name) {
		// A null or empty value leaves the text already in the layout unchanged.
		if (!TextUtils.isEmpty(name)) {
			userName.setText(name);
		}
		return this;
	}


	public DialogBuilder setWechatNum(String wechatNum) {
		if (!TextUtils.isEmpty(wechatNum)) {
			this.wechatNum.setText(wechatNum);
		}
		return this;
	}

	/**
	 * Needs a type 2 build, because loginButton is assigned only there. The wrapper replaces the
	 * listener set in build(), runs the caller's listener first and then dismisses, so the prompt
	 * closes after every tap.
	 */
	public DialogBuilder setLoginClickListener(final View.OnClickListener listener) {
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		// Does nothing if build() has not created a dialog, and does not show a dialog that is
		// already visible.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Both close views just dismiss the dialog; any other id matches no case and is ignored.
		switch (v.getId()) {
			case R.id.tv_login:
				dialog.dismiss();
				break;
			case R.id.iv_dismiss:
				dialog.dismiss();
				break;
		}
	}
}
