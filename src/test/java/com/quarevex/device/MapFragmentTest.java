/*
 * Drives the map tab of MainActivity against the server held by StandInTest. A test logs in, opens
 * the device list and taps a row, then checks the markers, the device panel, switching, sharing,
 * navigation and the timed refresh. openMap and fragment find screens by walking two levels of
 * child fragment managers. devices reads MapFragment's private marker map by reflection, and toast
 * reads MapFragment's own popup rather than a system toast. Tests that stop the server assign a
 * new one before they end, so the inherited field is left holding a running server.
 */
package com.quarevex.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.activity.function.CmdSettingActivity;
import com.activity.function.PenListActivity;
import com.activity.function.PlaybackActivity;
import com.activity.function.RealAlarmActivity;
import com.activity.main.InfoActivity;
import com.activity.main.MainActivity;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.EncryptUtils;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceParentBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.data.Preferences;
import com.eltaza.window.MarkerSelWindow;
import com.eltaza.window.NaviWindow;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest extends StandInTest {
    /** MainActivity after a login, the devices tab, then a tap on the first row of the device list's tab: the map. */
    private static MainActivity openMap(Intent login, int tab) throws Exception {
        // Starting with the login Intent returned by Screens.login opens MainActivity as it opens
        // after a real login.
        MainActivity main = Screens.start(MainActivity.class, login);
        main.findViewById(R.id.layout_device).performClick();
        // The device list is a child of one of the top-level pages. The loop keeps the last match,
        // and if no ListFragment was built the null fails at the next line.
        Fragment deviceList = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof ListFragment) deviceList = child;
            }
        }
        // tab picks the list page by its index among the list fragment's children. requireView
        // throws if that page has no view yet, so the lookup never returns null silently.
        RecyclerView list = deviceList.getChildFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.rv_content);
        assertTrue(Screens.until(() -> list.getChildCount() > 0, 5000));
        list.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        // Either the detail panel shows or MapFragment's popup has a message. Waiting on both lets
        // the inactive-device case return instead of timing out.
        assertTrue(Screens.until(() -> main.findViewById(R.id.layout_detail).getVisibility() == View.VISIBLE
                || toast(fragment(main)) != null, 5000));
        return main;
    }

    private static MapFragment fragment(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof MapFragment) return (MapFragment) child;
            }
        }
        // An assertion makes a missing map a clear test failure instead of a null pointer later.
        throw new AssertionError("no map");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, DeviceParentBean> devices(MapFragment map) throws Exception {
        // mapDeviceParent is keyed by imei; it is private, so it is opened with setAccessible
        // before reading.
        Field field = MapFragment.class.getDeclaredField("mapDeviceParent");
        field.setAccessible(true);
        return (Map<String, DeviceParentBean>) field.get(map);
    }

    private static String toast(MapFragment map) {
        // Returns null while the popup is hidden, so callers can poll for a message until one
        // appears.
        return map.getToast().isShowing()
                ? ((TextView) map.getToast().getContentView().findViewById(R.id.tv_message)).getText().toString() : null;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void monitorShowsTheGroupsDevicesAndTheCurrentOnesPanel() throws Exception {
        Intent login = Screens.login(true);
        // A 2-second refresh keeps the countdown checks at the end of this test within their
        // 4-second waits.
        Preferences.getInstance().save("Local_RefreshTime", "2");
        MainActivity main = openMap(login, 0);
        Map<String, DeviceParentBean> devices = devices(fragment(main));
        // All five devices of the opened list get a marker.
        assertEquals(5, devices.size());
        LatLng gps = new LatLng(22.5552, 114.1023);
        // Markers are placed after converting the device's GPS fix to map coordinates. The
        // expected position goes through the same converter instead of being compared to the raw
        // 22.5552, 114.1023.
        assertEquals(new CoordinateConverter(main).from(CoordinateConverter.CoordType.GPS).coord(gps).convert(),
                devices.get("862000000000003").marker.getPosition());
        assertEquals("862000000000003", devices.get("862000000000003").marker.getTitle());

        assertEquals("粤B12345", text(main, R.id.tv_device_name));
        assertEquals("在线", text(main, R.id.tv_state_device));
        assertEquals("速度: 38km/h", text(main, R.id.tv_electric_speed));
        // The address comes from a later lookup, so it is polled rather than read at once.
        assertTrue(Screens.until(() -> text(main, R.id.tv_detail_address).equals("当前位置: 深圳市福田区市民中心"), 3000));
        main.findViewById(R.id.iv_map_device).performClick();
        // Screens.texts collects the text under lv_content, and the alarm text must be among it.
        assertTrue(Screens.texts(main.findViewById(R.id.lv_content)).contains("出围栏报警"));

        AMap map = ((MapView) main.findViewById(R.id.mv_content)).getMap();
        // Each tap toggles between satellite and normal, so two taps return to normal.
        main.findViewById(R.id.iv_map_type).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        main.findViewById(R.id.iv_map_type).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());

        main.findViewById(R.id.iv_switch_right).performClick();
        // Moves right to the next device; the same panel fields now show its sleep state and its
        // battery instead of speed.
        assertTrue(Screens.until(() -> text(main, R.id.tv_device_name).equals("随身定位器"), 5000));
        assertEquals("休眠", text(main, R.id.tv_state_device));
        assertEquals("电量76%", text(main, R.id.tv_electric_speed));
        main.findViewById(R.id.iv_switch_left).performClick();
        assertTrue(Screens.until(() -> text(main, R.id.tv_device_name).equals("粤B12345"), 5000));

        // With the 2-second interval the label shows the loading text during a refresh and the
        // countdown text once it restarts. Each 4-second wait covers one cycle.
        assertTrue(Screens.until(() -> text(main, R.id.tv_timer_describe).equals("正在刷新"), 4000));
        assertTrue(Screens.until(() -> text(main, R.id.tv_timer_describe).equals("秒后刷新"), 4000));
    }

    @Test
    public void theMapTabLoadsAPickedLeafGroupsDevices() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, Screens.login(true));
        main.findViewById(R.id.layout_device).performClick();
        // what a tap on the group 车队一部 (no child groups) stores
        DeviceSession.getInstance().setGroupId(2);
        // tv_map switches to the map tab, which loads the devices of the stored group id. Only the
        // two devices of group 2 get markers, and the switch bar is shown.
        main.findViewById(R.id.tv_map).performClick();
        assertTrue(Screens.until(() -> main.findViewById(R.id.layout_detail).getVisibility() == View.VISIBLE, 5000));
        assertEquals(Set.of("862000000000001", "862000000000002"), devices(fragment(main)).keySet());
        assertEquals("粤B12345", text(main, R.id.tv_device_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_switch).getVisibility());
    }

    @Test
    public void aTappedMarkerShowsItsDeviceAndCloseOnesArePicked() throws Exception {
        MainActivity main = openMap(Screens.login(true), 0);
        MapFragment map = fragment(main);
        Map<String, DeviceParentBean> devices = devices(map);
        // at the zoom the map keeps here, 40dp span about 4.7 km: 粤B67890 stands alone
        map.onMarkerClick(devices.get("862000000000003").marker);
        // A lone marker selects its device directly, without a picker.
        assertTrue(Screens.until(() -> text(main, R.id.tv_device_name).equals("粤B67890"), 5000));
        assertEquals("离线", text(main, R.id.tv_state_device));

        // This marker has close neighbours within the span, so instead of switching, a
        // MarkerSelWindow lists all three devices with their total.
        map.onMarkerClick(devices.get("862000000000001").marker);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof MarkerSelWindow && window.isShowing());
        String rows = Screens.texts(window.getContentView());
        assertTrue(rows, rows.contains("总共: 3个") && rows.contains("粤B12345") && rows.contains("随身定位器") && rows.contains("粤B24680"));
        ArrayList<View> picked = new ArrayList<>();
        // Finds the row by its visible name and clicks it to make that device current.
        window.getContentView().findViewsWithText(picked, "随身定位器", View.FIND_VIEWS_WITH_TEXT);
        picked.get(0).performClick();
        assertTrue(Screens.until(() -> text(main, R.id.tv_device_name).equals("随身定位器"), 5000));
        assertEquals("(无线)", text(main, R.id.tv_device_type));
    }

    @Test
    public void anInactiveDeviceIsNotShown() throws Exception {
        MainActivity main = openMap(Screens.login(true), 4);
        // Index 4 of the list's tabs holds the inactive device. The panel stays INVISIBLE and
        // MapFragment's popup gives the reason.
        assertEquals("该设备未激活", toast(fragment(main)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_detail).getVisibility());
    }

    @Test
    public void shareCopiesASignedLinkWithTheChosenExpiry() throws Exception {
        MainActivity main = openMap(Screens.login(true), 0);
        main.findViewById(R.id.iv_detail_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner duration = dialog.findViewById(R.id.view_share_time);
        // The default duration is the 12-hour entry. Index 3 is the one whose link expiry is
        // checked as 86400 seconds ahead.
        assertEquals("12小时", duration.getSelectedItem());
        duration.setSelection(3);
        // now is taken just before the copy, so the link's timestamp can be compared against it
        // with a 5-second slack.
        long now = System.currentTimeMillis() / 1000;
        dialog.findViewById(R.id.view_share3).performClick();
        String link = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("已成功复制到粘贴板:" + link, ShadowToast.getTextOfLatestToast());
        Matcher matcher = Pattern.compile("http://cms\\.example/share\\?imei=862000000000001&mapType=1&timestamp=(\\d+)&sign=(\\w+)").matcher(link);
        assertTrue(link, matcher.matches());
        String time = matcher.group(1);
        assertTrue(Math.abs(Long.parseLong(time) - now - 86400) <= 5);
        // The sign is the lowercase MD5 of the imei, the timestamp, a fixed text and the timestamp
        // from its fifth character on. For a timestamp of 1234567890 that last part is 567890.
        assertEquals(EncryptUtils.encryptMD5ToString("862000000000001" + time + "ygcl" + time.substring(4)).toLowerCase(), matcher.group(2));
        // Copying the link leaves the dialog open; the share targets below close it.
        assertTrue(dialog.isShowing());

        // view_share1 hands the link to an outside app. The dialog closes and the failure toast
        // appears.
        dialog.findViewById(R.id.view_share1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationStartsTheChosenMapAppAtTheDevice() throws Exception {
        MainActivity main = openMap(Screens.login(true), 0);
        // Installs this package in the shadow package manager, so the app behind tv_amap counts as
        // installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(main.getPackageManager()).installPackage(amap);
        LatLng at = devices(fragment(main)).get("862000000000001").marker.getPosition();
        main.findViewById(R.id.iv_map_guide).performClick();
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof NaviWindow, 3000));
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.tv_amap).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // The URI carries the marker's converted position, so the expected values are read from
        // the marker rather than from the device data.
        assertEquals("androidamap://navi?sourceApplication=我的位置&lat=" + at.latitude + "&lon=" + at.longitude + "&dev=0",
                intent.getData().toString());
        // The first choice closed the dialog, so it is shown again before the second choice.
        window.show();
        window.findViewById(R.id.tv_baidu).performClick();
        // For an app that is not installed nothing is started; only a toast tells the user.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("未安装百度地图", Screens.toast(main));
    }

    @Test
    public void panelButtonsOpenTheDevicesScreens() throws Exception {
        MainActivity main = openMap(Screens.login(true), 0);
        // buttons and screens are parallel arrays. Each button must start the screen at the same
        // index, with device 862000000000001 in Intent_Data.
        int[] buttons = {R.id.tv_detail_path, R.id.tv_detail_cmd, R.id.tv_detail_pen, R.id.tv_detail_alarm, R.id.iv_detail_find};
        Class<?>[] screens = {PlaybackActivity.class, CmdSettingActivity.class, PenListActivity.class, RealAlarmActivity.class,
                InfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertTrue(Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
            // getNextStartedActivity removes the intent, so the next iteration's peek waits for a
            // new one.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("862000000000001", JSON.parseObject(intent.getStringExtra("Intent_Data"), DeviceBean.class).imei);
        }
    }

    @Test
    public void aFailedSwitchLeavesTheSwitchButtonsUsable() throws Exception {
        MainActivity main = openMap(Screens.login(true), 0);
        // With the server down the switch request fails. The check is that both arrows are enabled
        // again afterward.
        server.stop();
        main.findViewById(R.id.iv_switch_right).performClick();
        assertTrue(Screens.until(() -> "网络不给力".equals(toast(fragment(main))), 5000));
        assertTrue(main.findViewById(R.id.iv_switch_left).isEnabled() && main.findViewById(R.id.iv_switch_right).isEnabled());
        // A new server is assigned to the inherited field, so the test ends with one running.
        server = Screens.server();
    }

    @Test
    public void navigationWithNoDeviceSaysSo() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, Screens.login(true));
        main.findViewById(R.id.layout_device).performClick();
        // No row was tapped, so there is no current device and the guide button only reports that.
        main.findViewById(R.id.tv_map).performClick();
        main.findViewById(R.id.iv_map_guide).performClick();
        assertEquals("未选择设备", toast(fragment(main)));
        Screens.run(1000);
    }

    @Test
    public void aHandledAlarmLeavesThePanelAtTheNextRefresh() throws Exception {
        Intent login = Screens.login(true);
        // A 1-second refresh lets a handled alarm drop from the list within the 6-second wait.
        Preferences.getInstance().save("Local_RefreshTime", "1");
        MainActivity main = openMap(login, 0);
        main.findViewById(R.id.iv_map_device).performClick();
        assertTrue(Screens.texts(main.findViewById(R.id.lv_content)).contains("出围栏报警"));
        // Handles alarm a4 on the server directly, not through the screen, so only the timed
        // refresh can clear it from the list.
        Screens.ask("device/handleAlarm", "alarmId", "a4", "handleType", "3");
        assertTrue(Screens.until(() -> !Screens.texts(main.findViewById(R.id.lv_content)).contains("报警"), 6000));
    }

    @Test
    public void theOldMapCountsDownAgainAfterAFailedRefresh() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, Screens.login(true));
        Preferences.getInstance().save("Local_RefreshTime", "1");
        DeviceBean device = new DeviceBean();
        device.imei = "862000000000001";
        DeviceSession.getInstance().addDevice(device);
        // MapFragmentOld is not reached through the tabs, so it is added to android.R.id.content
        // by hand. The device added to the session gives it an imei to load.
        MapFragmentOld map = new MapFragmentOld();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        map.loadData(true);
        TextView describe = map.requireView().findViewById(R.id.tv_timer_describe);
        assertTrue(Screens.until(() -> "秒后刷新".equals(describe.getText().toString()), 5000));
        // Stopping the server makes the next refresh fail; the label must still return to counting
        // down afterward.
        server.stop();
        assertTrue(Screens.until(() -> "正在刷新".equals(describe.getText().toString()), 4000));
        assertTrue(Screens.until(() -> "秒后刷新".equals(describe.getText().toString()), 5000));
        server = Screens.server();
    }
}
