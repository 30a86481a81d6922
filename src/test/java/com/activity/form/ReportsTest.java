/*
 * Each test logs in with a device account, may put a current device into DeviceSession, and starts
 * one report activity. Rows come from asynchronous loads, so helpers poll the RecyclerView
 * adapter's count or read its live data list rather than check once. Range buttons, the alarm
 * filter dialog, custom date wheels, address taps and the search-for-result path each change what
 * is asked for. The reloaded rows, row texts or a toast then confirm the change.
 */
package com.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.eltaza.adapter.CmdNotesAdapter;
import com.eltaza.adapter.ParkAdapter;
import com.eltaza.bean.CmdNotesBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.ParkBean;
import com.eltaza.data.AddressSession;
import com.eltaza.data.DeviceSession;
import com.eltaza.util.FriendlyShow;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.WheelView;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The forms tab's reports: alarms, stops, mileage and commands sent, for the current or a chosen device. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends StandInTest {
    /**
     * Logs in before each test, so every report request carries a session.
     */
    @Before
    public void setUp() throws Exception {
        Screens.login(true);
    }

    private static DeviceBean device(String imei, String name) {
        DeviceBean device = new DeviceBean();
        device.imei = imei;
        device.deviceName = name;
        return device;
    }

    /** The form tab's Intent for that report, on the device the session holds. */
    private static <T extends BaseActivity> T report(Class<T> type, DeviceBean current) {
        if (current != null) {
            DeviceSession.getInstance().addDevice(current);
        }
        return Screens.start(type, new Intent());
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    private static boolean rowsAre(Activity activity, int n) throws InterruptedException {
        // Polls up to 3000 ms. For example, rowsAre(activity, 5) stays false until the three-day
        // reload lands.
        return Screens.until(() -> rows(activity) == n, 3000);
    }

    /**
     * A position with no bound holder gives null, so a poll keeps waiting instead of throwing.
     */
    private static String firstAddress(Activity activity) {
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0);
        return row == null ? null : text(row.itemView, R.id.tv_address);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmReportFiltersTypesAndLooksUpAnAddress() throws Exception {
        AlarmActivity activity = report(AlarmActivity.class, device("862000000000001", "粤B12345"));
        assertEquals("粤B12345", text(activity.getWindow().getDecorView(), R.id.tv_device));
        // The default selects all nine alarm types, and today shows four rows.
        assertEquals("已选9种报警", text(activity.getWindow().getDecorView(), R.id.tv_alarm));
        assertTrue(rowsAre(activity, 4));
        activity.findViewById(R.id.tv_today3).performClick();
        assertTrue(rowsAre(activity, 5));
        assertEquals("已处理", text(Screens.row(activity.findViewById(R.id.rv_content), 4), R.id.tv_handle_status));

        // Reset clears every type, and save with none is refused by a toast while the dialog stays
        // open. Picking the first label and saving then narrows the list to two rows and hides the
        // loading dialog.
        activity.findViewById(R.id.layout_alarm).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_reset).performClick();
        filter.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少选择1种报警类型", Screens.toast(activity));
        ViewGroup labels = filter.findViewById(R.id.ll_content);
        labels.getChildAt(0).findViewById(R.id.tv_value).performClick();
        filter.findViewById(R.id.tv_save).performClick();
        assertEquals("已选1种报警", text(activity.getWindow().getDecorView(), R.id.tv_alarm));
        assertTrue(rowsAre(activity, 2));
        assertFalse(activity.getLoading().isShowing());

        View row = Screens.row(activity.findViewById(R.id.rv_content), 0);
        assertEquals("车速 105km/h", text(row, R.id.tv_type));
        // Tapping the address starts a lookup, and row 0 is rebound once the text arrives.
        row.findViewById(R.id.tv_address).performClick();
        assertTrue(Screens.until(() -> "深圳市福田区市民中心".equals(firstAddress(activity)), 3000));
    }

    @Test
    public void alarmReportRefusesAnEndBeforeTheStart() throws Exception {
        AlarmActivity activity = report(AlarmActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 4));
        // The first dialog picks the start and its confirm opens the end picker. Moving the year
        // wheel back one position gives an end before the start, which is refused, and the custom
        // label stays unchanged.
        activity.findViewById(R.id.tv_today_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        WheelView year = end.findViewById(R.id.wv_year);
        year.setSelection(year.getSelectedIndex() - 1);
        end.findViewById(R.id.tv_sure).performClick();
        assertEquals("结束时间不能小于开始时间!", Screens.toast(activity));
        assertEquals("自定义", text(activity.getWindow().getDecorView(), R.id.tv_today_more));
    }

    @Test
    public void stopsShowTheirDurationAndAddressOnTap() throws Exception {
        ParkActivity activity = report(ParkActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 1));
        View row = Screens.row(activity.findViewById(R.id.rv_content), 0);
        assertEquals("30分", text(row, R.id.tv_during));
        row.findViewById(R.id.tv_address).performClick();
        assertTrue(Screens.until(() -> "深圳市福田区市民中心".equals(firstAddress(activity)), 3000));
    }

    @Test
    public void aStopsAddressArrivingAfterANewRangeStaysOutOfTheNewList() throws Exception {
        ParkActivity activity = report(ParkActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 1));
        // Today's address view is held across the range change, so its tap asks for a stop that is
        // no longer in the list.
        View todays = Screens.row(activity.findViewById(R.id.rv_content), 0).findViewById(R.id.tv_address);
        activity.findViewById(R.id.tv_today3).performClick();
        todays.performClick();
        // getData is the adapter's own list, so the poll sees the three-day reload.
        List<ParkBean> stops = ((ParkAdapter) ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter()).getData();
        // The wait ends once both stops are loaded and the tapped coordinates are cached with an
        // address. The late result must not overwrite a stop in the new list.
        assertTrue(Screens.until(() -> stops.size() == 2 && AddressSession.getInstance().getAddressByLatLng("22.5422,114.049").hasAddress, 3000));
        // yesterday's stop, with its own address, still heads the three days
        assertEquals("深圳市福田区香蜜湖", stops.get(0).address);
    }

    @Test
    public void mileageShowsARowADay() throws Exception {
        MileageActivity activity = report(MileageActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 1));
        activity.findViewById(R.id.tv_today7).performClick();
        assertTrue(rowsAre(activity, 3));
        View row = Screens.row(activity.findViewById(R.id.rv_content), 1);
        // dateStartLong is multiplied by 1000 before formatting, so it is in seconds. Offset -1 is
        // the day before today, and it lands in row 1 of three.
        assertEquals(FriendlyShow.getDateYMD(FriendlyShow.dateStartLong(-1) * 1000L), text(row, R.id.tv_date));
        assertEquals("35.2公里", text(row, R.id.tv_mileage));
    }

    @Test
    public void commandsSentOpenTheirDetail() throws Exception {
        CmdActivity activity = report(CmdActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 1));
        // Tapping a row starts CmdDetailActivity, and that Intent is replayed to open the page.
        Screens.row(activity.findViewById(R.id.rv_content), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmdDetailActivity.class.getName(), detail.getComponent().getClassName());
        CmdDetailActivity page = Screens.start(CmdDetailActivity.class, detail);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("超速报警开关") && texts.contains("已发送"));
        // the five rows, each with its divider, stand one under another
        ViewGroup rows = page.findViewById(R.id.layout_root);
        assertTrue(rows.getChildAt(8).getTop() > rows.getChildAt(6).getTop() && rows.getChildAt(2).getTop() > 0);
    }

    @Test
    public void aCustomRangeLeftUnpickedKeepsTheRangeInUse() throws Exception {
        CmdActivity activity = report(CmdActivity.class, device("862000000000001", "粤B12345"));
        assertTrue(rowsAre(activity, 1));
        // Holds the adapter's list and its first note by reference, so a reload is seen as a new
        // object at index 0.
        List<CmdNotesBean> notes = ((CmdNotesAdapter) ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter()).getData();
        CmdNotesBean shown = notes.get(0);
        activity.findViewById(R.id.tv_today_more).performClick();
        // Confirms the start, then cancels the end picker. Idling the main looper runs what the
        // cancel posted before the refresh starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((XRefreshView) activity.findViewById(R.id.layout_refresh)).startRefresh();
        // the reload still asks for today alone: its rows replace the shown one with today's command
        assertTrue(Screens.until(() -> notes.isEmpty() || notes.get(0) != shown, 3000));
        assertEquals(1, notes.size());
    }

    @Test
    public void withoutADeviceOneIsChosenAndEmptyOrFailedListsToast() throws Exception {
        // With no device, a toast asks for one. The search button starts SearchActivity for a
        // result with request code 10001.
        ParkActivity activity = report(ParkActivity.class, null);
        assertEquals("请选择设备", Screens.toast(activity));
        activity.findViewById(R.id.layout_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(10001, search.requestCode);

        Intent chosen = new Intent().putExtra("Intent_Data", JSON.toJSONString(device("862000000000005", "粤B24680")));
        // The result's Intent_Data holds the chosen device as JSON. Its name replaces the device
        // label, and the reload finds nothing.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, chosen);
        assertEquals("粤B24680", text(activity.getWindow().getDecorView(), R.id.tv_device));
        assertTrue(Screens.until(() -> "暂无数据".equals(Screens.toast(activity)), 3000));

        // The same Intent is reused and putExtra overwrites the data. A device with no name is
        // labelled by its imei, and the server reports it missing.
        chosen.putExtra("Intent_Data", JSON.toJSONString(device("862999999999999", null)));
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, chosen);
        assertEquals("862999999999999", text(activity.getWindow().getDecorView(), R.id.tv_device));
        assertTrue(Screens.until(() -> "设备不存在".equals(Screens.toast(activity)), 3000));
    }
}
