package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarCellView;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mivevan.AppUtils;
import mivevan.DataStore;
import mivevan.DateFormatUtils;
import mivevan.Sector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;

/** Issue 4: pick departure, pick arrival, pick dates, change dates. */
public class RouteTest extends BackendTest {

    /** Taps the row of the sector with this code, as a user would. */
    static void tap(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Sector) list.getAdapter().getItem(i)).getCode().equals(code)) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError(code + " not listed");
    }

    /** Taps the day cell of the given date in the calendar. */
    static void tap(CalendarPickerView calendar, Date date) throws Exception {
        String day = DateFormatUtils.formatDateShort(date);
        for (int m = 0; m < calendar.getAdapter().getCount(); m++) {
            ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.getAdapter().getView(m, null, calendar)).getChildAt(1);
            for (int r = 1; r < grid.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) grid.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    CalendarCellView cell = (CalendarCellView) week.getChildAt(c);
                    Method getDate = cell.getTag().getClass().getMethod("getDate");
                    getDate.setAccessible(true);
                    if (cell.isCurrentMonth() && DateFormatUtils.formatDateShort((Date) getDate.invoke(cell.getTag())).equals(day)) {
                        cell.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError(day + " not shown");
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** From home's From field to the date picker: returns the intent that opens the picker. */
    static Intent pickRoute(String from, String to) throws Exception {
        AppUtils.sessionList = null;
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        tap(search.sectorListView, from);
        assertEquals(from, AppUtils.getStore().getFromSector().getCode());
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class, nextStarted()).setup().get();
        tap(arrival.listView, to);
        assertEquals(to, AppUtils.getStore().getToSector().getCode());
        return nextStarted();
    }

    @Test
    public void departureFromKtmOffersEveryOtherSectorAndArrivalOpensTheDates() throws Exception {
        AppUtils.sessionList = null;
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        assertTrue(server.requestLines().contains("POST /service/sector"));
        tap(search.sectorListView, "KTM");
        Intent next = nextStarted();
        assertEquals(ActivityArrival.class.getName(), screen(next));
        ArrayList<Sector> offered = next.getParcelableArrayListExtra("selected_item_list");
        assertEquals(search.sectors.size() - 1, offered.size());
        assertFalse(offered.stream().anyMatch(s -> s.getCode().equals("KTM")));
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class, next).setup().get();
        tap(arrival.listView, "PKR");
        assertEquals("KTM", AppUtils.getStore().getFromSector().getCode());
        assertEquals("PKR", AppUtils.getStore().getToSector().getCode());
        assertEquals(ActivityMultiDateCalender.class.getName(), screen(nextStarted()));
    }

    @Test
    public void departureOutsideKtmOffersOnlyKtm() throws Exception {
        AppUtils.sessionList = null;
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        tap(search.sectorListView, "BWA");
        ArrayList<Sector> offered = nextStarted().getParcelableArrayListExtra("selected_item_list");
        assertEquals(1, offered.size());
        assertEquals("KTM", offered.get(0).getCode());
        assertEquals("KTM", AppUtils.getStore().getToSector().getCode());
    }

    @Test
    public void sameAirportAtBothEndsIsRefused() throws Exception {
        pickRoute("KTM", "PKR");
        AppUtils.sessionList = null;
        // The form's To field: no list, select-and-finish mode; the list comes from the stand-in.
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class,
                new Intent().putExtra("is_finish", true)).setup().get();
        assertTrue(waitUntil(() -> arrival.listView.getAdapter() != null));
        tap(arrival.listView, "KTM");
        assertTrue(ShadowToast.showedToast(arrival.getString(R.string.cont_same)));
        assertFalse(arrival.isFinishing());
        assertEquals("PKR", AppUtils.getStore().getToSector().getCode());
        tap(arrival.listView, "BHR");
        assertEquals("BHR", AppUtils.getStore().getToSector().getCode());
        assertTrue(arrival.isFinishing());
    }

    @Test
    public void malformedSectorReplyShowsTheRetryMessage() throws Exception {
        AppUtils.sessionList = null;
        server.route("sector", call -> Reply.json(com.google.gson.JsonParser.parseString("{\"sectors\":\"none\"}")));
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> dialogText().contains(search.getString(R.string.please_try_later_may_be_connetion_issue))));
        assertEquals(null, search.sectorListView.getAdapter());
    }

    @Test
    public void datesOneDayThenReturnRowMakesARangeAndDoneOpensTheForm() throws Exception {
        AppUtils.store = new DataStore();
        ActivityMultiDateCalender picker = Robolectric.buildActivity(ActivityMultiDateCalender.class, pickRoute("PKR", "KTM")).setup().get();
        Date departure = AppUtils.getStore().getDepartureDate();
        assertEquals(DateFormatUtils.formatDateShort(new Date()), DateFormatUtils.formatDateShort(departure));
        click(picker.returnTextOnly);
        Calendar next = Calendar.getInstance();
        next.setTime(departure);
        next.add(Calendar.DATE, 1);
        assertEquals(next.getTime(), AppUtils.getStore().getReturnDate());
        assertEquals(1, AppUtils.getStore().getTripType());
        click(picker.btnDone);
        Intent form = nextStarted();
        assertEquals(ActivityBookFlight.class.getName(), screen(form));
        assertTrue((form.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void dateRangeWritesTheReturnOrTheDepartureAndCloses() throws Exception {
        AppUtils.store = new DataStore();
        AppUtils.getStore().setDepartureDate(new Date());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 8);
        ActivityDateRange range = Robolectric.buildActivity(ActivityDateRange.class,
                new Intent().putExtra("is_single", false)).setup().get();
        tap(range.calendar, day.getTime());
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));
        click(range.btnDone);
        assertTrue(range.isFinishing());

        day.add(Calendar.DATE, -3);
        ActivityDateRange single = Robolectric.buildActivity(ActivityDateRange.class,
                new Intent().putExtra("is_single", true)).setup().get();
        tap(single.calendar, day.getTime());
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getDepartureDate()));
    }

    @Test
    public void theOlderCalendarsOpenWhenStarted() throws Exception {
        Robolectric.buildActivity(ActivityCalender.class).setup();
        assertTrue(texts(Robolectric.buildActivity(ActivityCalenderDepart.class).setup().get()).contains("Select Date"));
        String day = new java.text.SimpleDateFormat("dd-MMMM-yyyy", java.util.Locale.ENGLISH).format(new Date());
        ActivityCalenderReturn both = Robolectric.buildActivity(ActivityCalenderReturn.class, new Intent()
                .putExtra("is_two_way", true).putExtra("depart_date", day).putExtra("return_date", day)
                .putExtra("isDepartDate", true)).setup().get();
        assertTrue(texts(both).contains("Depart-Return Date"));
    }
}
