/*
 * Covers the alarm screen, with setUp logging in first. Without an extra it lists every device's
 * alarms and offers search. With a device's JSON it hides search and lists only that device's
 * alarms. `rowsAre` polls the adapter count to wait for each load, page or reload. Paging is
 * tested by restarting the server with extra alarms and stopping it mid-scroll. Handling is
 * checked against the server's own records through Screens.ask.
 */
package com.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** Today's unhandled alarms, for all devices (from home) or one (from the map or a device), and handling them. */
@RunWith(RobolectricTestRunner.class)
public class RealAlarmActivityTest extends StandInTest {
    /**
     * The device as its JSON arrives in Intent_Data.
     */
    private static final String DEVICE = "{\"imei\":\"862000000000001\",\"deviceName\":\"粤B12345\",\"deviceType\":2,\"state\":1}";

    @Before
    public void setUp() throws Exception {
        Screens.login(true);
    }

    static boolean rowsAre(RealAlarmActivity activity, int n) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // Counts adapter items, not laid-out children, so rows off screen count too. It returns
        // false if the count never matches within 3000 ms.
        return Screens.until(() -> list.getAdapter().getItemCount() == n, 3000);
    }

    @Test
    public void listsTodaysUnhandledAlarmsOfAllDevicesOrOneAndSearches() throws Exception {
        RealAlarmActivity activity = Screens.start(RealAlarmActivity.class, new Intent());
        assertTrue(rowsAre(activity, 5));
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("随身");
        // The search runs on the keyboard's done action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(rowsAre(activity, 1));
        assertEquals("光感报警", ((TextView) Screens.row(activity.findViewById(R.id.rv_content), 0).findViewById(R.id.tv_name)).getText());

        activity = Screens.start(RealAlarmActivity.class, new Intent().putExtra("Intent_Data", DEVICE));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_search).getVisibility());
        assertTrue(rowsAre(activity, 4));
    }

    @Test
    public void aLoadMoreThatFailedAsksForThatPageAgain() throws Exception {
        // 20 more of today's speeding alarms: 25 rows, a page of 20 and one of 5
        Consumer<JSONObject> more = data -> {
            JSONArray alarms = data.getJSONArray("alarms");
            for (int i = 0; i < 20; i++) {
                // Each copy is a fresh parse of the first alarm with its own alarmId, so ids stay
                // unique and no object is shared between entries.
                alarms.add(JSON.parseObject(alarms.getJSONObject(0).toJSONString()).fluentPut("alarmId", "m" + i));
            }
        };
        // A restarted server starts without the login, so the test logs in again.
        server.stop();
        server = Screens.server(more);
        Screens.login(true);
        RealAlarmActivity activity = Screens.start(RealAlarmActivity.class, new Intent());
        // Only the first page of 20 arrives before any scroll.
        assertTrue(rowsAre(activity, 20));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // With the server down, the load-more for the second page fails and toasts.
        server.stop();
        list.smoothScrollToPosition(19);
        assertTrue(Screens.until(() -> "网络不给力".equals(Screens.toast(activity)), 5000));

        // the server back (it forgets the login): the next scroll to the end brings the second page
        server = Screens.server(more);
        Screens.login(true);
        Screens.row(list, 0);
        list.smoothScrollToPosition(19);
        // 25 rows means the retry asked for the second page again, neither skipping it nor loading
        // a page twice.
        assertTrue(rowsAre(activity, 25));
    }

    @Test
    public void handlingTheSameTypeMarksThemAndReloadsWithoutThem() throws Exception {
        RealAlarmActivity activity = Screens.start(RealAlarmActivity.class, new Intent().putExtra("Intent_Data", DEVICE));
        assertTrue(rowsAre(activity, 4));
        Screens.row(activity.findViewById(R.id.rv_content), 1).findViewById(R.id.tv_handle).performClick();
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("处理报警-862000000000001", ((TextView) window.findViewById(R.id.tv_title)).getText());
        // The handling applies to every alarm of the clicked row's type.
        window.findViewById(R.id.rb_same_type).performClick();
        ((EditText) window.findViewById(R.id.et_content)).setText("已核实");
        window.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.until(() -> "处理成功".equals(Screens.toast(activity)), 3000));
        // Four rows minus the handled type leaves two.
        assertTrue(rowsAre(activity, 2));

        // The server's own records show which alarms were marked, independent of the screen.
        JSONObject page = JSON.parseObject(Screens.ask("device/searchAlarm", "imei", "862000000000001", "handleStatus", "2"));
        for (JSONObject alarm : page.getJSONArray("rows").toJavaList(JSONObject.class)) {
            boolean speeding = "1".equals(alarm.getString("alarmType"));
            // Speeding alarms (type "1") and a8 must have handleStatus 1 and all others 0, and the
            // failure message names the alarmId.
            assertEquals(alarm.getString("alarmId"), speeding || "a8".equals(alarm.getString("alarmId")) ? 1 : 0, alarm.getIntValue("handleStatus"));
            if (speeding) {
                assertEquals("已核实", alarm.getString("handleRemark"));
            }
        }
    }
}
