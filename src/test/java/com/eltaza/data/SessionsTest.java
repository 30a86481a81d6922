/*
 * Exercises the stored sessions without a screen flow. It covers Preferences saving and clearing
 * beans, DeviceSession switching left and right and handling a duplicate add, and AlarmSession's
 * selection lists. setUp resets shared state and builds one activity so Preferences has a context.
 * The session singletons keep their state across calls within a test, and the assertions rely on
 * that.
 */
package com.eltaza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activity.mine.AboutActivity;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.MemberBean;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // Preferences takes its context from the first registered activity.
        Robolectric.buildActivity(AboutActivity.class).create();
    }

    @Test
    public void preferencesKeepBeansAndRemoveOnNull() {
        MemberBean member = new MemberBean();
        member.token = "t1";
        member.organId = 7;
        Preferences.getInstance().save("Local_User", member);
        assertEquals(7, Preferences.getInstance().read("Local_User", MemberBean.class).organId);
        // Saving null clears the key, so both the typed read and the plain read give null
        // afterward.
        Preferences.getInstance().save("Local_User", null);
        assertNull(Preferences.getInstance().read("Local_User", MemberBean.class));
        assertNull(Preferences.getInstance().read("Local_User"));
    }

    @Test
    public void deviceSwitchWrapsAtBothEnds() {
        DeviceSession session = DeviceSession.getInstance();
        // With a, b, c and index 0 current, left wraps to the last device, c, and right from there
        // wraps back to a.
        session.addDevices(Arrays.asList(device("a"), device("b"), device("c")), 0);
        assertEquals("c", session.switchLeft().imei);
        assertEquals("a", session.switchRight().imei);
        // b is already present, so the list stays at 3 and the add only makes b the current
        // device.
        session.addDevice(device("b"));
        assertEquals(3, session.getDevices().size());
        assertEquals("b", session.getDevice().imei);
    }

    @Test
    public void alarmSelectionsJoinAndCount() {
        List<AlarmConfigBean> list = AlarmSession.getSwitchList();
        // Before any save every entry counts, so the count equals the list size.
        assertEquals(list.size(), AlarmSession.getCount(list));
        for (AlarmConfigBean bean : list) {
            // Selects the entries with value 1 or 3; saving joins their values with commas into
            // "1,3".
            bean.isSelected = bean.value == 1 || bean.value == 3;
        }
        AlarmSession.saveConfigList(list);
        assertEquals("1,3", AlarmSession.getSwitchAlarmTypes());
        assertEquals(2, AlarmSession.getCount(AlarmSession.getSwitchList()));
        // The form list is not narrowed by the switch selection, so all of its entries still
        // count.
        assertEquals(list.size(), AlarmSession.getCount(AlarmSession.getFormList()));
        for (AlarmConfigBean bean : list) {
            bean.isSelected = false;
        }
        AlarmSession.saveConfigList(list);
        assertEquals("", AlarmSession.getSwitchAlarmTypes());
    }

    private static DeviceBean device(String imei) {
        DeviceBean device = new DeviceBean();
        device.imei = imei;
        return device;
    }
}
