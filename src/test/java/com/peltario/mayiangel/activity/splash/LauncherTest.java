/*
 * Runs the launch flow twice on the same stored preferences. On a first start, the splash gives
 * way after one second to the swiped guide and the entry choice, and picking the viewer entry
 * reaches home. A second launch goes from the splash straight home.
 */
package com.peltario.mayiangel.activity.splash;

import static org.junit.Assert.assertEquals;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstStartShowsTheGuideAndEntryChoiceALaterStartGoesHome() {
        Host host = new Host().launch();
        host.top(SplashActivity.class);
        host.wait(1000).top(BannerActivity.class);
        host.swipe("vp_banner", false).swipe("vp_banner", false).tap("tv_go_login").top(SplashEndActivity.class);
        host.tap("tv_go_viewer").top(MainActivity.class);
        // The viewer entry stores user type -1, not a member type.
        assertEquals(-1, PreferenceUtils.getInt(host.app(), "user_type"));

        Host later = new Host().launch();
        later.top(SplashActivity.class);
        later.wait(1000).top(MainActivity.class);
    }
}
