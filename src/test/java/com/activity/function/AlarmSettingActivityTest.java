/*
 * Checks that switching alarm types on AlarmSettingActivity is stored in AlarmSession. A newly
 * started settings screen, the real-time alarm list and MainActivity's ticker must all follow the
 * stored choice. With every type off, the list is empty and the ticker says so. With one type on,
 * the list and the ticker show only that alarm.
 */
package com.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.activity.main.MainActivity;
import com.eltaza.data.AlarmSession;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alarm types switched on and off are kept, and the real-time list and the home ticker ask for those. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest extends StandInTest {
    /**
     * Starts MainActivity from the Intent that login returned and waits up to 5000 ms for ticker
     * text. The poll's result is ignored, so an empty ticker comes back as "".
     */
    private static String ticker(Intent main) throws InterruptedException {
        MainActivity activity = Screens.start(MainActivity.class, main);
        Screens.until(() -> ((TextView) activity.findViewById(R.id.tv_alarm)).length() > 0, 5000);
        return ((TextView) activity.findViewById(R.id.tv_alarm)).getText().toString();
    }

    @Test
    public void switchedOnTypesAreKeptAndAskedFor() throws Exception {
        Intent main = Screens.login(true);
        AlarmSettingActivity settings = Screens.start(AlarmSettingActivity.class, new Intent());
        // All types start switched on. Clearing them stores an empty string, which is what the
        // alarm list reports as all off.
        assertTrue(settings.findViewById(R.id.iv_all).isSelected());
        settings.findViewById(R.id.iv_all).performClick();
        assertFalse(settings.findViewById(R.id.iv_all).isSelected());
        assertEquals("", AlarmSession.getSwitchAlarmTypes());

        RealAlarmActivity alarms = Screens.start(RealAlarmActivity.class, new Intent());
        assertEquals("报警类型已全部关闭", Screens.toast(alarms));
        // Reuses the row-count poll that RealAlarmActivityTest exposes in this package.
        assertTrue(RealAlarmActivityTest.rowsAre(alarms, 0));
        assertEquals("实时警报: 报警类型已全部关闭", ticker(main));

        settings = Screens.start(AlarmSettingActivity.class, new Intent());
        // Switching on the row at index 6 stores "7" alone. A new settings screen reads it back,
        // marking that row and leaving row 0 unmarked.
        Screens.row(settings.findViewById(R.id.rv_content), 6).findViewById(R.id.iv_select).performClick();
        assertEquals("7", AlarmSession.getSwitchAlarmTypes());
        settings = Screens.start(AlarmSettingActivity.class, new Intent());
        assertTrue(Screens.row(settings.findViewById(R.id.rv_content), 6).findViewById(R.id.iv_select).isSelected());
        assertFalse(Screens.row(settings.findViewById(R.id.rv_content), 0).findViewById(R.id.iv_select).isSelected());

        // With only that type on, the list holds one alarm and the ticker names it.
        alarms = Screens.start(RealAlarmActivity.class, new Intent());
        assertTrue(RealAlarmActivityTest.rowsAre(alarms, 1));
        assertEquals("实时警报: 随身定位器 光感报警", ticker(main));
    }
}
