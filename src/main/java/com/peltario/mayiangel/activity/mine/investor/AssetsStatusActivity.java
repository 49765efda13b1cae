/*
 * Lets an investor choose one of four asset-status options and hands the choice back through an
 * event. On start, the previous value from the intent checks the matching radio button and seeds
 * selectedStatus. After that, the group listener rewrites selectedStatus each time a button is
 * checked. The confirm button posts an AssetsStatusEvent on the default EventBus and closes the
 * screen. If nothing is selected, it shows a toast and the screen stays open.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.event.AssetsStatusEvent;
import com.peltario.mayiangel.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 投资者的资产状况
 */

public class AssetsStatusActivity extends CommonActivity {

    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rb_c)
    RadioButton rbC;
    @BindView(R.id.rb_d)
    RadioButton rbD;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;

    private Context context;
    /**
     * Holds a letter, a colon and the button's label; it stays null until a value is restored or a
     * button is chosen.
     */
    private String selectedStatus;
    private String lastStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_status;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "资产状况", true, false, "");
        context = this;
        // The earlier choice is restored, and kept as selectedStatus, before the listener is
        // attached.
        restoreLastStatus();
        setupRadioGroupListener();
    }

    private void setupRadioGroupListener() {
        rgContent.setOnCheckedChangeListener(new RadioGroup
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                // checkId is the id of the newly checked button. An id outside these four cases
                // leaves selectedStatus as it was. For example, tapping rbC sets it to "C:"
                // followed by rbC's label.
                switch (checkId) {
                    case R.id.rb_a:
                        if (rbA.isChecked()) {
                            selectedStatus = "A:" + rbA.getText().toString();
                        }
                        break;
                    case R.id.rb_b:
                        if (rbB.isChecked()) {
                            selectedStatus = "B:" + rbB.getText().toString();

                        }
                        break;
                    case R.id.rb_c:
                        if (rbC.isChecked()) {
                            selectedStatus = "C:" + rbC.getText().toString();
                        }
                        break;
                    case R.id.rb_d:
                        if (rbD.isChecked()) {
                            selectedStatus = "D:" + rbD.getText().toString();
                        }
                        break;
                }
            }
        });
    }


    /**
     * 还原上此选择的状态
     */
    private void restoreLastStatus() {
        // The extra holds the posted value, "A:" to "D:" followed by the label. Null or empty leaves
        // every button unchecked.
        lastStatus = getIntent().getStringExtra("last_time_assets_status");
        if (!TextUtils.isEmpty(lastStatus)) {
            selectedStatus = lastStatus;
            // Only the first character picks the button. An unknown letter checks nothing, yet
            // selectedStatus keeps lastStatus, so confirming without a tap posts it back
            // unchanged.
            switch (lastStatus.substring(0, 1)) {
                case "A":
                    // The listener is not attached yet, so this does not overwrite the full
                    // restored string in selectedStatus.
                    rbA.setChecked(true);
                    break;
                case "B":
                    rbB.setChecked(true);
                    break;
                case "C":
                    rbC.setChecked(true);
                    break;
                case "D":
                    rbD.setChecked(true);
                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_ensure})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ensure:
                // isEmpty covers both null and "", so the toast shows whenever neither a restore
                // nor a tap has set a value.
                if (TextUtils.isEmpty(selectedStatus)) {
                    ToastUtils.show(context, "未选择任何选项");
                    return;
                }
                //事件订阅选择的状态
                EventBus.getDefault().post(new AssetsStatusEvent(selectedStatus));
                // Reached only after a successful post; the empty case returns earlier and leaves
                // the screen open.
                finish();
                break;
        }
    }
}
