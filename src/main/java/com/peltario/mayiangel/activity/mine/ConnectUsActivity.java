/*
 * Shows a contact screen with two tappable rows: the email row offers a chooser of mail apps
 * addressed to a fixed mailto URI, and the phone row opens the dialer with a fixed number filled
 * in. Rows are bound in onCreate, and their taps reach onClick, which picks the action by view id.
 */
package com.peltario.mayiangel.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;

public class ConnectUsActivity extends CommonActivity {

    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_tel_number)
    LinearLayout llTelNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_us;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "联系我们", true, false,"");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.ll_email, R.id.ll_tel_number})
    public void onClick(View view) {
        super.onClick(view);
        // Only the two row ids have actions here; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_email:
                sendEmail();
                break;
            case R.id.ll_tel_number:
                callPhone("021-55501234");
                break;
        }
    }

    /**
     * 调用拨号界面
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer, and the user still has to press call, so no call
        // permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 选择Email应用
     */
    private void sendEmail() {

        String mailto = "mailto:bp@company.example";

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));

        // Wrapping the intent in a chooser asks the user for a mail app each time rather than
        // going straight to a saved default.
        startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
