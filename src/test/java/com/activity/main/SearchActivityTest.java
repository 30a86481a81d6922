/*
 * Drives the search screen against a local server that setUp seeds with extra devices, and checks
 * paged results, the minimum key length and what a tapped row does for each HandleEnum caller.
 * Each test logs in and starts SearchActivity with the handle type in "Intent_Data". It then types
 * a key and polls with Screens.until, because results arrive asynchronously. setUp builds a new
 * server for every test, and tearDown stops it so none carries over.
 */
package com.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.eltaza.bean.DeviceBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.stub.TrackerServer;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private TrackerServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // the shipped data and 25 more devices whose numbers start 8629, more than a page of 20
        server = Screens.server(data -> {
            // Loops i = 10..34 to clone the fifth shipped device 25 times, with imeis
            // 862900000000010 through 862900000000034. The JSON round trip makes each clone a new
            // object, so setting its imei leaves the template and the other clones untouched.
            JSONArray devices = data.getJSONArray("devices");
            for (int i = 10; i < 35; i++) {
                devices.add(JSON.parseObject(devices.getJSONObject(4).toJSONString()).fluentPut("imei", "8629000000000" + i));
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A company login, then the search screen as its callers start it, with the key typed in. */
    private static SearchActivity search(HandleEnum type, String key) throws Exception {
        Screens.login(true);
        SearchActivity activity = Screens.start(SearchActivity.class, new Intent().putExtra("Intent_Data", type.getType()));
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        return activity;
    }

    @Test
    public void aKeyListsMatchesPageByPageAndAPickOpensTheirInfo() throws Exception {
        SearchActivity activity = search(HandleEnum.SEARCH_DETAIL, "8629");
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The first page holds 20 of the 25 matches. Scrolling to its last row, index 19, asks for
        // the next page, which raises the count to 25.
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 20, 3000));
        list.smoothScrollToPosition(19);
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 25, 3000));

        // under 3 bytes nothing is asked and the list empties
        ((EditText) activity.findViewById(R.id.et_search)).setText("86");
        // Advances time by a second so that a late answer, had a query been sent, would show in
        // the count before it is checked.
        Screens.run(1000);
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_search)).setText("粤B6");
        // Only device 862000000000003 matches this key, so one row is expected, and its click must
        // start InfoActivity with that device serialized as JSON.
        assertTrue(Screens.until(() -> list.getChildCount() == 1, 3000));
        list.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("862000000000003", JSON.parseObject(info.getStringExtra("Intent_Data"), DeviceBean.class).imei);
    }

    @Test
    public void aPickForAReportReturnsTheDevice() throws Exception {
        // SEARCH_FORM is the report caller. A full imei narrows the list to one row, and a click
        // on it sets RESULT_OK with the device as JSON and finishes the screen instead of starting
        // another.
        SearchActivity activity = search(HandleEnum.SEARCH_FORM, "862000000000002");
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertTrue(Screens.until(() -> list.getChildCount() == 1, 3000));
        list.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("随身定位器", JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("Intent_Data"), DeviceBean.class).deviceName);
        assertTrue(activity.isFinishing());
    }
}
