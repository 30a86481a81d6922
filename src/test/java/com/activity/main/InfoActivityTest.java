/*
 * Tests the device info screen. It is opened after MainActivity so that its map button has a main
 * screen to return to. The test waits for both car info and state, then checks the copy action and
 * that each function button starts its screen with the same device. Without a device extra the
 * screen toasts and finishes.
 */
package com.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.activity.function.CmdSettingActivity;
import com.activity.function.PenListActivity;
import com.activity.function.PlaybackActivity;
import com.activity.function.RealAlarmActivity;
import com.alibaba.fastjson.JSON;
import com.eltaza.bean.DeviceBean;
import com.eltaza.data.DeviceSession;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends StandInTest {
    private static String text(InfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The device as a list row hands it on. */
    private static Intent device(String imei, String name, int deviceType) {
        DeviceBean device = new DeviceBean();
        device.imei = imei;
        device.deviceName = name;
        device.deviceType = deviceType;
        return new Intent().putExtra("Intent_Data", JSON.toJSONString(device));
    }

    @Test
    public void showsInfoAndStateCopiesTheNumberAndOpensEachFunction() throws Exception {
        // Screens.login's result is the intent MainActivity is started with.
        MainActivity main = Screens.start(MainActivity.class, Screens.login(true));
        InfoActivity activity = Screens.start(InfoActivity.class, device("862000000000002", "随身定位器", 1));
        // getCarInfo (number, group, SIM) and getState (state, mode, battery, address) answer in either order
        assertTrue(Screens.until(() -> text(activity, R.id.tv_address_current).length() > 0
                && text(activity, R.id.tv_device_no).length() > 0, 5000));
        // One joined string compares eight fields at once. The device number view holds the number
        // followed by 复制.
        assertEquals("随身定位器 休眠 862000000000002 复制 车队一部 14800000002 闹钟模式 76% 深圳市福田区车公庙",
                text(activity, R.id.tv_name) + " " + text(activity, R.id.tv_state) + " " + text(activity, R.id.tv_device_no)
                        + " " + text(activity, R.id.tv_group) + " " + text(activity, R.id.tv_sim_no) + " "
                        + text(activity, R.id.tv_now_module) + " " + text(activity, R.id.tv_electric) + " "
                        + text(activity, R.id.tv_address_current));

        activity.findViewById(R.id.tv_device_no).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the number reaches the clipboard, not the 复制 label.
        assertEquals("862000000000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("设备号已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        int[] buttons = {R.id.tv_edit, R.id.tv_detail_path, R.id.tv_detail_cmd, R.id.tv_detail_pen, R.id.tv_detail_alarm};
        Class<?>[] screens = {EditActivity.class, PlaybackActivity.class, CmdSettingActivity.class, PenListActivity.class,
                RealAlarmActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call takes the next recorded intent, so each pass reads the intent from its own
            // click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("862000000000002", JSON.parseObject(next.getStringExtra("Intent_Data"), DeviceBean.class).imei);
        }

        // the map button brings the main screen's device tab to its map page with this device
        activity.findViewById(R.id.layout_monitor).performClick();
        // Lets the posted work after the click run.
        Screens.run(100);
        assertTrue(activity.isFinishing());
        assertEquals("862000000000002", DeviceSession.getInstance().getDevice().imei);
        // Fragment 1 is the device tab, and page 1 of its pager is the map page.
        View devices = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(1, ((ViewPager) devices.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void withoutADeviceSaysSoAndCloses() throws Exception {
        InfoActivity activity = Screens.start(InfoActivity.class, new Intent());
        assertEquals("设备信息不正确", Screens.toast(activity));
        // The wait's result is not asserted; the check that follows is that the screen is
        // finishing once the toast is gone.
        Screens.until(() -> Screens.toast(activity) == null, 5000);
        assertTrue(activity.isFinishing());
    }
}
