/*
 * Builds the home screen. Four tab fragments go into one list that backs the pager, and matching
 * tabs are added to the tab bar in the same order; each widget's listener then drives the other. A
 * local broadcast receiver is registered in initView and removed in onDestroy, and every broadcast
 * it gets is passed to the MessageArrivedListener set last. On start the activity checks for an
 * update and fetches two tag dictionaries into preferences. The static instance and isForeground
 * fields let other code reach the activity and tell whether it is resumed.
 */
package com.peltario.mayiangel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.adapter.FragmentListPagerAdapter;
import com.peltario.mayiangel.base.BaseActivity;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.fragment.InvestmentFragment;
import com.peltario.mayiangel.fragment.MessageFragment;
import com.peltario.mayiangel.fragment.MineFragment;
import com.peltario.mayiangel.fragment.ProjectsFragment;
import com.peltario.mayiangel.util.UpdateChecker;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The app's home: the four tabs (projects, investment, messages, mine) in a pager with a tab bar
 * below. It is in front for the push receiver, and passes a pushed message on to its listener.
 */
public class MainActivity extends BaseActivity {
    /**
     * The receiver only hears this action when it is sent through LocalBroadcastManager in this
     * process.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Set before the tab fragments build their views, which read it.
     */
    public static MainActivity instance;
    /**
     * True between onResume and onPause, set before the super calls so it is current while they
     * run.
     */
    public static boolean isForeground = false;

    private ViewPager vpMain;
    private TabLayout tlMain;
    /**
     * Pages in tab order. addTab keeps this list and the tab bar at the same indexes, which the
     * two listeners need to map a tab to its page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Only one listener is held: setting another replaces it, and null stops forwarding.
     */
    private MessageArrivedListener messageListener;

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (messageListener != null) {
                messageListener.onMessageArrived();
            }
        }
    };

    public interface MessageArrivedListener {
        void onMessageArrived();
    }

    public void setMessageListener(MessageArrivedListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public void beforeBind() {
        instance = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        vpMain = findViewById(R.id.vp_main);
        tlMain = findViewById(R.id.tl_main);
        String[] labels = getResources().getStringArray(R.array.main_tab_labels);
        addTab(new ProjectsFragment(), labels[0]);
        addTab(new InvestmentFragment(), labels[1]);
        addTab(new MessageFragment(), labels[2]);
        addTab(new MineFragment(), labels[3]);
        // Three pages on either side stay alive, so with four tabs no fragment is torn down when
        // switching.
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        vpMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlMain));
        tlMain.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMain));
        // Must stay paired with the unregister in onDestroy, or the receiver outlives the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(MESSAGE_RECEIVED_ACTION));
    }

    private void addTab(Fragment fragment, String label) {
        fragments.add(fragment);
        tlMain.addTab(tlMain.newTab().setText(label));
    }

    @Override
    protected void initData() {
        UpdateChecker.checkUpdate(this, MyApplication.getInstance().getAppVersionName());
        saveTags("dictionary/project/", "filter_data");
        saveTags("dictionary/ProjectSort/", "sort_data");
    }

    /**
     * Keeps a tag dictionary's reply as it came, for the projects' filter bar to read.
     */
    private void saveTags(String path, final String key) {
        // Errors are ignored, so a failed fetch leaves any reply stored earlier under the key in
        // place.
        HttpUtils.get().url(HttpsApiUrl.url + path).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
            }

            @Override
            public void onResponse(String response, int id, int status) {
                PreferenceUtils.setString(MainActivity.this, key, response);
            }
        });
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
