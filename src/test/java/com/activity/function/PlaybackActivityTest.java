/*
 * Exercises track playback on a paused main looper. `open` builds a device and its info, lets
 * PlaybackActivity.goThisAct start the screen from a plain Activity, then launches the recorded
 * intent. Tests press search and read the drawn polyline and markers from private fields. They
 * advance the looper clock to move playback. Start time and speed are chosen by setting wheel
 * selections in DateWindow and SelectWindow and pressing tv_sure. Expected positions pass through
 * the same GPS converter the map uses, so they compare equal to marker positions.
 */
package com.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.widget.WheelView;
import com.eltaza.window.DateWindow;
import com.eltaza.window.SelectWindow;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest extends StandInTest {
    /** The screen as the map's track button opens it for the wired device 粤B12345, after a login. */
    private static PlaybackActivity open() throws Exception {
        Screens.login(true);
        DeviceBean device = new DeviceBean();
        device.imei = "862000000000001";
        device.deviceName = "粤B12345";
        device.deviceType = 2;
        device.state = 1;
        DeviceInfoBean info = new DeviceInfoBean();
        info.imei = device.imei;
        info.deviceName = device.deviceName;
        // A plain Activity acts as the caller, and its shadow keeps the intent goThisAct starts.
        Activity map = Robolectric.buildActivity(Activity.class).create().get();
        PlaybackActivity.goThisAct(map, device, info);
        return Screens.start(PlaybackActivity.class, shadowOf(map).getNextStartedActivity());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only sees fields declared on PlaybackActivity, not inherited ones.
        Field field = PlaybackActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static LatLng converted(Context context, double lat, double lon) {
        return new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lon)).convert();
    }

    private static String text(PlaybackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void play(long millis) {
        // Advances the main looper's clock by `millis` and runs every task that fell due, so
        // playback timers fire at exact times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void todaysTrackIsDrawnAndPlays() throws Exception {
        PlaybackActivity activity = open();
        activity.findViewById(R.id.tv_play).performClick();
        // A visible layout_play marks the track as loaded and the player as shown.
        assertTrue(Screens.until(() -> activity.findViewById(R.id.layout_play).getVisibility() == View.VISIBLE, 5000));

        // a wired device asks for satellite fixes only: six of the seven points
        assertEquals(6, ((Polyline) field(activity, "lineDriver")).getPoints().size());
        // The start marker sits on the first drawn point and the end marker on the last.
        assertEquals(converted(activity, 22.5405, 114.0320), ((Marker) field(activity, "markerStart")).getPosition());
        assertEquals(converted(activity, 22.5431, 114.0578), ((Marker) field(activity, "markerEnd")).getPosition());
        List<?> parks = (List<?>) field(activity, "listMarks");
        // Only one stop along the track earns a parking marker.
        assertEquals(1, parks.size());
        assertEquals(converted(activity, 22.5422, 114.0490), ((Marker) parks.get(0)).getPosition());

        SeekBar progress = activity.findViewById(R.id.sb_play);
        activity.findViewById(R.id.iv_play_state).performClick();
        // Progress indexes the drawn points, so progress 2 puts the car on the third point. Speed
        // and running mileage are checked for that point.
        play(350);
        assertEquals(2, progress.getProgress());
        Marker car = (Marker) field(activity, "mMarker");
        assertEquals(converted(activity, 22.5418, 114.0440), car.getPosition());
        assertEquals("45km/h", text(activity, R.id.tv_speed));
        assertEquals("1.2公里", text(activity, R.id.tv_mileage_total));
        // The second click on the same button pauses, so a further 1000 ms leaves the progress at
        // 2.
        activity.findViewById(R.id.iv_play_state).performClick();
        play(1000);
        assertEquals(2, progress.getProgress());

        activity.findViewById(R.id.tv_play_speed).performClick();
        SelectWindow speeds = (SelectWindow) ShadowDialog.getLatestDialog();
        ((WheelView) speeds.findViewById(R.id.wv_content)).setSelection(2);
        speeds.findViewById(R.id.tv_sure).performClick();
        assertEquals("速度:低", text(activity, R.id.tv_play_speed));
        activity.findViewById(R.id.iv_play_state).performClick();
        // At the low speed the next step comes after 450 ms but by 550 ms from resuming.
        play(450);
        assertEquals(2, progress.getProgress());
        play(100);
        assertEquals(3, progress.getProgress());
    }

    @Test
    public void aPickedStartAndLocationTypesNarrowTheTrack() throws Exception {
        PlaybackActivity activity = open();
        activity.findViewById(R.id.tv_date_start).performClick();
        DateWindow window = (DateWindow) ShadowDialog.getLatestDialog();
        ((WheelView) window.findViewById(R.id.wv_hour)).setSelection(8);
        ((WheelView) window.findViewById(R.id.wv_minute)).setSelection(30);
        window.findViewById(R.id.tv_sure).performClick();
        assertTrue(text(activity, R.id.tv_date_start).endsWith(" 08:30:00"));
        // Both location-type checks flip from their defaults, and the outcome is judged by the
        // points drawn.
        activity.findViewById(R.id.layout_check_gps).performClick();
        activity.findViewById(R.id.layout_check_lbs).performClick();
        activity.findViewById(R.id.tv_play).performClick();
        assertTrue(Screens.until(() -> activity.findViewById(R.id.layout_play).getVisibility() == View.VISIBLE, 5000));
        // of the points from 08:30 on, the one cell-tower fix
        assertEquals(1, ((Polyline) field(activity, "lineDriver")).getPoints().size());
        assertEquals("基站", text(activity, R.id.tv_location_type));
    }

    @Test
    public void aRangePastTheLimitOrWithoutPointsToasts() throws Exception {
        PlaybackActivity activity = open();
        activity.findViewById(R.id.tv_date_start).performClick();
        DateWindow window = (DateWindow) ShadowDialog.getLatestDialog();
        WheelView years = window.findViewById(R.id.wv_year);
        // One year before the selected year is far past the seven-day limit. The toast is read
        // without waiting, so the refusal happens on the click.
        years.setSelection(years.getSelectedIndex() - 1);
        window.findViewById(R.id.tv_sure).performClick();
        activity.findViewById(R.id.tv_play).performClick();
        assertEquals("只能查询近7天的数据", Screens.toast(activity));

        // Yesterday is within the limit, but the server has no points for it, so the search panel
        // stays and the player never shows.
        activity.findViewById(R.id.tv_yesterday).performClick();
        activity.findViewById(R.id.tv_play).performClick();
        assertTrue(Screens.until(() -> "暂无轨迹信息".equals(Screens.toast(activity)), 5000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_search).getVisibility());
        assertFalse(activity.findViewById(R.id.layout_play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListShowsThePointsAndTheirAddresses() throws Exception {
        PlaybackActivity activity = open();
        activity.findViewById(R.id.tv_play).performClick();
        assertTrue(Screens.until(() -> activity.findViewById(R.id.layout_play).getVisibility() == View.VISIBLE, 5000));
        activity.findViewById(R.id.tv_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PathListActivity.class.getName(), intent.getComponent().getClassName());

        // The list screen is built from DeviceSession's shared path list. Zeroing point 1's
        // latitude before starting it gives row 1 a point without a fix.
        DeviceSession.getInstance().getListPath().get(1).lat = 0;
        PathListActivity list = Screens.start(PathListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Six rows, one for each drawn point.
        assertEquals(6, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.layout_parent).performClick();
        // The address arrives after the click, hence the wait.
        assertTrue(Screens.until(() -> Screens.texts(rows.getChildAt(0)).contains("深圳市福田区香蜜湖"), 5000));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("GPS"));
        // a point without a fix has no address to look up, and no loading window waits for one
        rows.getChildAt(1).findViewById(R.id.layout_parent).performClick();
        assertFalse(list.getLoading().isShowing());
    }
}
