/*
 * Checks the home page of the main screen. It covers the pie chart by state and by model, the
 * toast for a tapped slice, the alarm ticker limited by the alarm-type switches, and the shortcuts
 * that open other screens. Each test resets the app singletons, starts a TrackerServer on port
 * 9000 with the shipped or edited data, logs in as the company account, and reads the home view
 * from page 0 of the main pager. Every test must assign server, because tearDown stops it without
 * a null check.
 */
package com.quarevex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.activity.form.AlarmActivity;
import com.activity.form.CmdActivity;
import com.activity.form.MileageActivity;
import com.activity.form.ParkActivity;
import com.activity.function.RealAlarmActivity;
import com.activity.main.MainActivity;
import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSONArray;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.stub.TrackerServer;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by each test and stopped after it, so the next test can use port 9000 again.
     */
    private TrackerServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The company account's main screen, on its home page. */
    private MainActivity main() throws Exception {
        return Screens.start(MainActivity.class, Screens.login(true));
    }

    private static View home(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Position 0 of the main pager's adapter is taken as the home page, whose view must
        // already exist.
        return ((FragmentAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps the pie at that angle (clockwise from three o'clock), in the middle of the ring. */
    private static void tap(View chart, double degrees) {
        // The radius is half the smaller side less 6 dp, times 0.8. A 400x300 px chart at density
        // 1 gives (150 - 6) * 0.8 = 115.2 px from the centre.
        float density = chart.getResources().getDisplayMetrics().density;
        float ring = (Math.min(chart.getWidth(), chart.getHeight()) / 2f - 6 * density) * 0.8f;
        float x = chart.getWidth() / 2f + (float) Math.cos(Math.toRadians(degrees)) * ring;
        // Screen y grows downward, so a larger angle turns clockwise: 90 degrees taps straight
        // below the centre.
        float y = chart.getHeight() / 2f + (float) Math.sin(Math.toRadians(degrees)) * ring;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up lands 50 ms after the down at the same point, so the chart sees a tap with no
        // movement.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void statisticsByStateAndByModel() throws Exception {
        server = Screens.server();
        View home = home(main());
        // The total reaching 5 shows that the state statistics reply has arrived.
        assertTrue(Screens.until(() -> text(home, R.id.tv_total).equals("5"), 5000));
        RecyclerView legend = home.findViewById(R.id.rv_content);
        Screens.run(100);
        assertEquals(4, legend.getChildCount());
        // Each text adds a newline and two spaces, so each of the four legend rows reads as a name
        // line and then a count line.
        assertEquals("\n  未激活\n  1\n  在线\n  2\n  离线\n  1\n  休眠\n  1", Screens.texts(legend));

        // 未激活 1 of 5 takes 0-72°, 在线 2 of 5 72-216°
        tap(home.findViewById(R.id.ct_content), 144);
        assertEquals("在线 2台", Screens.toast());

        // Tapping the device total switches the chart and legend to counts by model.
        home.findViewById(R.id.tv_device_total).performClick();
        Screens.run(100);
        assertEquals("\n  GT06\n  3\n  W18\n  2", Screens.texts(legend));
        // By model, 3 of 5 takes 0 to 216 degrees and 2 of 5 takes 216 to 360, so 300 falls in the
        // second slice.
        tap(home.findViewById(R.id.ct_content), 300);
        assertEquals("W18 2台", Screens.toast());
    }

    @Test
    public void withoutDevicesModelsToastNoData() throws Exception {
        // An empty devices array makes the total 0 and leaves the by-model view with nothing to
        // draw.
        server = Screens.server(data -> data.put("devices", new JSONArray()));
        View home = home(main());
        assertTrue(Screens.until(() -> text(home, R.id.tv_total).equals("0"), 5000));
        home.findViewById(R.id.tv_device_total).performClick();
        // The toast is read with no looper run, so it must show during the click itself.
        assertEquals("暂无数据", Screens.toast());
    }

    @Test
    public void tickerRotatesTodaysUnhandledAlarmsOfTheSwitchedOnTypes() throws Exception {
        server = Screens.server();
        Intent intent = Screens.login(true);
        List<AlarmConfigBean> types = AlarmSession.getSwitchList();
        // Only the types with value 1 or 4 are switched on, and they are saved before the main
        // screen starts so the home page reads them as it loads.
        for (AlarmConfigBean type : types) {
            type.isSelected = type.value == 1 || type.value == 4;
        }
        AlarmSession.saveConfigList(types);
        View home = home(Screens.start(MainActivity.class, intent));
        // newest first: a3 超速 31100, a2 震动 30000, a1 超速 29000 (a4 出围栏 is newer but switched off)
        assertTrue(Screens.until(() -> text(home, R.id.tv_alarm).equals("实时警报: 粤B12345 超速报警"), 5000));
        // After 3000 ms the ticker has moved on from the newest alarm to the next one of a
        // switched-on type.
        Screens.run(3000);
        assertEquals("实时警报: 粤B12345 震动报警", text(home, R.id.tv_alarm));

        for (AlarmConfigBean type : types) {
            type.isSelected = false;
        }
        AlarmSession.saveConfigList(types);
        // The same login Intent starts a second main screen, which reads the new all-off switches.
        View closed = home(Screens.start(MainActivity.class, intent));
        assertTrue(Screens.until(() -> text(closed, R.id.tv_alarm).equals(closed.getContext().getString(R.string.tip_alarm_real_all_close)), 3000));
    }

    @Test
    public void shortcutsOpenSearchRealAlarmsAndTheFourReports() throws Exception {
        server = Screens.server();
        MainActivity activity = main();
        View home = home(activity);
        home.findViewById(R.id.layout_search).performClick();
        // getNextStartedActivity removes the intent it returns, so each check reads the start made
        // by the click just before it.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(HandleEnum.SEARCH_DETAIL.getType(), search.getIntExtra("Intent_Data", 0));
        home.findViewById(R.id.tv_alarm_detail).performClick();
        assertEquals(RealAlarmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        int[] shortcuts = {R.id.layout_form_alarm, R.id.layout_form_cmd, R.id.layout_form_mileage, R.id.layout_form_park};
        Class<?>[] reports = {AlarmActivity.class, CmdActivity.class, MileageActivity.class, ParkActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            home.findViewById(shortcuts[i]).performClick();
            // The looper runs before the intent is read, so a start that is posted rather than
            // made inside the click is still seen.
            Screens.run(500);
            assertEquals(reports[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
