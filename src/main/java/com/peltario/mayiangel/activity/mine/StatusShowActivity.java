/*
 * Shows a fixed status page for investor verification or a personal credit check, chosen by the
 * type string passed in the launching Intent. initView picks the title, image and message from
 * that string, then sets up the title bar with the chosen title.
 */
package com.peltario.mayiangel.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;

public class StatusShowActivity extends CommonActivity {
    @BindView(R.id.iv_status_image)
    ImageView ivStatusImage;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    private String title;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_show;
    }

    @Override
    protected void initView() {
        // The type extra is required, because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "investor_ing":
                title = "投资人认证";
                ivStatusImage.setImageResource(R.drawable.ic_investor_ing);
                tvStatusContent.setText("您的认证正在审核中~");
                break;
            case "investor_completed":
                title = "投资人认证";
                ivStatusImage.setImageResource(R.drawable.ic_investor_completed);
                tvStatusContent.setText("认证已完成");
                break;
            case "investor_error":
                title = "投资人认证";
                // A failed verification reuses the in-progress image; only the message differs.
                ivStatusImage.setImageResource(R.drawable.ic_investor_ing);
                tvStatusContent.setText("您的投资人认证未通过，如有疑问请联系客服");
                break;
            case "cyz_ing":
                title = "个人征信";
                ivStatusImage.setImageResource(R.drawable.ic_investor_ing);
                tvStatusContent.setText("征信中~");
                break;
            case "cyz_completed":
                title = "个人征信";
                ivStatusImage.setImageResource(R.drawable.ic_investor_completed);
                tvStatusContent.setText("征信已完成~");
                break;
            // An unknown type leaves title null, and the image and text stay as the layout defines
            // them.
            default:
                break;
        }
        setupTitleBar(true, title, true, false, "");
    }

    @Override
    protected void initData() {

    }
}
