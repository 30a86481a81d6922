/*
 * Exercises the mine page of the main screen. It checks the account and version labels, the rows
 * that open other screens, the crash-log row, the update check with its download dialog, and
 * logout. Each test resets the singletons, starts a TrackerServer on port 9000 (some with appInfo
 * edited), logs in, taps the mine tab, and finds the page as the last fragment of the pager's
 * adapter. The download tests serve the APK from the TrackerServer or from a local HttpServer that
 * fails once. This lets the dialog's error, retry and progress texts be compared with the file
 * written to the cache directory.
 */
package com.quarevex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.activity.base.LoginActivity;
import com.activity.main.MainActivity;
import com.activity.mine.AboutActivity;
import com.activity.mine.RefreshActivity;
import com.activity.setting.AppShareActivity;
import com.activity.setting.PasswordActivity;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.data.Preferences;
import com.eltaza.stub.TrackerServer;
import com.eltaza.util.CrashCollector;
import com.eltaza.window.ConfirmWindow;
import com.eltaza.window.UpdateDialog;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Every test must assign this, since tearDown stops it with no null check and so frees port
     * 9000 for the next test.
     */
    private TrackerServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen after that login, on the mine tab. */
    private static MainActivity main(Intent main) {
        MainActivity activity = Screens.start(MainActivity.class, main);
        // The tab is tapped with no looper run after it. The label checks that follow therefore
        // need the page filled without waiting for a reply.
        activity.findViewById(R.id.layout_mine).performClick();
        return activity;
    }

    /** The view of the mine page (the last tab). */
    private static View mine(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Index getCount() - 1 picks the last tab however many tabs the account type gets.
        return ((FragmentAdapter) pager.getAdapter()).getItem(pager.getAdapter().getCount() - 1).getView();
    }

    private static String text(MainActivity activity, int id) {
        // The page is looked up on every call, so the text comes from whichever MainActivity is
        // passed.
        return ((TextView) mine(activity).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndVersionAndOpensItsScreens() throws Exception {
        server = Screens.server();
        MainActivity activity = main(Screens.login(true));
        assertEquals("13800138000", text(activity, R.id.tv_name));
        assertEquals("企业账号", text(activity, R.id.tv_type));
        assertEquals("1.2.5", text(activity, R.id.tv_version));
        // With no crash log collected, the logs row stays hidden.
        assertEquals(View.GONE, mine(activity).findViewById(R.id.layout_logs).getVisibility());

        int[] rows = {R.id.layout_refresh, R.id.layout_password, R.id.layout_app_share, R.id.layout_about};
        Class<?>[] screens = {RefreshActivity.class, PasswordActivity.class, AppShareActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine(activity).findViewById(rows[i]).performClick();
            // Each click's started intent is taken off the queue, so every check sees only the
            // screen its row opened.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // A second login as the device account on a new MainActivity, after which the labels show
        // the device number and the other account type.
        activity = main(Screens.login(false));
        assertEquals("862000000000001", text(activity, R.id.tv_name));
        assertEquals("设备账号", text(activity, R.id.tv_type));
    }

    @Test
    public void logsRowCopiesTheLogsAndDeletesThem() throws Exception {
        server = Screens.server();
        Intent main = Screens.login(true);
        Context context = RuntimeEnvironment.getApplication();
        // a crash's stack trace as the crash handler collects it (its uncaughtException would end the JVM)
        Method collect = CrashCollector.class.getDeclaredMethod("handleException", Throwable.class);
        collect.setAccessible(true);
        // The exception is given a cause, so the log must hold the Caused by line checked below.
        collect.invoke(CrashCollector.getInstance(), new IllegalStateException("crashed", new RuntimeException("cause")));
        // The crash is collected before the main screen starts, so the row is already visible when
        // the page is built.
        MainActivity activity = main(main);
        View row = mine(activity).findViewById(R.id.layout_logs);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String logs = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Passing logs as the message prints the whole copied text if the check fails.
        assertTrue(logs, logs.startsWith("java.lang.IllegalStateException: crashed\n\tat ")
                && logs.contains("Caused by: java.lang.RuntimeException: cause"));
        assertEquals("已复制到粘贴板", Screens.toast());
        // Copying also deletes logs.txt from the cache directory and hides the row, with no looper
        // run needed.
        assertFalse(new File(context.getCacheDir(), "logs.txt").exists());
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void upToDateToastsThat() throws Exception {
        server = Screens.server();
        MainActivity activity = main(Screens.login(true));
        mine(activity).findViewById(R.id.layout_update).performClick();
        // The toast is polled because the version check is a network reply.
        assertTrue(Screens.until(() -> "已是最新版本".equals(Screens.toast()), 3000));
        // Once the check ends, the row is enabled again, so another tap would start a new check.
        assertTrue(mine(activity).findViewById(R.id.layout_update).isEnabled());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogWhichDownloadsTheApk() throws Exception {
        // A higher appInfo version makes the app see a newer build, and the summary becomes the
        // dialog's notes.
        server = Screens.server(data -> data.getJSONObject("appInfo").fluentPut("version", 25000026).put("summary", "新版本说明"));
        MainActivity activity = main(Screens.login(true));
        mine(activity).findViewById(R.id.layout_update).performClick();
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 3000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本说明", ((TextView) update.findViewById(R.id.tv_logs)).getText().toString());

        update.findViewById(R.id.tv_sure).performClick();
        // The file name is YG_ plus appInfo's version, here YG_25000026.apk in the activity's
        // cache directory.
        File apk = new File(activity.getCacheDir(), "YG_25000026.apk");
        assertTrue(Screens.until(apk::exists, 5000));
        assertEquals("placeholder APK, version 25000026", Files.readString(apk.toPath()));
        // The file's existence was already waited for, so once the download is written the button
        // shows its next step at once.
        assertEquals("去授权", ((TextView) update.findViewById(R.id.tv_sure)).getText().toString());
    }

    @Test
    public void anErrorPageOffersRetryAndALengthlessApkShowsNoMadeUpProgress() throws Exception {
        // the first download answers 404, the retry the APK without a length (chunked)
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger asked = new AtomicInteger();
        files.createContext("/app.apk", ex -> {
            // getAndIncrement returns 0 only for the first request, so exactly one download fails
            // and every later one succeeds.
            boolean first = asked.getAndIncrement() == 0;
            byte[] out = (first ? "not found" : "placeholder APK").getBytes(StandardCharsets.UTF_8);
            // With the JDK server, a length of 0 means chunked encoding, so the 200 reply has no
            // Content-Length; the 404 sends its exact length.
            ex.sendResponseHeaders(first ? 404 : 200, first ? out.length : 0);
            // Closing the body ends the exchange; without it the client would wait for more bytes.
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        files.start();
        // Port 0 above let the system choose a free port, which is read back here to build the
        // URL.
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk";
        server = Screens.server(data -> data.getJSONObject("appInfo").fluentPut("version", 25000026).put("url", url));
        try {
            MainActivity activity = main(Screens.login(true));
            mine(activity).findViewById(R.id.layout_update).performClick();
            assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 3000));
            TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
            sure.performClick();
            // The 404 turns the button into its retry state and leaves no APK file in the cache.
            assertTrue(Screens.until(() -> "重试".equals(sure.getText().toString()), 5000));
            File apk = new File(activity.getCacheDir(), "YG_25000026.apk");
            assertFalse(apk.exists());

            // The progress texts are passing states, so every text the button shows during the
            // retry is recorded, one per line.
            StringBuilder shown = new StringBuilder();
            sure.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    shown.append(s).append('\n');
                }
                public void afterTextChanged(Editable s) { }
            });
            sure.performClick();
            assertTrue(Screens.until(apk::exists, 5000));
            assertEquals("placeholder APK", Files.readString(apk.toPath()));
            // Without a length no percentage can be computed. The button must show 0% and never a
            // number from 1 up: "(0%)" does not match [1-9]\d*, but "(10%)" would, and (?s) lets
            // the pattern span all the recorded lines.
            assertTrue(shown.toString(), shown.toString().contains("下载中(0%)") && !shown.toString().matches("(?s).*\\([1-9]\\d*%\\).*"));
        } finally {
            // Stopped in finally with no delay, so the port is freed even when an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void logoutAsksThenClearsTheTokenAndOpensLogin() throws Exception {
        server = Screens.server();
        MainActivity activity = main(Screens.login(true));
        mine(activity).findViewById(R.id.tv_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows first, and nothing is cleared until its sure button is tapped.
        assertTrue(confirm instanceof ConfirmWindow && confirm.isShowing());
        assertEquals("确定要退出登录吗?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        // Confirming removes the saved token, so a later start would not be logged in.
        assertNull(Preferences.getInstance().read("Local_Token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main screen finishes itself after opening login.
        assertTrue(activity.isFinishing());
    }
}
