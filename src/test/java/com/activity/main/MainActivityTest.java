/*
 * Tests the main screen's tabs and back key. `page` returns the class of the fragment the pager
 * currently shows, taken from the FragmentAdapter. A company login (`login(true)`) lands on home
 * with that tab shown and selected. A device login hides home and lands on devices. The back key
 * needs a second press within a second to move the task back.
 */
package com.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.eltaza.adapter.FragmentAdapter;
import com.quarevex.main.DeviceFragment;
import com.quarevex.main.FormFragment;
import com.quarevex.main.HomeFragment;
import com.quarevex.main.MineFragment;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {
    private static Class<?> page(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // getItem returns the adapter's fragment at the current index, and only its class is
        // compared.
        return ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass();
    }

    @Test
    public void companyLandsOnHomeAndTabsSwitchPages() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class, Screens.login(true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_home).getVisibility());
        assertTrue(activity.findViewById(R.id.layout_home).isSelected());
        assertEquals(HomeFragment.class, page(activity));

        int[] tabs = {R.id.layout_device, R.id.layout_form, R.id.layout_mine, R.id.layout_home};
        Class<?>[] pages = {DeviceFragment.class, FormFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Gives the pager switch 100 ms to settle before it is read.
            Screens.run(100);
            assertEquals(pages[i], page(activity));
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        // Only the tab last clicked stays selected.
        assertFalse(activity.findViewById(R.id.layout_mine).isSelected());
    }

    @Test
    public void deviceAccountLandsOnDevicesWithoutHome() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class, Screens.login(false));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_home).getVisibility());
        assertTrue(activity.findViewById(R.id.layout_device).isSelected());
        assertEquals(DeviceFragment.class, page(activity));
        activity.findViewById(R.id.layout_mine).performClick();
        assertEquals(MineFragment.class, page(activity));
    }

    @Test
    public void backTwiceWithinASecondMinimises() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class, Screens.login(true));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only toasts.
        assertEquals("再次操作可最小化", Screens.toast(activity));
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // 1100 ms is past the one-second window, so the next press counts as a first press again.
        Screens.run(1100);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // A second press within the window moves the task back without finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
