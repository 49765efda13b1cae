/*
 * Acts as the Android system for one test or console session under Robolectric. It keeps its own
 * task stack of ActivityControllers and takes the app through the activity and service lifecycles.
 * It also answers file-picker requests and plays the browser engine for web views. Every action
 * ends in settle, which runs the main looper and opens, finishes and browses until nothing changes
 * and the stub server is idle. Views are found by id name or exact text, searching the open popup,
 * then the dialog, then the top screen. screen() prints those surfaces as an indented tree. A
 * static reference lets each new Host close the screens of the one before it.
 */
package com.peltario.mayiangel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import com.peltario.mayiangel.util.http.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: the launcher, the task's activity stack, touch, keys, time and
 * system broadcasts, and a printout of the screen. It holds no app logic.
 */
public class Host {
    /** Tells whether a stub server is still answering a request; set by whoever starts one. */
    public static BooleanSupplier networkBusy = () -> false;

    /**
     * stack and startIntents are kept index for index. remove and open change them together, and
     * handleFinishes reads the intent at the same index as the request for a result.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    /**
     * These are the controllers that were stopped when a new screen covered them. resumeTop
     * restarts only these, and remove skips pause and stop for them.
     */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /**
     * Started services are kept here. The list size also gives the next start id.
     */
    private final List<Service> services = new ArrayList<>();
    /**
     * This holds the URIs of intents that resolve outside the app. screen() prints them once and
     * then clears the list.
     */
    private final List<String> external = new ArrayList<>();
    /** The app's open request to the system file picker, and the screen that made it. */
    private Intent picking;
    private Activity picker;
    /** The address each web view last started a page for. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /**
     * This is how many toasts screen() has already reported, so each new toast is printed only
     * once.
     */
    private int toastsSeen;
    /** Containers of the window and of the support dialog: left out of the printout. */
    private static final List<String> FRAME_IDS = Arrays.asList("action_bar_root", "content", "parentPanel", "topPanel",
            "title_template", "contentPanel", "scrollView", "customPanel", "custom", "buttonPanel", "spacer",
            "textSpacerNoButtons", "textSpacerNoTitle", "scrollIndicatorUp", "scrollIndicatorDown");

    /** The host of the test before; its screens are ended when a new test starts the app again. */
    private static Host previous;

    /**
     * The soft keyboard: while the app has it shown, it covers the lower part of the display, so
     * the window's visible frame shrinks and the window is laid out again.
     */
    public Host() {
        // Ending the previous host's screens first means an earlier test's activities do not stay
        // alive under this one.
        if (previous != null) {
            previous.closeAll();
        }
        previous = this;
        // The visibility handler shrinks the default display to three fifths of its height while
        // the keyboard is shown. A 1920-pixel display becomes 1152 pixels, and the top window is
        // laid out again.
        InputMethodManager input = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        shadowOf(input).setSoftInputVisibilityHandler(shown -> {
            display.setHeight(shown ? height * 3 / 5 : height);
            if (top() != null) {
                top().getWindow().getDecorView().requestLayout();
            }
        });
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does. */
    public Host launch() {
        // The package manager gives the launcher intent, so the app starts at whatever activity
        // its manifest marks as the launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(intent);
        settle();
        return this;
    }

    /** Starts a registered activity by its class name, as another app or the system would. */
    public Host start(String className, Bundle extras) {
        // open still resolves the intent, so a class outside the app is recorded as external and
        // not started.
        Intent intent = new Intent().setClassName(app(), className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        open(intent);
        settle();
        return this;
    }

    public Host broadcast(Intent intent) {
        app().sendBroadcast(intent);
        settle();
        return this;
    }

    public Activity top() {
        // The top is the last controller on the stack, or null when no screen is open.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        // The error names the screen that is actually on top, or "no screen".
        if (!type.isInstance(top)) {
            throw new AssertionError("on " + (top == null ? "no screen" : top.getClass().getName()) + ", not " + type.getName());
        }
        return (T) top;
    }

    /** Intents the app handed to other apps (dial, mail, browser...). */
    public List<String> external() {
        return external;
    }

    // ---- touch and keys

    public Host tap(String target) {
        View view = find(target);
        // The search climbs from the matched view to its nearest clickable ancestor and stops at
        // the root. The root's parent is not a View, so the root is clicked if nothing on the way
        // is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        return this;
    }

    public Host longTap(String target) {
        View view = find(target);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
        return this;
    }

    /** A finger down and up at that percent of the view's width, at mid-height, through its window. */
    public Host touch(String target, int percent) {
        View view = find(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // x is clamped to width minus 1 so that 100 percent still lands inside the view. For a
        // width of 200, 100 percent gives 199, not 200.
        float x = at[0] + Math.min(view.getWidth() * percent / 100f, view.getWidth() - 1);
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events are sent to the root view in window coordinates with the same time, so
            // parent views get the chance to intercept them as they would a real touch.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        return this;
    }

    /** Answers the app's open ACTION_GET_CONTENT request with the file, as the system picker does. */
    public Host pick(File file) {
        if (picking == null) {
            throw new AssertionError("no file picker is open");
        }
        // The result goes to the screen that made the request, and the request is then cleared, so
        // a second pick without a new request fails.
        shadowOf(picker).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        picking = null;
        settle();
        return this;
    }

    /** Taps row index of the list (rows counted after its header views). */
    public Host tapRow(String listId, int index) {
        return row(listId, index, false);
    }

    public Host longTapRow(String listId, int index) {
        return row(listId, index, true);
    }

    private Host row(String listId, int index, boolean longPress) {
        AdapterView<?> list = (AdapterView<?>) find(listId);
        // The child is looked up by position minus the first visible position. So the row must be
        // laid out, or child is null. A long press calls the long-click listener directly and
        // needs one to be set.
        int position = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        long id = list.getAdapter().getItemId(position);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, child, position, id);
        } else {
            list.performItemClick(child, position, id);
        }
        settle();
        return this;
    }

    /** Swipes a pager one page on (or back), as a finger would. */
    public Host swipe(String target, boolean back) {
        ViewPager pager = (ViewPager) find(target);
        // The pager moves directly to the neighbouring page; no drag gesture is simulated.
        pager.setCurrentItem(pager.getCurrentItem() + (back ? -1 : 1));
        settle();
        return this;
    }

    public Host type(String target, String text) {
        ((EditText) find(target)).setText(text);
        settle();
        return this;
    }

    public Host enter(String target) {
        View view = find(target);
        // The view gets a down event and then an up event for Enter, the way an editor action or
        // key listener sees them.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        return this;
    }

    public Host back() {
        // An open dialog takes the back press before the screen does, as on a device.
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
        return this;
    }

    /** Lets time pass on the main thread's clock. */
    public Host wait(int millis) {
        // The looper's clock moves forward by that many milliseconds, so delayed tasks that fall
        // due run. settle then handles whatever they caused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        return this;
    }

    /**
     * The first surface with a match wins, searched depth-first from its root. The error message
     * includes the screen printout to help find the right target.
     */
    public View find(String target) {
        for (View root : surfaces()) {
            View found = find(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no shown view '" + target + "' on\n" + screen());
    }

    /** Whether a shown view has this id name or text. */
    public boolean shows(String target) {
        for (View root : surfaces()) {
            if (find(root, target) != null) {
                return true;
            }
        }
        return false;
    }

    public String text(String target) {
        return ((TextView) find(target)).getText().toString();
    }

    /** A pager's page other than the one shown: it is laid out beside the screen. */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return false;
        }
        ViewPager pager = (ViewPager) view.getParent();
        // shownLeft is where the current page starts. With width 1080, no margin and current item
        // 1, it is 1080, so a page whose left is 0 lies at least one width away and counts as
        // off-screen. A pager that is not laid out yet, with width 0, hides no page.
        int shownLeft = pager.getPaddingLeft() + pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        return pager.getWidth() > 0 && Math.abs(view.getLeft() - shownLeft) >= pager.getWidth();
    }

    private View find(View view, String target) {
        // A view that is not shown, or sits on an off-screen page, is skipped together with
        // everything under it.
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        // A match must equal the resource entry name or the whole text exactly.
        if (target.equals(idName(view)) || (view instanceof TextView && target.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views a touch reaches first: an open popup, an open dialog, then the screen. */
    private List<View> surfaces() {
        List<View> roots = new ArrayList<>();
        // Only the most recently created popup is checked, and only while it is showing.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    public Dialog dialog() {
        // The dialogs are scanned from newest to oldest, and the newest one still showing is
        // returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the screen

    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(top() == null ? "(none)" : top().getClass().getName()).append('\n');
        List<View> roots = surfaces();
        // The roots are printed from last to first: the screen, then the dialog, then the popup.
        // The later ones get a "dialog:" or "popup:" label. A root counts as the popup when it has
        // no parent and is the latest popup's content view.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (i < roots.size() - 1) {
                out.append(root.getParent() == null && shadowOf(app()).getLatestPopupWindow() != null
                        && root == shadowOf(app()).getLatestPopupWindow().getContentView() ? "popup:\n" : "dialog:\n");
            }
            print(root, out, 1);
        }
        // A toast line is added only when the shown count has grown since the last printout.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(latestToast()).append('\n');
        }
        for (String intent : external) {
            out.append("external: ").append(intent).append('\n');
        }
        external.clear();
        return out.toString();
    }

    private void print(View view, StringBuilder out, int depth) {
        if (!view.isShown() || offPage(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // Window and dialog frame containers are treated as having no id. They are then left out,
        // but their children are still printed.
        if (FRAME_IDS.contains(id)) {
            id = null;
        }
        // A view with neither an id nor text gets no line, and its children stay at the same
        // indent.
        if (id != null || (text != null && !text.isEmpty())) {
            out.append(String.join("", Collections.nCopies(depth, "  ")))
                    .append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
            if (view instanceof AdapterView) {
                out.append(" rows=").append(((AdapterView<?>) view).getCount());
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out, depth);
            }
        }
    }

    private static String idName(View view) {
        // Ids with a zero top byte carry no package part, like ids made at runtime, so they have
        // no resource name to look up.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the task: started activities and services, finishing, results

    /** Runs the main thread until the app is quiet: no due task, no request in flight. */
    public void settle() {
        // Four quiet passes in a row end the loop. Each pass sleeps 25 ms, so settling takes at
        // least about 100 ms and at most 15 s. The loop just stops at the deadline without
        // failing.
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 15000;
        while (quiet < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | makes all three handlers run on every pass.
            boolean changed = handleStarts() | handleFinishes() | browse();
            // A pass is quiet only when no screen was opened or finished, no page was loaded, the
            // server and HTTP helper are idle, and the looper has no due work.
            if (changed || networkBusy.getAsBoolean() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean handleStarts() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // Each intent is put at the front of the list, so they are opened in the reverse of
            // the order getNextStartedActivity gives them.
            started.add(0, next);
        }
        for (Intent intent : started) {
            open(intent);
        }
        Intent service;
        boolean changed = !started.isEmpty();
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Start ids count up from 1, one for each service started by this host.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1).get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        // An intent that no app activity resolves to is only recorded as external. A GET_CONTENT
        // request is also kept, with the current top screen as the one that made it, so pick can
        // answer it later.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
            if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                picking = intent;
                picker = top();
            }
            external.add(intent.toUri(0));
            return;
        }
        ActivityInfo activityInfo = info.activityInfo;
        // The class name is set to the resolved activity so the controller builds that class and
        // the clear-top search can compare names.
        intent.setClassName(app(), activityInfo.name);
        // Clear-top applies when the intent has the flag or the activity's launch mode is
        // singleTask. The nearest instance from the top is reused: the screens above it are
        // removed and it gets onNewIntent. With no instance on the stack, a new one is created.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // With CLEAR_TASK, every screen is removed before the new one is opened.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1);
            }
        }
        for (int i = stack.size() - 1; clearTop && i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(activityInfo.name)) {
                while (stack.size() > i + 1) {
                    remove(stack.size() - 1);
                }
                stack.get(i).newIntent(intent);
                resumeTop();
                return;
            }
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityInfo.name);
            // The lifecycle order follows Android: the old top is paused, the new screen is
            // created and resumed by setup, and then the old top is stopped.
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            startIntents.add(intent);
            controller.setup();
            if (previous != null) {
                previous.stop();
                stopped.add(previous);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private boolean handleFinishes() {
        boolean changed = false;
        // Walking from the top down means that removing index i does not shift the indexes still
        // to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                Activity finished = stack.get(i).get();
                Intent request = startIntents.get(i);
                remove(i);
                changed = true;
                if (i > 0) {
                    // The screen just below gets the finished screen's result code and data. The
                    // request is the intent that started the finished screen.
                    deliverResult(stack.get(i - 1).get(), request, finished);
                }
                // Only removing the top screen brings the one below back to the foreground.
                if (wasTop) {
                    resumeTop();
                }
            }
        }
        return changed;
    }

    /**
     * Plays the browser engine for the top screen's web views: an address newly given to loadUrl
     * starts its page (the page client hears of it), an http(s) page is asked of the server (the
     * fixed address kept, as the HTTP helper does), a redirect goes through the client's
     * shouldOverrideUrlLoading, and the page then finishes loading.
     */
    private boolean browse() {
        boolean changed = false;
        // Only web views in the top screen are handled. With no top screen, webViews gets null and
        // returns an empty list.
        for (WebView view : webViews(top() == null ? null : top().getWindow().getDecorView(), new ArrayList<>())) {
            String url = shadowOf(view).getLastLoadedUrl();
            // Each web view's address is handled once. The weak map drops entries for views that
            // are gone.
            if (url == null || url.equals(pages.get(view))) {
                continue;
            }
            pages.put(view, url);
            changed = true;
            WebViewClient client = shadowOf(view).getWebViewClient();
            if (client != null) {
                client.onPageStarted(view, url, null);
            }
            // The server is not asked when the top screen is already finishing.
            String location = top().isFinishing() ? null : redirect(url);
            // A redirect the client does not take over is loaded into the view. The next pass then
            // handles the new address, because changed is set.
            if (location != null && (client == null || !client.shouldOverrideUrlLoading(view, location))) {
                view.loadUrl(location);
            }
            WebChromeClient chrome = shadowOf(view).getWebChromeClient();
            // Progress 100 is reported only for the page that ends without a redirect.
            if (location == null && chrome != null) {
                chrome.onProgressChanged(view, 100);
            }
        }
        return changed;
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Where the server sends an http(s) page on to, or null. */
    private static String redirect(String url) {
        String server = System.getProperty(HttpUtils.SERVER_PROPERTY);
        // With no server property, or an address that is not http(s), there is no redirect.
        if (server == null || !url.startsWith("http")) {
            return null;
        }
        try {
            URL page = new URL(url);
            URL target = new URL(server);
            // The page's path and query are sent to the stub server's host and port, whatever host
            // the page address names.
            HttpURLConnection connection = (HttpURLConnection) new URL(target.getProtocol(), target.getHost(),
                    target.getPort(), page.getFile()).openConnection();
            connection.setInstanceFollowRedirects(false);
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            // Only a 3xx status gives its Location. Any other status, or a connection error, gives
            // null.
            return status / 100 == 3 ? location : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void deliverResult(Activity parent, Intent request, Activity finished) {
        try {
            // receiveResult throws when the finished screen was not started for a result, and that
            // case is ignored.
            shadowOf(parent).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // the finished screen was not started for a result
        }
    }

    private void resumeTop() {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A top screen that was never stopped is left as it is; a stopped one is restarted and
        // resumed, and taken off the stopped list.
        if (top != null && stopped.remove(top)) {
            top.restart().resume();
        }
    }

    private void remove(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        startIntents.remove(index);
        Activity activity = controller.get();
        // finish is called first so the activity reports itself as finishing while it is torn
        // down.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        // A controller that was already stopped is only destroyed. Any other one is paused and
        // stopped first.
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    private void closeAll() {
        while (!stack.isEmpty()) {
            remove(stack.size() - 1);
        }
    }

    public List<Activity> activities() {
        // This returns the activities from the bottom of the stack to the top.
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            list.add(controller.get());
        }
        return list;
    }

    public boolean isRunning() {
        return !stack.isEmpty();
    }
}
