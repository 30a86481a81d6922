/*
 * Pins FriendlyShow's formatting: day bounds in epoch seconds, spans as day/hour/minute text, a
 * minutes:seconds progress string, and the day distance between two timestamps, which is -1 when
 * the end precedes the start.
 */
package com.eltaza.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendlyShowTest {

    @Test
    public void dayRangeCoversTheWholeDayInSeconds() {
        long start = FriendlyShow.dateStartLong("2026-03-01");
        // End minus start is 86399, so the end is the day's last second. The formatted check,
        // after multiplying by 1000 into milliseconds, shows the start at midnight.
        assertEquals(86399, FriendlyShow.dateEndLong("2026-03-01") - start);
        assertEquals("2026-03-01 00:00:00", FriendlyShow.getDateYMDHMS(start * 1000));
        // Unparseable input gives 0 rather than an exception.
        assertEquals(0, FriendlyShow.dateStartLong("bad"));
        // The int overload steps by whole days: index 1 lies 86400 seconds after index 0.
        assertEquals(86400, FriendlyShow.dateStartLong(1) - FriendlyShow.dateStartLong(0));
    }

    @Test
    public void spansReadAsDaysHoursMinutes() {
        // 90061 = 86400 + 3600 + 61, which gives one day, one hour and one minute, with the
        // leftover second dropped.
        assertEquals("1天1时1分", FriendlyShow.during(0, 90061));
        assertEquals("2时", FriendlyShow.during(0, 7200));
        assertEquals("1小时1分", FriendlyShow.getPeriod(3661));
        assertEquals("1分", FriendlyShow.getPeriod(30));
        // A zero period renders as a dash.
        assertEquals("-", FriendlyShow.getPeriod(0));
        // 3725000 ms is 3725 s, or 62 min 5 s; the minutes are not folded into hours.
        assertEquals("62:05", FriendlyShow.getMSProgress(3725000));
    }

    @Test
    public void distanceInDaysRefusesANegativeSpan() {
        assertEquals(30, FriendlyShow.getDistanceDay("2026-01-01 00:00:00", "2026-01-31 00:00:00"));
        assertEquals(-1, FriendlyShow.getDistanceDay("2026-01-31 00:00:00", "2026-01-01 00:00:00"));
    }
}
