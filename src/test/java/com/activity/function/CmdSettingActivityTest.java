/*
 * Opens CmdSettingActivity for one device and sends three commands through the windows that rows
 * open: a switch, a password-checked command and free text. Each waits for the success toast. The
 * commands report for the same imei must then list them as name:content pairs. The activity field
 * is shared by the tap and sent helpers, so it must be set first.
 */
package com.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.form.CmdActivity;
import com.eltaza.adapter.CmdNotesAdapter;
import com.eltaza.bean.CmdNotesBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.data.DeviceSession;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A device's commands: switches, password-checked ones and the dispatch text are sent and logged. */
@RunWith(RobolectricTestRunner.class)
public class CmdSettingActivityTest extends StandInTest {
    /**
     * Set by the test before tap or sent, which both read it.
     */
    private CmdSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.login(true);
    }

    /** Taps the command in that row and returns the window it opens. */
    private Dialog tap(int row) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.row(activity.findViewById(R.id.rv_content), row).findViewById(R.id.layout_parent).performClick();
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    /**
     * Success is the toast within 3000 ms, after which 1500 ms more runs before the next step.
     */
    private void sent() throws InterruptedException {
        assertTrue(Screens.until(() -> "下发成功".equals(Screens.toast(activity)), 3000));
        Screens.run(1500);
    }

    @Test
    public void commandsAreSentAndTheCommandsReportShowsThem() throws Exception {
        activity = Screens.start(CmdSettingActivity.class, new Intent().putExtra("Intent_Data",
                "{\"imei\":\"862000000000001\",\"deviceName\":\"粤B12345\",\"deviceType\":2}"));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // This deviceType yields eight command rows once loaded.
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 8, 3000));

        Dialog window = tap(1);
        // layout_open selects the on state, which the report logs with content 1.
        window.findViewById(R.id.layout_open).performClick();
        window.findViewById(R.id.tv_sure).performClick();
        sent();

        window = tap(3);
        ((EditText) window.findViewById(R.id.et_password)).setText("654321");
        // A wrong password is refused by a toast and the same window stays usable. The second try
        // with the right password sends.
        window.findViewById(R.id.tv_sure).performClick();
        assertEquals("输入的密码不正确", Screens.toast(activity));
        ((EditText) window.findViewById(R.id.et_password)).setText("123456");
        window.findViewById(R.id.tv_sure).performClick();
        sent();

        window = tap(6);
        ((EditText) window.findViewById(R.id.et_content)).setText("请回公司");
        window.findViewById(R.id.tv_sure).performClick();
        sent();

        assertEquals(null, tap(7));
        assertEquals("暂不支持", Screens.toast(activity));

        DeviceBean device = new DeviceBean();
        device.imei = "862000000000001";
        DeviceSession.getInstance().addDevice(device);
        // The report reads the current device from DeviceSession, so the imei is added before
        // start.
        CmdActivity report = Screens.start(CmdActivity.class, new Intent());
        RecyclerView notes = report.findViewById(R.id.rv_content);
        assertTrue(Screens.until(() -> notes.getAdapter().getItemCount() == 4, 3000));
        List<String> logged = new ArrayList<>();
        for (CmdNotesBean note : ((CmdNotesAdapter) notes.getAdapter()).getData()) {
            logged.add(note.cmdName + ":" + note.sendContent);
        }
        // containsAll ignores order and the fourth logged note. Each entry is cmdName, a colon,
        // then sendContent, for example the dispatch text as sent.
        assertTrue(logged.toString(), logged.containsAll(List.of("超速报警开关:1", "断油断电:1", "调度信息:请回公司")));
    }
}
