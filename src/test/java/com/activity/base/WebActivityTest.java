/*
 * Taps the agreement, privacy and record links on AboutActivity and LoginActivity, and checks that
 * each one starts WebActivity. It then starts that WebActivity from the same Intent and checks its
 * title and the URL its WebView loaded. A last test checks that a WebActivity opened with no data
 * dismisses its remind dialog on destroy.
 */
package com.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.activity.mine.AboutActivity;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Not a StandInTest subclass, so it clears Screens state itself before each test.
     */
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /** Taps the link and opens the WebActivity it asks for: it shows the title (if any) and loads the URL. */
    private static void assertOpens(Activity from, int link, String title, String url) {
        from.findViewById(link).performClick();
        // getNext consumes the Intent, so successive calls on the same page each see only the link
        // just tapped.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Screens.start(WebActivity.class, intent);
        // An empty title skips the title check, as the record link passes "".
        if (!title.isEmpty()) {
            assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wb_content)).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensTheAgreementPrivacyPolicyAndIcpRecord() {
        AboutActivity about = Screens.start(AboutActivity.class, new Intent());
        String app = about.getString(R.string.app_name);
        assertOpens(about, R.id.tv_user, app + "用户协议", "http://doc.trackerhub.example/userProtocol.html");
        assertOpens(about, R.id.tv_privacy, app + "隐私协议", "http://doc.trackerhub.example/privacyPolicy.html");
        assertOpens(about, R.id.tv_icp, "", "https://beian.miit.gov.cn/#/home");
    }

    @Test
    public void loginOpensTheAgreementAndPrivacyPolicy() {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        String app = login.getString(R.string.app_name);
        assertOpens(login, R.id.tv_user, app + "用户协议", "http://doc.gps-service.example/userProtocol.html");
        assertOpens(login, R.id.tv_privacy, app + "隐私协议", "http://doc.gps-service.example/privacyPolicy.html");
    }

    @Test
    public void closingThePageWithNoContentDismissesItsRemind() {
        // An Intent with no extras gives the page nothing to load. setup runs create through
        // resume, and window focus is what brings the remind dialog up.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().windowFocusChanged(true);
        assertTrue(web.get().getRemind().isShowing());
        // getRemind returns the same dialog after destroy, so isShowing false means teardown
        // dismissed it.
        web.pause().stop().destroy();
        assertFalse(web.get().getRemind().isShowing());
    }
}
