/*
 * Checks reverse geocoding through AddressUtils. Answers come back per imei through a callback and
 * are gathered in results as "imei address". One instance can carry two lookups at once. A lookup
 * left by a destroyed screen does not block a later screen from asking for the same imei and
 * getting its answer. A login runs before each test.
 */
package com.eltaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.activity.mine.AboutActivity;
import com.eltaza.data.AddressSession;
import com.ralbeto.yugo.Screens;
import com.ralbeto.yugo.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AddressUtilsTest extends StandInTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        Screens.login(true);
    }

    /** Asks for the address at (lat, lon) for that imei; each answer is kept as "imei address". */
    private void lookUp(AddressUtils utils, double lat, double lon, String imei) {
        // The callback passes the imei back, which lets the test tell the answers apart when two
        // lookups on one instance finish in either order.
        utils.getAddress(lat, lon, imei, (answered, address) -> results.add(answered + " " + address));
    }

    @Test
    public void oneInstanceAnswersEachDeviceWithItsOwnAddress() throws Exception {
        AddressUtils utils = new AddressUtils(Screens.start(AboutActivity.class, new Intent()));
        lookUp(utils, 22.5431, 114.0578, "862000000000001");
        lookUp(utils, 22.535, 114.021, "862000000000002");
        assertTrue(Screens.until(() -> results.size() == 2, 5000));
        // Compared as a set because the two answers can arrive in any order.
        assertEquals(Set.of("862000000000001 深圳市福田区市民中心", "862000000000002 深圳市福田区车公庙"), new HashSet<>(results));
    }

    @Test
    public void aLookupLeftByAClosedScreenIsAskedAgainByTheNext() throws Exception {
        // Built directly so the test keeps the controller and can destroy the screen while its
        // lookup is still pending.
        ActivityController<AboutActivity> closed = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup();
        lookUp(new AddressUtils(closed.get()), 22.5431, 114.0578, "862000000000001");
        closed.pause().stop().destroy();
        // Waits until AddressSession no longer marks this imei as requesting. The result is not
        // asserted, so a timeout here does not fail the test.
        Screens.until(() -> !AddressSession.getInstance().getAddressByImei("862000000000001").isRequesting, 3000);
        lookUp(new AddressUtils(Screens.start(AboutActivity.class, new Intent())), 22.5431, 114.0578, "862000000000001");
        // The single expected answer is the address for the same position asked from the new
        // screen.
        assertTrue(Screens.until(() -> results.size() == 1, 5000));
        assertEquals("862000000000001 深圳市福田区市民中心", results.get(0));
    }
}
