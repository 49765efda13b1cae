/*
 * Adds a shared title bar and keyboard-aware layout to the base activity. setupTitleBar looks up
 * the back button, the title and the right-hand text in the current layout and routes their clicks
 * to onClick, which maps them to finishPage and onRightClick, both of them overridable hooks.
 * adjustForKeyboard sets a ScrollView's bottom margin on every global layout pass from how much of
 * the window the visible frame leaves uncovered, measured against a baseline taken on the first
 * pass.
 */
package com.peltario.mayiangel.base;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;

public abstract class CommonActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleView;
    private LinearLayout backButton;
    private TextView rightView;

    /**
     * Bottom gap recorded on the first layout pass, used as the baseline. It is shared by every
     * listener this activity registers.
     */
    private int keyboardOffset;
    private boolean firstLayout = true;


    /**
     * 初始化标题栏
     */
    protected void setupTitleBar(boolean isShowTitle, String title, boolean isShowlettfButton, boolean isShowRightJuhua, String rightButton) {
        // The content view must already be set and must contain these three ids, or the calls
        // below throw on a null view.
        backButton = findViewById(R.id.public_back);
        titleView = findViewById(R.id.public_title);
        rightView = findViewById(R.id.tv_right_operation);
        titleView.getPaint().setFakeBoldText(true);  //设置字体加粗
        // When isShowTitle is false, the title keeps whatever text the layout gives it.
        if (isShowTitle) {
            titleView.setText(title);
        }

        backButton.setVisibility(isShowlettfButton ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(this);
        if (isShowRightJuhua) {
            rightView.setText(rightButton);
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }
        // The listener is set even when the view is hidden; a GONE view receives no clicks.
        rightView.setOnClickListener(this);
    }

    @Override
    public void beforeBind() {
        super.beforeBind();
    }

    @Override
    public void onClick(View view) {
        // Subclasses that override onClick should call super to keep the back and right-button
        // handling.
        switch (view.getId()) {
            case R.id.public_back:
                Log.i("CommonActivity", "onClick: 点击了退出按键");
                finishPage();
                break;
            case R.id.tv_right_operation:
                onRightClick();
                break;
        }
    }


    /**
     * 结束页面
     */
    public void finishPage() {
        finish();
    }

    public void onRightClick() {

    }


    public void adjustForKeyboard(final Activity activity, final ScrollView scrollView) {
        final View decorView = getWindow().getDecorView();
        // Nothing here removes this listener, so it runs on every later layout pass of the window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect visibleBounds = new Rect();
                // 获取可见区域
                decorView.getWindowVisibleDisplayFrame(visibleBounds);
                // 获取根视图高度与可见区域底部的差值
                int recentlyCalculatedDiffHeight = decorView.getRootView().getHeight() - visibleBounds.bottom;

                // 记录首次布局时的差值
                if (firstLayout) {
                    keyboardOffset =  recentlyCalculatedDiffHeight;
                    firstLayout = false;
                }
                if (scrollView != null) {
                    // The cast requires the ScrollView's parent to be a LinearLayout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams(); //取scrollView当前的布局参数
                    int oldMargin = linearParams.bottomMargin;
                    // With a navigation bar: if the root is 1920 and the first visible bottom is
                    // 1794, the baseline is 126; when the keyboard lifts the bottom to 1100 the
                    // gap is 820 and the margin becomes 694. Without one, the keyboard-free gap is
                    // 0, so the raw gap is used.
                    if (MyApplication.hasNavigationBar(activity)) {
                        linearParams.setMargins(0, 0, 0, recentlyCalculatedDiffHeight - keyboardOffset);
                    } else {
                        linearParams.setMargins(0, 0, 0, recentlyCalculatedDiffHeight);
                    }

                    // Laid out again only when the margin changed, since each layout calls this again.
                    if (linearParams.bottomMargin != oldMargin) {
                        scrollView.requestLayout();
                    }
                }
            }
        });
    }

}
