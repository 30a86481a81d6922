/*
 * Drives the main screen's device page after a real login, waiting on the main looper because
 * replies arrive in real time. For the company account it checks the per-state counters and lists,
 * opens and closes the group tree, picks a fleet, pulls a list down to reload it, and opens the
 * map page with the tapped device. For the device account it checks the single device's detail
 * fields. The helpers reach the five state lists through two levels of child fragment managers and
 * fake a downward drag.
 */
package com.quarevex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.activity.main.MainActivity;
import com.eltaza.adapter.DeviceAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.data.DeviceSession;
import com.quarevex.device.ItemFragment;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest extends StandInTest {
    /**
     * Casts without checking, so id must name a TextView inside root or this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The five state tabs' device lists (all, online, sleep, offline, inactive), in tab order. */
    private static List<RecyclerView> lists(DeviceFragment devices) {
        List<RecyclerView> lists = new ArrayList<>();
        // The first child fragment of DeviceFragment is taken as the tab host, and only its
        // ItemFragment children are kept, in the manager's order; an ItemFragment whose view is
        // not yet created would throw here.
        for (Fragment f : devices.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof ItemFragment) lists.add(f.getView().findViewById(R.id.rv_content));
        }
        return lists;
    }

    /** A finger pulling the view down by 400 px and letting go. */
    private static void pull(View view) {
        // Every event shares one timestamp; the moves step y from 30 to 410 by 20, which is 20
        // moves, so the finger ends 400 px below the down at y 10 and lifts there.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
    }

    @Test
    public void companyTabListsGroupsAndStatesAndPicksADeviceForTheMap() throws Exception {
        // The 300 ms run lets the first replies land before the device tab is tapped.
        MainActivity main = Screens.start(MainActivity.class, Screens.login(true));
        Screens.run(300);
        main.findViewById(R.id.layout_device).performClick();
        // Index 1 relies on the device page being the activity manager's second fragment once its
        // tab is tapped.
        DeviceFragment devices = (DeviceFragment) main.getSupportFragmentManager().getFragments().get(1);
        View root = devices.getView();
        RecyclerView groups = root.findViewById(R.id.rv_group);
        // each state tab's list answers on its own, in any order
        assertTrue(Screens.until(() -> groups.getChildCount() == 1 && "(5)(2)(1)(1)(1)".equals(text(root, R.id.tv_all)
                + text(root, R.id.tv_online) + text(root, R.id.tv_sleep) + text(root, R.id.tv_offline)
                + text(root, R.id.tv_invalid)), 5000));
        assertEquals("示例物流公司", text(groups.getChildAt(0), R.id.tv_name));
        List<RecyclerView> lists = lists(devices);
        // The all tab holds 5 devices and the online tab 2, the same figures the counters showed.
        assertEquals(5, lists.get(0).getAdapter().getItemCount());
        assertEquals(2, lists.get(1).getAdapter().getItemCount());
        // The item count is known at once, but rows need a layout pass before getChildAt can
        // return one.
        Screens.run(100);
        assertEquals("粤B12345-GT06", text(lists.get(0).getChildAt(0), R.id.tv_name));

        // expanding the company shows its two fleets; picking the first reloads every tab for it
        groups.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        Screens.run(100);
        assertEquals(3, groups.getChildCount());
        // collapsing takes the fleets' rows out at once, and expanding brings them back
        groups.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        // No looper run comes before this check, so the fleet rows must leave the adapter during
        // the click itself; a pending removal would still find position 1.
        assertNull(groups.findViewHolderForAdapterPosition(1));
        groups.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        Screens.run(100);
        assertEquals(3, groups.getChildCount());
        // Child 1 is the first fleet row under the opened company, and it is tapped on its content
        // area.
        groups.getChildAt(1).findViewById(R.id.layout_content).performClick();
        assertTrue(Screens.until(() -> "(2)(1)(1)(0)(0)".equals(text(root, R.id.tv_all) + text(root, R.id.tv_online)
                + text(root, R.id.tv_sleep) + text(root, R.id.tv_offline) + text(root, R.id.tv_invalid)), 3000));
        assertEquals(2, lists.get(0).getAdapter().getItemCount());

        // pulling the list down reloads it
        DeviceBean first = ((DeviceAdapter) lists.get(0).getAdapter()).getData().get(0);
        // The drag goes to the list's parent, not to the list.
        pull((View) lists.get(0).getParent());
        assertTrue(Screens.until(() -> ((DeviceAdapter) lists.get(0).getAdapter()).getData().get(0) != first, 3000));

        // the sleep tab, then a tap on its device (the fleet's second) goes to the map page with that device,
        // which stays current when the map loads the fleet's devices
        root.findViewById(R.id.layout_sleep).performClick();
        View tabs = devices.getChildFragmentManager().getFragments().get(0).getView();
        // Tapping the sleep counter moves the inner pager to index 2, the third tab in the order
        // all, online, sleep.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(Screens.until(() -> lists.get(2).getChildCount() == 1, 3000));
        lists.get(2).getChildAt(0).findViewById(R.id.layout_parent).performClick();
        // The map page has loaded the fleet when DeviceSession holds its 2 devices; the tapped
        // device must still be current after that.
        assertTrue(Screens.until(() -> DeviceSession.getInstance().getDevices().size() == 2, 3000));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals("862000000000002", DeviceSession.getInstance().getDevice().imei);
    }

    @Test
    public void deviceAccountTabShowsItsOwnDevice() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, Screens.login(false));
        // For a device account the detail page is the activity's first fragment, with no group
        // list before it.
        View root = main.getSupportFragmentManager().getFragments().get(0).getView();
        // getCarInfo (number, group) and getState (state, speed, address) answer in either order
        assertTrue(Screens.until(() -> text(root, R.id.tv_address_current).length() > 0
                && text(root, R.id.tv_device_no).length() > 0 && text(root, R.id.tv_group).length() > 0, 5000));
        // Six fields are joined with spaces, so this matches only after both replies have filled
        // their fields.
        assertEquals("粤B12345 在线 862000000000001 车队一部 38km/h 深圳市福田区市民中心", text(root, R.id.tv_name) + " "
                + text(root, R.id.tv_state) + " " + text(root, R.id.tv_device_no) + " " + text(root, R.id.tv_group) + " "
                + text(root, R.id.tv_speed) + " " + text(root, R.id.tv_address_current));
        assertEquals("862000000000001", DeviceSession.getInstance().getDevice().imei);
    }
}
