/*
 * Covers three command screens for one wireless device. Each screen is opened with the command
 * code and the device JSON, and invalid input is answered by a toast. A valid send must toast
 * success, close the screen and then appear in the device's command log, which is fetched through
 * Screens.ask. The tests keep one order: open, type, sendAndToast for each rejection, then a plain
 * click followed by closesAndLogged for the accepted input.
 */
package com.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltaza.widget.BaseActivity;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The wireless device's work modes, opened from its commands: interval, alarm clock and weekly. */
@RunWith(RobolectricTestRunner.class)
public class WorkModesTest extends StandInTest {
    private static final String IMEI = "862000000000002";

    @Before
    public void setUp() throws Exception {
        Screens.login(true);
    }

    /** The Intent CmdSettingActivity builds for that command. */
    private static <T extends BaseActivity> T open(Class<T> type, String code) {
        // The code goes in as the title extra, and the device is hand-built JSON with this imei
        // and deviceType 1.
        return Screens.start(type, new Intent().putExtra("Intent_Title", code)
                .putExtra("Intent_Data", "{\"imei\":\"" + IMEI + "\",\"deviceType\":1}"));
    }

    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String sendAndToast(BaseActivity activity) {
        activity.findViewById(R.id.tv_send).performClick();
        return Screens.toast(activity);
    }

    /** After "下发成功" the screen closes; returns what the stand-in logged as "code:data". */
    private static List<String> closesAndLogged(BaseActivity activity) throws Exception {
        assertTrue(Screens.until(() -> "下发成功".equals(Screens.toast(activity)), 3000));
        assertTrue(Screens.until(activity::isFinishing, 3000));
        List<String> logged = new ArrayList<>();
        // The log is read only after the screen has finished, so the command just sent is already
        // recorded; each entry becomes "cmdCode:sendContent".
        for (JSONObject note : JSON.parseArray(Screens.ask("device/getCommandsByDevice", "imei", IMEI), JSONObject.class)) {
            logged.add(note.getString("cmdCode") + ":" + note.getString("sendContent"));
        }
        return logged;
    }

    @Test
    public void intervalIsMinutesUpTo30Days() throws Exception {
        IntervalActivity activity = open(IntervalActivity.class, "CC_10");
        assertEquals("请输入时间间隔", sendAndToast(activity));
        // 43201 minutes is one past 30 days, since 30 × 24 × 60 = 43200.
        type(activity, R.id.et_wake, "43201");
        assertEquals("时间间隔不大于30天", sendAndToast(activity));
        type(activity, R.id.et_wake, "120");
        // A plain click rather than sendAndToast, because closesAndLogged waits for the success
        // toast itself.
        activity.findViewById(R.id.tv_send).performClick();
        assertTrue(closesAndLogged(activity).contains("CC_10:120"));
    }

    @Test
    public void clockTakesUpToFourDistinctWakeTimes() throws Exception {
        ClockActivity activity = open(ClockActivity.class, "CC_14");
        assertEquals("未设置唤醒时间", sendAndToast(activity));
        // Tapping iv_wake1 turns slot 1 on so its field is checked. "2460" is refused as a time,
        // while "0800" later passes.
        activity.findViewById(R.id.iv_wake1).performClick();
        type(activity, R.id.et_wake1, "2460");
        assertEquals("唤醒时间1不正确", sendAndToast(activity));
        type(activity, R.id.et_wake1, "0800");
        activity.findViewById(R.id.iv_wake2).performClick();
        type(activity, R.id.et_wake2, "0800");
        assertEquals("闹钟时间重复", sendAndToast(activity));
        type(activity, R.id.et_wake2, "1930");
        activity.findViewById(R.id.tv_send).performClick();
        List<String> logged = closesAndLogged(activity);
        // Either order is accepted, so the test fixes which times are sent but not how they are
        // sorted.
        assertTrue(logged.toString(), logged.contains("CC_14:0800,1930") || logged.contains("CC_14:1930,0800"));
    }

    @Test
    public void weekNeedsADayAndATime() throws Exception {
        WeekActivity activity = open(WeekActivity.class, "CC_16");
        // The time slot is switched on first, so the missing-time check fires before the
        // missing-day check.
        activity.findViewById(R.id.iv_wake).performClick();
        assertEquals("上传时间未设置", sendAndToast(activity));
        type(activity, R.id.et_wake, "0830");
        assertEquals("每周请至少选择1天", sendAndToast(activity));
        // Rows 0, 2 and 4 of rv_open are expected to appear in the payload as "135", between the
        // leading 1 and the time 0830.
        for (int day : new int[]{0, 2, 4}) {
            Screens.row(activity.findViewById(R.id.rv_open), day).performClick();
        }
        activity.findViewById(R.id.tv_send).performClick();
        assertTrue(closesAndLogged(activity).contains("CC_16:1,135,0830"));
    }
}
