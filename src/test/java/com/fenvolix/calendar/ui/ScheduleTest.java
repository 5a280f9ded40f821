/*
 * Covers the schedule tab in MainActivity and AddScheduleActivity from end to end. Schedules are
 * seeded through ApiUtil's addSchedule or saved through the form, and the tab's month grid and day
 * list are then read back. A ContentProvider registered under the com.android.calendar authority
 * records the event and reminder rows the app inserts into two static lists, which setUp clears
 * before each test. The userId preference decides whose schedules are seeded and listed. openTab
 * sets the tab field, which text, list, marked and tap all read, so it has to run first.
 */
package com.fenvolix.calendar.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.widget.picker.PickerView;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The schedule tab and adding a schedule, with stubs/server and a system calendar. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** Event rows the system calendar received. */
    static final List<ContentValues> EVENTS = new ArrayList<>();
    /** Reminder rows the system calendar received. */
    static final List<ContentValues> REMINDERS = new ArrayList<>();

    /**
     * Records inserts by URI path prefix and answers each with a new id; queries return null, and
     * delete and update change nothing.
     */
    public static class CalendarProvider extends ContentProvider {
        /**
         * The counter starts at 0 on each provider instance, so the first insert returns id 1.
         */
        long id;

        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }

        public String getType(Uri u) { return null; }

        public Uri insert(Uri u, ContentValues v) {
            if (u.getPath().startsWith("/events")) EVENTS.add(v);
            if (u.getPath().startsWith("/reminders")) REMINDERS.add(v);
            // ContentUris.withAppendedId ends the returned URI with the new id, for example
            // .../events/1, then /reminders/2 for the next insert.
            return ContentUris.withAppendedId(u, ++id);
        }

        public int delete(Uri u, String s, String[] a) { return 0; }

        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private View tab;

    @Before
    public void setUp() throws Exception {
        Host.install();
        EVENTS.clear();
        REMINDERS.clear();
        // CalendarContract's authority is com.android.calendar, so the app's Events and Reminders
        // inserts reach this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    @Test
    public void scheduleTabShowsMarksAndDayList() {
        user("u-tab");
        // first is day 1 of the next month, so its schedule shows only after turning the page.
        LocalDate today = LocalDate.now(), first = today.plusMonths(1).withDayOfMonth(1);
        // Seeded out of time order; the list below must come back sorted by time.
        seed(today, "14:30", "评审");
        seed(today, "08:05", "早会");
        seed(today, "12:30", "午饭");
        seed(first, "10:00", "月初");
        MainActivity m = openTab();
        assertTrue(Host.await(() -> list().contains("评审")));
        // Each schedule adds three texts: the time, 上午 or 下午, and the content; 12:30 is expected
        // under 下午.
        assertEquals(Arrays.asList("08:05", "上午", "早会", "12:30", "下午", "午饭", "14:30", "下午", "评审"), list());
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(R.id.tv_year_month));
        assertEquals(String.valueOf(today.getDayOfMonth()), text(R.id.tv_day));
        // A non-zero scheme colour on today's cell means the grid marked a day that has schedules.
        assertTrue(marked());

        click(tab.findViewById(R.id.iv_next_month));
        assertTrue(Host.await(() -> list().contains("月初")));
        // Turning to the next month selects its first day.
        assertEquals(first.getYear() + "年" + first.getMonthValue() + "月|1", text(R.id.tv_year_month) + "|" + text(R.id.tv_day));
        assertTrue(marked());
        click(tab.findViewById(R.id.iv_to_today));
        assertTrue(Host.await(() -> list().contains("早会")));
        click(tab.findViewById(R.id.iv_last_month));
        // Nothing was seeded for last month, so the list must be empty and the selected day
        // unmarked.
        assertTrue(Host.await(() -> list().isEmpty()));
        // Stripping everything through 年 compares the month alone, so January stepping back to
        // December of the previous year also passes.
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(R.id.tv_year_month).replaceAll(".*年", ""));
        assertFalse(marked());

        click(tab.findViewById(R.id.iv_add));
        assertEquals(AddScheduleActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new user (no userId) adds a weekly schedule: system calendar, server, tab reload, next week. */
    @Test
    public void addWeeklyScheduleSavesAndTabReloads() {
        openTab();
        // A unique title makes the list checks match this schedule only.
        String content = "周会" + System.nanoTime();
        // Repeat type 4 is weekly, matching FREQ=WEEKLY in the repeat-rule test.
        AddScheduleActivity a = form(content, 4);
        click(a.findViewById(R.id.tv_pre_minute));
        // Reminder picker position 5 has to give the 24 * 60 minutes asserted below.
        pick(5);
        // The first ten characters of the tip time are its yyyy-MM-dd date.
        LocalDate day = LocalDate.parse(((TextView) a.findViewById(R.id.tv_tip_time)).getText().subSequence(0, 10));
        click(a.findViewById(R.id.tv_confirm));
        assertTrue(Host.await(a::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(content, EVENTS.get(0).getAsString(Events.TITLE));
        assertEquals(24 * 60, (int) REMINDERS.get(0).getAsInteger(Reminders.MINUTES));
        assertTrue(Host.await(() -> list().contains(content)));

        tap(day.plusDays(1));
        // A weekly schedule must vanish the next day and return seven days after its date.
        assertTrue(Host.await(() -> !list().contains(content) && !marked()));
        tap(day.plusWeeks(1));
        assertTrue(Host.await(() -> list().contains(content) && marked()));
    }

    @Test
    public void refusalsAndCustomWeekdays() {
        user("u-week");
        AddScheduleActivity a = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        // Empty content is refused first, then a missing reminder time, in that order.
        assertEquals("请输入内容", confirm(a));
        ((EditText) a.findViewById(R.id.edt_content)).setText("健身");
        assertEquals("请选择提醒时间", confirm(a));
        click(a.findViewById(R.id.tv_tip_time));
        // -1 confirms the time picker at its default position.
        pick(-1);
        click(a.findViewById(R.id.tv_repeat));
        // Repeat position 5 is the custom-weekday choice, which shows ll_repeat_week and needs a
        // weekday selection.
        pick(5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_repeat_week).getVisibility());
        assertEquals("请选择自定义周几提醒", confirm(a));

        click(a.findViewById(R.id.ll_repeat_week));
        SelectRepeatWeekActivity w = Robolectric.buildActivity(SelectRepeatWeekActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Confirming with no weekday selected toasts 请选择 and keeps the screen open.
        assertEquals("请选择", confirm(w));
        assertFalse(w.isFinishing());
        RecyclerView rv = w.findViewById(R.id.rv);
        // Rows at positions 1 and 3 come back as 周一,周三.
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        click(rv.findViewHolderForAdapterPosition(3).itemView);
        confirm(w);
        assertTrue(w.isFinishing());
        assertEquals("周一,周三", ((TextView) a.findViewById(R.id.tv_repeat_week)).getText().toString());
        click(a.findViewById(R.id.tv_confirm));
        assertTrue(Host.await(a::isFinishing));
        // The weekday choice has to reach the system calendar as BYDAY=MO,WE.
        assertTrue(EVENTS.get(0).getAsString(Events.RRULE).endsWith(";WKST=SU;BYDAY=MO,WE"));

        // 服务器按周一、周三展开
        openTab();
        // getValue runs from Monday = 1 to Sunday = 7, so 8 minus it is the days to the next
        // Monday: Wednesday (3) adds 5, and a Monday adds 7, never 0.
        LocalDate monday = LocalDate.now().plusDays(8 - LocalDate.now().getDayOfWeek().getValue());
        for (int i = 0; i < 3; i++) {
            // Monday and Wednesday must be listed and marked; Tuesday must not.
            boolean on = i != 1;
            tap(monday.plusDays(i));
            assertTrue(Host.await(() -> list().contains("健身") == on && marked() == on));
        }
    }

    /** The RRULE handed to the system calendar for each repeat type; a denied calendar still saves. */
    @Test
    public void rruleForEachRepeatType() {
        user("u-rule");
        LocalDate day = null;
        // Types 1 to 5 are saved in order, so EVENTS index type - 1 holds type's row.
        for (int type = 1; type <= 5; type++) {
            AddScheduleActivity a = form("r" + type, type);
            day = LocalDate.parse(((TextView) a.findViewById(R.id.tv_tip_time)).getText().subSequence(0, 10));
            click(a.findViewById(R.id.tv_confirm));
            assertTrue(Host.await(a::isFinishing));
        }
        // UNTIL is the form's date plus one year in basic format; for example 2024-05-09 gives
        // ;UNTIL=20250509T235959Z. The last form's date is used for all five rules.
        String until = ";UNTIL=" + day.plusYears(1).toString().replace("-", "") + "T235959Z";
        List<String> rules = new ArrayList<>();
        for (ContentValues v : EVENTS) rules.add(v.getAsString(Events.RRULE));
        // Type 1 carries no RRULE; weekly uses the first two letters of the day name, so MONDAY
        // gives MO.
        assertEquals(Arrays.asList(null,
                "FREQ=YEARLY" + until + ";WKST=SU;BYMONTH=" + day.getMonthValue() + ";BYMONTHDAY=" + day.getDayOfMonth(),
                "FREQ=MONTHLY" + until + ";WKST=SU;BYMONTHDAY=" + day.getDayOfMonth(),
                "FREQ=WEEKLY" + until + ";WKST=SU;BYDAY=" + day.getDayOfWeek().name().substring(0, 2),
                "FREQ=DAILY" + until), rules);

        // Denying calendar permissions makes the form ask for them, once when it opens and again
        // on confirm; each request is refused with deny.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        AddScheduleActivity a = form("无权限", 1);
        deny(a);
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_confirm));
        deny(a);
        assertTrue(Host.await(a::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Still five rows: with permission refused nothing reaches the provider, yet the save
        // reports success.
        assertEquals(5, EVENTS.size());
    }

    /** The user refuses the system's permission dialog for the activity's oldest request. */
    private static void deny(Activity a) {
        // The permission request is an activity started for result; the oldest pending one is
        // taken off the queue.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // The reply echoes the requested names and gives -1 (PERMISSION_DENIED) for both calendar
        // permissions.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(names, asked.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // The result is delivered on the main looper, so it has to run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void user(String id) {
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", id);
    }

    private static void seed(LocalDate day, String time, String content) {
        Map<String, String> map = new HashMap<>();
        // Seeds under the current userId preference, or the empty default when none is set.
        map.put("userId", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "userId", ""));
        map.put("scheduleContent", content);
        map.put("scheduleDate", day.toString());
        map.put("remindTime", time);
        // blockingFirst waits for the server's reply, so the schedule exists before the tab loads.
        ApiUtil.getApi().addSchedule(map).blockingFirst();
    }

    private MainActivity openTab() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m.findViewById(R.id.rb_4));
        Host.settle(500);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // tab becomes the ScheduleFragment's root view and stays unchanged if no such fragment
            // exists.
            if (f instanceof ScheduleFragment) tab = f.getView();
        }
        return m;
    }

    /** The add form with content, the picker's time and a repeat type (1..5). */
    private static AddScheduleActivity form(String content, int type) {
        AddScheduleActivity a = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_content)).setText(content);
        click(a.findViewById(R.id.tv_tip_time));
        pick(-1);
        click(a.findViewById(R.id.tv_repeat));
        // Repeat type n is picker position n - 1.
        pick(type - 1);
        return a;
    }

    /** Confirms the bottom sheet on top, first moving its single picker to position (if >= 0). */
    private static void pick(int position) {
        BaseBottomSheetDialog d = (BaseBottomSheetDialog) ShadowDialog.getLatestDialog();
        // Fails with NullPointerException when the sheet holds no PickerView; a negative position
        // keeps the current choice.
        if (position >= 0) find(d.getWindow().getDecorView(), PickerView.class).setSelectedItemPosition(position);
        click(d.getRightTv());
    }

    private static String confirm(Activity a) {
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_confirm));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and runs the looper, which also re-enables the views' debounced click listeners. */
    private static void click(View v) {
        v.performClick();
        // Idling runs the work that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private List<String> list() {
        return Host.texts(tab.findViewById(R.id.rv));
    }

    private boolean marked() {
        // The grid marks a day with schedules by giving the selected calendar a non-zero scheme
        // colour.
        return ((CalendarView) tab.findViewById(R.id.calendarView)).getSelectedCalendar().getSchemeColor() != 0;
    }

    /** Taps the day's cell in the month grid (turning to the next month first when needed). */
    private void tap(LocalDate d) {
        // Turns forward at most one month, so d must be in the shown month or the next one.
        if (!text(R.id.tv_year_month).equals(d.getYear() + "年" + d.getMonthValue() + "月")) {
            click(tab.findViewById(R.id.iv_next_month));
        }
        CalendarView cv = tab.findViewById(R.id.calendarView);
        // The week bar is taken as 32 dp tall and converted to pixels.
        float bar = 32 * cv.getResources().getDisplayMetrics().density;
        // getValue() % 7 puts Sunday in column 0 and Monday in column 1; a month starting on a
        // Wednesday puts day 10 at index 3 + 9 = 12, which is row 1, column 5.
        int index = d.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + d.getDayOfMonth() - 1;
        float x = cv.getWidth() / 7f * (index % 7 + 0.5f);
        // The rows below the bar are taken as six equal heights, and x and y are the centre of the
        // cell.
        float y = bar + (cv.getHeight() - bar) / 6 * (index / 7 + 0.5f);
        // A down and an up at the same point make a tap.
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
