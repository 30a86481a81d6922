/*
 * Tests the device edit screen. `edit` opens it with a device's JSON and waits for the name field
 * to fill, which marks the car info as loaded. A save is refused while the ID card number is
 * malformed and accepted once it is valid. A second `edit` reloads the stored values to confirm
 * they were kept. A period larger than an int must also load and save.
 */
package com.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltaza.bean.DeviceBean;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest extends StandInTest {
    private static String text(EditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The edit screen as InfoActivity starts it, once the car info has arrived. */
    private static EditActivity edit() throws Exception {
        DeviceBean device = new DeviceBean();
        device.imei = "862000000000001";
        device.deviceType = 2;
        EditActivity activity = Screens.start(EditActivity.class, new Intent().putExtra("Intent_Data", JSON.toJSONString(device)));
        // A non-empty device name means the car info has arrived and filled the form.
        assertTrue(Screens.until(() -> text(activity, R.id.et_device_name).length() > 0, 3000));
        return activity;
    }

    @Test
    public void showsTheCarInfoChecksTheIdCardAndSavesTheEdits() throws Exception {
        Screens.login(true);
        EditActivity activity = edit();
        assertEquals("862000000000001 有线 车队一部 粤B12345 张伟 1", text(activity, R.id.tv_device_imei) + " "
                + text(activity, R.id.tv_device_type) + " " + text(activity, R.id.tv_group) + " "
                + text(activity, R.id.et_device_name) + " " + text(activity, R.id.et_owner_name) + " "
                + text(activity, R.id.et_service_period));

        ((TextView) activity.findViewById(R.id.et_owner_name)).setText("王芳");
        ((TextView) activity.findViewById(R.id.et_card_id)).setText("12345");
        activity.findViewById(R.id.tv_save).performClick();
        // The toast is read at once, so the ID format check runs on the click. 12345 fails it.
        assertEquals("身份证号格式不正确", Screens.toast(activity));

        activity.findViewById(R.id.et_service_period).performClick();
        Dialog periods = ShadowDialog.getLatestDialog();
        // Period options carry their values as tags. findViewWithTag matches by equals, so the
        // boxed Integer 3 picks option 3.
        periods.getWindow().getDecorView().findViewWithTag(3).performClick();
        assertEquals("3", text(activity, R.id.et_service_period));
        ((TextView) activity.findViewById(R.id.et_card_id)).setText("11010119900307123X");
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.until(() -> "保存成功".equals(Screens.toast(activity)), 3000));

        EditActivity again = edit();
        assertEquals("王芳 11010119900307123X 3", text(again, R.id.et_owner_name) + " " + text(again, R.id.et_card_id) + " "
                + text(again, R.id.et_service_period));
    }

    @Test
    public void aServicePeriodBeyondAnIntIsSaved() throws Exception {
        server.stop();
        // 3153600000 exceeds Integer.MAX_VALUE (2147483647). The save succeeds only if the screen
        // carries the loaded value without narrowing it.
        server = Screens.server(data -> data.getJSONArray("devices").getJSONObject(0).getJSONObject("carInfo")
                .put("servicePeriod", 3153600000L));
        Screens.login(true);
        EditActivity activity = edit();
        ((TextView) activity.findViewById(R.id.et_owner_name)).setText("王芳");
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.until(() -> "保存成功".equals(Screens.toast(activity)), 3000));
    }
}
