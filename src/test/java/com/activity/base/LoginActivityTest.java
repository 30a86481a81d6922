/*
 * Runs LoginActivity through Screens.login with the two account kinds, a rejected password, the
 * agreement window and the remember option. Each test then reads the outcome from the next started
 * activity and the values kept in Preferences. Success always means MainActivity starts and the
 * token, user and account type are stored. Failure means a toast, no navigation and no token.
 */
package com.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.activity.main.MainActivity;
import com.eltaza.bean.MemberBean;
import com.eltaza.data.Preferences;
import com.eltaza.window.AgreementWindow;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {
    /**
     * peek leaves the started Intent in place so the poll can wait up to 3000 ms for it. getNext
     * then consumes it, so a later call sees only the following start.
     */
    private static void assertOpensMain(LoginActivity activity) throws Exception {
        assertTrue(Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void companyAndDeviceAccountsLogIn() throws Exception {
        // The first flag is false here and true at the second login. After each, Preferences holds
        // a different user key and account type ("1" here, "0" for the second), so the flag picks
        // the account kind.
        LoginActivity activity = Screens.login(false, "13800138000", "123456", true);
        assertOpensMain(activity);
        Preferences preferences = Preferences.getInstance();
        // Kept so the second login can be shown to replace the token rather than keep it.
        String companyToken = preferences.read("Local_Token");
        assertNotNull(companyToken);
        assertEquals("13800138000", preferences.read("Local_User", MemberBean.class).phone);
        assertEquals("1", preferences.read("Local_AccountType"));

        activity = Screens.login(true, "862000000000001", "123456", true);
        assertOpensMain(activity);
        assertNotNull(preferences.read("Local_Token"));
        assertFalse(companyToken.equals(preferences.read("Local_Token")));
        assertEquals("862000000000001", preferences.read("Local_Device", MemberBean.class).phone);
        assertEquals("0", preferences.read("Local_AccountType"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndReenablesLogin() throws Exception {
        LoginActivity activity = Screens.login(false, "13800138000", "wrong", true);
        // The button is disabled as soon as the request goes out. It is re-enabled only after the
        // server's error toast has arrived.
        assertFalse(activity.findViewById(R.id.tv_login).isEnabled());
        assertTrue(Screens.until(() -> Screens.toast(activity) != null, 3000));
        assertEquals("账号或密码错误", Screens.toast(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
        assertNull(Preferences.getInstance().read("Local_Token"));
    }

    @Test
    public void agreeingInTheWindowTicksAndLogsIn() throws Exception {
        // The last argument false leaves the agreement unticked, so the AgreementWindow appears
        // instead of a request.
        LoginActivity activity = Screens.login(false, "13800138000", "123456", false);
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof AgreementWindow && window.isShowing());
        // Confirming in the window ticks iv_privacy and carries on to MainActivity with no second
        // tap on login.
        window.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.findViewById(R.id.iv_privacy).isSelected());
        assertOpensMain(activity);
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() throws Exception {
        LoginActivity activity = Screens.start(LoginActivity.class, new Intent());
        // The remember option is switched on before the successful login, so that login saves the
        // account and password. The fresh LoginActivity at 244 then shows them pre-filled.
        activity.findViewById(R.id.layout_remember_password).performClick();
        activity.finish();
        assertOpensMain(Screens.login(false, "13800138000", "123456", true));
        LoginActivity next = Screens.start(LoginActivity.class, new Intent());
        assertEquals("13800138000", ((EditText) next.findViewById(R.id.et_account)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
    }
}
