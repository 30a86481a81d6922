/*
 * Checks the device picker. Once five devices load, a click on the second row sets RESULT_OK, puts
 * that device's JSON in Intent_Data and finishes the screen.
 */
package com.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eltaza.bean.DeviceBean;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest extends StandInTest {
    @Test
    public void aPickReturnsTheDeviceToTheReport() throws Exception {
        Screens.login(true);
        DeviceActivity activity = Screens.start(DeviceActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The child count check also waits for the second row's view to exist, because the click
        // needs it.
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1, 5000));
        list.getChildAt(1).findViewById(R.id.layout_parent).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The second row is device 862000000000002, so the rows follow the server's order.
        assertEquals("862000000000002", JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("Intent_Data"), DeviceBean.class).imei);
        assertTrue(activity.isFinishing());
    }
}
