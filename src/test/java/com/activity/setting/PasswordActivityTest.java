/*
 * Takes the password-change screen through a wrong old password, a mismatched confirmation and a
 * valid change, then proves the change stuck. A second screen accepts the new password as the old
 * one, and a login with the final password goes on to start another screen. The change helper
 * fills the three fields and taps confirm. Rejections are read as toasts right away, while success
 * is polled with Screens.until.
 */
package com.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.activity.base.LoginActivity;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest extends StandInTest {
    /**
     * Each call is one whole submit: old, new and confirm are all set before the single tap on
     * tv_sure.
     */
    private static void change(PasswordActivity activity, String old, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_password_old)).setText(old);
        ((EditText) activity.findViewById(R.id.et_password_new)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText(confirm);
        activity.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void checksTheOldAndTheRepeatedPasswordThenChangesItForLogin() throws Exception {
        Screens.login(true);
        PasswordActivity activity = Screens.start(PasswordActivity.class, new Intent());
        change(activity, "111111", "654321", "654321");
        assertEquals("旧密码不正确", Screens.toast(activity));
        change(activity, "123456", "654321", "654322");
        assertEquals("两次输入的新密码不一致", Screens.toast(activity));

        change(activity, "123456", "654321", "654321");
        // Success is polled, not read at once as the two rejections are, and the screen must then
        // finish.
        assertTrue(Screens.until(() -> "修改成功".equals(Screens.toast(activity)), 3000));
        assertTrue(Screens.until(activity::isFinishing, 3000));

        // the saved account has the new password: a second change starts from it
        PasswordActivity again = Screens.start(PasswordActivity.class, new Intent());
        change(again, "654321", "112233", "112233");
        assertTrue(Screens.until(() -> "修改成功".equals(Screens.toast(again)), 3000));

        // Logs in with the password from the second change, so this passes only if both changes
        // reached the saved account.
        LoginActivity login = Screens.login(false, "13800138000", "112233", true);
        assertTrue(Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null, 3000));
    }
}
