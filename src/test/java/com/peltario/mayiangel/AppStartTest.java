/*
 * Starts MainActivity through the test Host under Robolectric. It checks that the application is
 * MyApplication and matches its static instance, that the started activity is on top and recorded
 * as MainActivity.instance and foreground, and that the host reports tl_main as shown.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltario.mayiangel.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appAndHomeStartAsTheManifestJoinsThem() {
        Host host = new Host().start("com.peltario.mayiangel.MainActivity", null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(MyApplication.getInstance(), RuntimeEnvironment.getApplication());
        MainActivity main = host.top(MainActivity.class);
        assertSame(main, MainActivity.instance);
        assertTrue(MainActivity.isForeground);
        assertTrue(host.shows("tl_main"));
    }
}
