/*
 * Covers WelcomeActivity's two exits and the session-expiry return to it. Without a token, the
 * welcome screen sends an app-info request and then starts LoginActivity after a delay. With a
 * token, an update dialog from the app info holds navigation until it is dismissed, and then
 * MainActivity starts. An expired token on another screen clears the stored token and restarts at
 * WelcomeActivity.
 */
package com.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.activity.function.CmdSettingActivity;
import com.activity.main.MainActivity;
import com.eltaza.data.Preferences;
import com.eltaza.stub.TrackerServer;
import com.eltaza.window.UpdateDialog;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Not a StandInTest subclass, so it resets Screens before each test.
     */
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void withoutTokenAsksForAppInfoThenOpensLogin() throws Exception {
        WelcomeActivity activity;
        // A server that reads the request and closes without an answer.
        try (ServerSocket server = new ServerSocket(9000, 1, InetAddress.getByName("127.0.0.1"))) {
            activity = Screens.start(WelcomeActivity.class, new Intent());
            TextView version = activity.findViewById(R.id.tv_version);
            assertEquals(activity.getString(R.string.app_name) + "1.2.5", version.getText().toString());
            try (Socket socket = server.accept()) {
                // Only the request line is read, for example a POST to getAppInfo followed by a
                // query string.
                String request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                assertTrue(request, request.startsWith("POST /api/device/getAppInfo?"));
            }
        }
        // Nothing starts within the first 2000 ms. The login screen must then appear within 3000
        // ms more, and the welcome activity finishes itself.
        Screens.run(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTokenOpensMainAfterANewerVersionsUpdateDialog() throws Exception {
        // The lambda edits the app-info payload the server returns, setting version 25000026 and a
        // summary. The summary is what the dialog must show.
        TrackerServer server = Screens.server(data -> {
            data.getJSONObject("appInfo").put("version", 25000026);
            data.getJSONObject("appInfo").put("summary", "新版本说明");
        });
        try {
            WelcomeActivity activity = Screens.start(WelcomeActivity.class, new Intent());
            // Saved only after start, yet the test expects MainActivity, so the token is read
            // later than onCreate.
            Preferences.getInstance().save("Local_Token", "saved");
            assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 3000));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("新版本说明"));
            // Even 2000 ms later nothing has started while the dialog is open. Only cancel
            // releases the move to MainActivity.
            Screens.run(2000);
            assertNull(shadowOf(activity).getNextStartedActivity());
            update.findViewById(R.id.tv_cancel).performClick();
            assertTrue(Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 2000));
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Stopped in finally so an assertion failure still shuts the server down.
            server.stop();
        }
    }

    @Test
    public void expiredSessionClearsTokenAndRestartsAtWelcome() throws Exception {
        TrackerServer server = Screens.server();
        try {
            // create runs before the token is saved, and the rest of the lifecycle after it. So
            // the command screen's request carries the token "expired", which the run then clears.
            Intent intent = new Intent().putExtra("Intent_Data", "{\"imei\":\"862000000000001\",\"deviceType\":2}");
            ActivityController<CmdSettingActivity> controller = Robolectric.buildActivity(CmdSettingActivity.class, intent).create();
            Preferences.getInstance().save("Local_Token", "expired");
            CmdSettingActivity activity = controller.start().postCreate(null).resume().visible().windowFocusChanged(true).get();
            // The poll result is not checked. If nothing started, getNextStartedActivity returns
            // null and the next line throws.
            Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
            assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(Preferences.getInstance().read("Local_Token"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
