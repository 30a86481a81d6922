/*
 * Drives the fence list and the fence editor against the test server's data. `open` registers a
 * device in DeviceSession and passes it as JSON to the list. `row` reads the first row's text, or
 * the list's toast when there is no row. A click on a row or on the create button starts the
 * editor, which `edit` launches from the list's last started intent. Saves and clears are
 * confirmed by toast, and then a freshly opened list shows the result, while the editor's private
 * circle is read by reflection.
 */
package com.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.eltaza.bean.DeviceBean;
import com.eltaza.data.DeviceSession;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PenListActivityTest extends StandInTest {
    /** The fence list as the map's fence button opens it for that device, the current one in the session. */
    private static PenListActivity open(String imei, String name) {
        DeviceBean device = new DeviceBean();
        device.imei = imei;
        device.deviceName = name;
        // The device goes into the session as well as the intent, and the same IMEI is used again
        // later to reopen a list that reloads the saved fences.
        DeviceSession.getInstance().addDevice(device);
        Intent intent = new Intent().putExtra("Intent_Data", JSON.toJSONString(device));
        return Screens.start(PenListActivity.class, intent);
    }

    private static String row(PenListActivity list) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Stops waiting on either outcome, so a device without fences yields the list's empty
        // toast (such as 暂无数据) instead of failing. The assert fails only if neither a row nor a
        // toast shows within 5000 ms.
        assertTrue(Screens.until(() -> rows.getChildCount() > 0 || Screens.toast(list) != null, 5000));
        // Only the first row's joined texts are returned, so tests check substrings of one fence.
        return rows.getChildCount() > 0 ? Screens.texts(rows.getChildAt(0)) : Screens.toast(list);
    }

    /** Opens the editor the list starts, once it shows the device. */
    private static PenSettingActivity edit(PenListActivity list) throws InterruptedException {
        // Needs a prior click on a row or on tv_create, because it builds the editor from the
        // intent the list last started.
        PenSettingActivity setting = Screens.start(PenSettingActivity.class, shadowOf(list).getNextStartedActivity());
        // A visible layout_handle is taken as the editor having loaded its fence or device
        // position, which the circle and field checks rely on.
        assertTrue(Screens.until(() -> setting.findViewById(R.id.layout_handle).getVisibility() == View.VISIBLE, 5000));
        return setting;
    }

    private static Circle circle(PenSettingActivity setting) throws Exception {
        // mCircle is private and declared on PenSettingActivity itself, so renaming it makes this
        // lookup throw NoSuchFieldException.
        Field field = PenSettingActivity.class.getDeclaredField("mCircle");
        field.setAccessible(true);
        return (Circle) field.get(setting);
    }

    @Test
    public void theFenceIsEditedAndTheListShowsTheChange() throws Exception {
        Screens.login(true);
        PenListActivity list = open("862000000000001", "粤B12345");
        String fence = row(list);
        // The row text is the assert message, so a failure shows what the row actually held.
        assertTrue(fence, fence.contains("公司") && fence.contains("半径:500米") && fence.contains("纬度:22.5404"));
        ((RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.layout_parent).performClick();

        PenSettingActivity setting = edit(list);
        assertEquals("公司", ((EditText) setting.findViewById(R.id.et_name)).getText().toString());
        assertTrue(setting.findViewById(R.id.layout_pen_in_out).isSelected());
        assertEquals(500, ((SeekBar) setting.findViewById(R.id.sb_play)).getProgress());
        assertEquals(new LatLng(22.5404, 114.0629), circle(setting).getCenter());
        // The delta is 0: the circle radius in metres must equal the seek bar's progress of 500
        // exactly.
        assertEquals(500, circle(setting).getRadius(), 0);

        ((EditText) setting.findViewById(R.id.et_name)).setText("仓库");
        ((SeekBar) setting.findViewById(R.id.sb_play)).setProgress(800);
        setting.findViewById(R.id.layout_pen_in).performClick();
        setting.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.until(() -> "保存成功".equals(Screens.toast(setting)), 5000));

        // A new list is opened instead of refreshing the old one, so the row comes from a fresh
        // load. Latitude stays 22.5404 because only the name and radius changed.
        fence = row(open("862000000000001", "粤B12345"));
        assertTrue(fence, fence.contains("仓库") && fence.contains("半径:800米") && fence.contains("纬度:22.5404"));
    }

    @Test
    public void withoutAFenceOneIsCreatedAtTheDevice() throws Exception {
        Screens.login(true);
        PenListActivity list = open("862000000000002", "随身定位器");
        // This device has no fence, so `row` returns the empty-list toast.
        assertEquals("暂无数据", row(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_create).getVisibility());
        list.findViewById(R.id.tv_create).performClick();

        PenSettingActivity setting = edit(list);
        // A fence being created has nothing to clear, so the clear button is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_clear).getVisibility());
        // The expected centre comes from the device's GPS position run through the same converter,
        // so the test never hard-codes converted numbers.
        LatLng device = new CoordinateConverter(setting).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(22.5350, 114.0210)).convert();
        assertEquals(device, circle(setting).getCenter());
        setting.findViewById(R.id.tv_save).performClick();
        // The empty-name check is read with no wait, so it fires on the click itself.
        assertEquals("请输入围栏名称", Screens.toast(setting));

        ((EditText) setting.findViewById(R.id.et_name)).setText("家");
        ((SeekBar) setting.findViewById(R.id.sb_play)).setProgress(300);
        setting.findViewById(R.id.layout_pen_out).performClick();
        setting.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.until(() -> "保存成功".equals(Screens.toast(setting)), 5000));

        String fence = row(open("862000000000002", "随身定位器"));
        // The list must print the converted latitude with the same digits as Java's
        // double-to-string, not the raw 22.5350.
        assertTrue(fence, fence.contains("家") && fence.contains("半径:300米") && fence.contains("纬度:" + device.latitude));
    }

    @Test
    public void clearingAsksFirstThenRemovesTheFence() throws Exception {
        Screens.login(true);
        PenListActivity list = open("862000000000001", "粤B12345");
        row(list);
        ((RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.layout_parent).performClick();
        PenSettingActivity setting = edit(list);
        setting.findViewById(R.id.tv_clear).performClick();
        // The clear only proceeds through the confirmation dialog's tv_sure.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.until(() -> "清除成功".equals(Screens.toast(setting)), 5000));

        // After clearing, the same device's list falls back to its empty toast.
        assertEquals("暂无数据", row(open("862000000000001", "粤B12345")));
    }
}
