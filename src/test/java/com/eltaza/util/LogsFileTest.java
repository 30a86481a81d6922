/*
 * Checks LogsFile's round trip. Reading before any write gives null, and each write appends. The
 * read trims the trailing space and blank line, and delete returns the read to null.
 */
package com.eltaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogsFileTest {

    @Test
    public void appendsReadsTrimmedAndDeletes() {
        LogsFile logs = new LogsFile(RuntimeEnvironment.getApplication());
        assertNull(logs.readLogs());
        logs.writeLogs("first\n");
        logs.writeLogs("second \n\n");
        assertEquals("first\nsecond", logs.readLogs());
        logs.deleteLogs();
        assertNull(logs.readLogs());
    }
}
