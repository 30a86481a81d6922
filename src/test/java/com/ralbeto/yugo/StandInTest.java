/*
 * Base for screen tests: before each test Screens.reset() runs first, and Screens.server() then
 * fills the server field, which the teardown stops after every test.
 */
package com.ralbeto.yugo;

import com.eltaza.stub.TrackerServer;

import org.junit.After;
import org.junit.Before;

/** A screen test against the server's stand-in: each test starts with the app's singletons anew and the shipped data. */
public abstract class StandInTest {
    protected TrackerServer server;

    @Before
    public void startStandIn() throws Exception {
        Screens.reset();
        server = Screens.server();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }
}
