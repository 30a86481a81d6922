package com.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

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
                String request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                assertTrue(request, request.startsWith("POST /api/device/getAppInfo?"));
            }
        }
        Screens.run(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Screens.run(1000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
