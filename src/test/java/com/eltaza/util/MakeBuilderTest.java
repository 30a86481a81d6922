/*
 * Builds requests with MakeBuilder without sending them and inspects them. A form post must carry
 * exactly four signing query parameters, and an upload made with no stored token must have no
 * token header. An AboutActivity is started after reset so the builder runs with an activity
 * registered.
 */
package com.eltaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.activity.mine.AboutActivity;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MakeBuilderTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        Screens.start(AboutActivity.class, new Intent());
    }

    @Test
    public void requestsCarryTheSignedParametersByName() {
        // Only the parameter names are compared, because the timestamp and signature values change
        // from run to run.
        assertEquals(Set.of("apikey", "apisecret", "timestamp", "sign"),
                MakeBuilder.make().postForm("http://h/api/x", null).build().url().queryParameterNames());
    }

    @Test
    public void uploadWithNoTokenStoredGoesWithoutTokenHeader() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        assertNull(MakeBuilder.make().uploadFile("http://h/api/x", file).build().header("X-Access-Token"));
    }
}
