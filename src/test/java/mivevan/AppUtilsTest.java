package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Flight rows show HH:mm spans (overnight ones wrap past midnight); the calendar compares its day tags. */
    @Test
    public void durationAndCalendarDateRules() {
        assertEquals("00h 40m", AppUtils.getDurationText("07:00", "07:40"));
        assertEquals("12h 05m", AppUtils.getDurationText("06:55", "19:00"));
        assertEquals("01h 35m", AppUtils.getDurationText("23:30", "01:05"));
        assertTrue(AppUtils.isBeforeDate("31-January-2026", "1-February-2026"));
        assertFalse(AppUtils.isBeforeDate("1-February-2026", "1-February-2026"));
        assertTrue(AppUtils.isBeforeOrEqualDate("1-February-2026", "1-February-2026"));
        assertFalse(AppUtils.isBeforeOrEqualDate("2-Feb-2026", "1-Feb-2026"));
        assertEquals("01-January-2026", AppUtils.getNextDay("31-December-2025"));
    }

    /** Work handed to the background runner runs, whether the caller is the main thread or another one. */
    @Test
    public void backgroundRunnerRunsWorkFromAnyThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        AppUtils.runInBackground(ran::countDown);
        new Thread(() -> AppUtils.runInBackground(ran::countDown)).start();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
