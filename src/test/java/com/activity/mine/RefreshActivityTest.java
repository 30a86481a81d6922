/*
 * Checks the refresh-interval screen, which shows the saved seconds (15 in a fresh state). Blank,
 * below-10 and above-300 entries get a toast, the screen stays open and the stored value is left
 * alone. A valid entry is saved under "Local_RefreshTime" and the screen finishes. Starting a
 * second screen reads the value back, which proves the write reached Preferences.
 */
package com.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltaza.data.Preferences;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void showsTheSavedTimeAndSavesOnlyTenToThreeHundred() {
        RefreshActivity activity = Screens.start(RefreshActivity.class, new Intent());
        EditText time = activity.findViewById(R.id.et_refresh_time);
        assertEquals("15", time.getText().toString());

        // Each pair is an input and the toast it must produce. 9 and 301 sit just outside the
        // inclusive range 10..300, so the later entry of 300 tests the upper edge itself.
        String[][] wrong = {{"", "请输入刷新时间"}, {"9", "刷新时间不少于10秒"}, {"301", "刷新时间不大于300秒"}};
        for (String[] input : wrong) {
            time.setText(input[0]);
            activity.findViewById(R.id.tv_save).performClick();
            assertEquals(input[1], Screens.toast(activity));
            assertFalse(activity.isFinishing());
        }
        assertEquals("15", Preferences.getInstance().read("Local_RefreshTime"));

        time.setText("300");
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("300", Preferences.getInstance().read("Local_RefreshTime"));
        RefreshActivity next = Screens.start(RefreshActivity.class, new Intent());
        assertEquals("300", ((EditText) next.findViewById(R.id.et_refresh_time)).getText().toString());
    }
}
