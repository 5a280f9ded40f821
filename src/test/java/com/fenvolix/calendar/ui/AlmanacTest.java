/*
 * Checks the calendar screens against the nlf lunar library by computing each expected text from
 * Solar, Lunar and HolidayUtil for a date and comparing it with what the views show. It covers the
 * 万年历 tab, the 黄历 tab, the single-day 黄历 activity and the 现代文解读 page. Screens fill in
 * asynchronously, so helpers poll with Host.await until the wanted texts appear, then assert once
 * more so a mismatch reports the difference. Navigation uses real clicks and touch events: tap
 * turns a date into a cell position, and openPicker and confirm drive the date dialog. Two tests
 * take the back end down to check empty fields and partial lists, then restart it.
 */
package com.fenvolix.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.model.ModernWritingMainBean;
import com.fenvolix.calendar.widget.picker.DateTimePickerView;
import com.haibin.calendarview.CalendarView;
import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import backend.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 万年历 tab, 黄历 tab, one day's 黄历, 现代文解读; the screens checked against the almanac library. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    @Test
    public void perpetualCalendarTab() {
        // The 万年历 fragment is found by its class-name tag.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = fragment(main, PerpetualCalendarFragment.class).getView();
        CalendarView cal = v.findViewById(R.id.calendarView);
        LocalDate today = LocalDate.now();
        // The tab opens on today.
        waitDay(v, today);
        marks(cal, today);
        // Day 1 is used unless today is the 1st, in which case day 2 is used, so the tap always
        // moves to another day of the same month.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        tap(cal, other);
        waitDay(v, other);
        // 下月 shows the next month from its 1st; 上月 back to October 2023 (legal holidays: 休/班)
        click(v, R.id.iv_next_month);
        // 下月 jumps to the 1st of the next month.
        waitDay(v, today.plusMonths(1).withDayOfMonth(1));
        // with the back end down no day keeps the last gan-zhi, 宜 and 忌; once it is back, a tap fetches the month and year again
        BackEnd.stop();
        // Starting from next month, the loop clicks 上月 once per month until m reaches 2023-10-01,
        // so the calendar ends on October 2023. For example, starting from June 2024 takes eight
        // clicks.
        for (LocalDate m = today.plusMonths(1).withDayOfMonth(1); m.isAfter(LocalDate.of(2023, 10, 1)); m = m.minusMonths(1)) {
            click(v, R.id.iv_last_month);
        }
        Host.settle(300);
        // All three fields are empty rather than left at the previous day's values.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(v, R.id.tv_gan_zhi), text(v, R.id.tv_yi), text(v, R.id.tv_ji)));
        BackEnd.start();
        // With the server back up, the tap fetches the month's and year's data again.
        tap(cal, LocalDate.of(2023, 10, 1));
        waitDay(v, LocalDate.of(2023, 10, 1));
        marks(cal, LocalDate.of(2023, 10, 1));
        // a day without a mark shows its lunar day under the number: 2023-10-12 is 八月廿八
        List<String> drawn = new ArrayList<>();
        // This Canvas subclass records every drawText call in order instead of drawing, so the
        // text drawn right after a day number is the one shown under it.
        cal.draw(new Canvas(Bitmap.createBitmap(cal.getWidth(), cal.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals("廿八", drawn.get(drawn.indexOf("12") + 1));
        // Jumps back to today.
        click(v, R.id.iv_to_today);
        waitDay(v, today);

        // The 宜/忌 block switches to the 黄历 tab (the rb_2 radio button), which shows the same day.
        click(v, R.id.ll_yi_ji);
        Fragment yellow = fragment(main, YellowCalendarFragment.class);
        assertTrue(yellow.isVisible());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_2)).isChecked());
        waitAlmanac(yellow.getView(), today);
    }

    @Test
    public void almanacTab() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the 黄历 tab through its radio button.
        main.findViewById(R.id.rb_2).performClick();
        View v = fragment(main, YellowCalendarFragment.class).getView();
        LocalDate today = LocalDate.now();
        waitAlmanac(v, today);
        // 后一天 once and then 前一天 twice lands on yesterday.
        click(v, R.id.iv_next_day);
        waitAlmanac(v, today.plusDays(1));
        click(v, R.id.iv_last_day);
        click(v, R.id.iv_last_day);
        waitAlmanac(v, today.minusDays(1));

        // the picker starts on the shown day; its top row is 1902-01-01, where 前一天 stops
        DateTimePickerView picker = openPicker(v);
        // %tF formats the picker's calendar as yyyy-MM-dd, matching LocalDate.toString.
        assertEquals(today.minusDays(1).toString(), String.format("%tF", picker.getSelectedDate()));
        // Position 0 in each wheel is the first year, month and day, giving 1902-01-01.
        picker.getYearPickerView().setSelectedItemPosition(0);
        picker.getMonthPickerView().setSelectedItemPosition(0);
        picker.getDayPickerView().setSelectedItemPosition(0);
        confirm();
        waitAlmanac(v, LocalDate.of(1902, 1, 1));
        // 前一天 on the first day leaves the screen unchanged, which the check after the settle
        // confirms.
        click(v, R.id.iv_last_day);
        Host.settle(300);
        check(v, LocalDate.of(1902, 1, 1));
        // the last day is 2099-12-31, where 后一天 stops
        openPicker(v).setSelectedDate(new GregorianCalendar(2100, 5, 1));
        confirm();
        waitAlmanac(v, LocalDate.of(2099, 12, 31));
        click(v, R.id.iv_next_day);
        Host.settle(300);
        check(v, LocalDate.of(2099, 12, 31));

        click(v, R.id.tv_see);
        // 查看 opens the reading page with the shown date passed as currentDate.
        Intent para = shadowOf(main).getNextStartedActivity();
        assertEquals(ModernWritingActivity.class.getName(), para.getComponent().getClassName());
        assertEquals("2099-12-31", para.getStringExtra("currentDate"));
        click(v, R.id.iv_good_day_query);
        assertEquals(YiJiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayAlmanacActivity() {
        // The day to show is passed as the "data" extra in yyyy-MM-dd form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YellowCalendarActivity.class).putExtra("data", "2024-02-10");
        Activity a = Robolectric.buildActivity(YellowCalendarActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        waitAlmanac(v, LocalDate.of(2024, 2, 10));
        // Host.screen(a) serves as the failure message; the title pads month and day to two
        // digits.
        assertTrue(Host.screen(a), Host.texts(v.findViewById(R.id.tv_title)).contains("2024年02月10日"));
        click(v, R.id.iv_next_day);
        waitAlmanac(v, LocalDate.of(2024, 2, 11));
        assertTrue(Host.screen(a), Host.texts(v.findViewById(R.id.tv_title)).contains("2024年02月11日"));
    }

    @Test
    public void modernWriting() throws Exception {
        LocalDate day = LocalDate.of(2023, 3, 22);
        // The expected 宜 and 忌 lists come straight from the library for the same day.
        Lunar l = lunar(day);
        Activity a = modern(day);
        // Waits until the 宜 list has been filled from the response.
        assertTrue(Host.await(() -> keys(a, R.id.rv_yi).size() > 0));
        assertEquals(l.getDayYi(), keys(a, R.id.rv_yi));
        assertEquals(l.getDayJi(), keys(a, R.id.rv_ji));
        // When every list has data, all nine sections appear, in this order.
        assertEquals(Arrays.asList("冲煞", "值神", "五行", "吉神宜趋", "凶神宜忌", "今日胎神", "彭祖百忌", "建除十二神", "二十八星宿"), titles(a));
        // Each 宜 item's text starts with its key followed by a line break.
        assertTrue(Host.texts(a.findViewById(R.id.rv_yi)).get(0).startsWith(l.getDayYi().get(0) + "\n"));
        assertEquals("冲煞", Host.texts(a.findViewById(R.id.rv_main)).get(0));

        // a list that is empty or missing hides its part; the others keep their order
        BackEnd.stop();
        // Stopping the back end frees its host and port for this server, which answers every path
        // with one fixed body.
        HttpServer s = HttpServer.create(new InetSocketAddress(BackEnd.HOST, BackEnd.PORT), 0);
        String item = "[{\"paraphraseKey\":\"k\",\"paraphraseValue\":\"v\"}]";
        // Only yilist, wuxinglist and xingxiulist carry an item; every other list is empty.
        byte[] body = ("{\"code\":200,\"msg\":\"success\",\"data\":{\"yilist\":" + item + ",\"jilist\":[],\"zhirilist\":[],"
                + "\"wuxinglist\":" + item + ",\"jishenlist\":[],\"xiongshenlist\":[],\"taishenlist\":[],\"pengzulist\":[],"
                + "\"jianchulist\":[],\"xingxiulist\":" + item + "}}").getBytes(StandardCharsets.UTF_8);
        s.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        s.start();
        try {
            Activity b = modern(day);
            assertTrue(Host.await(() -> titles(b).size() > 0));
            // Only sections with data remain, and they keep their order, 五行 before 二十八星宿.
            assertEquals(Arrays.asList("五行", "二十八星宿"), titles(b));
            // 宜 has data, so its icon stays visible; 忌 is empty, so both its list and its icon are
            // GONE.
            assertEquals(View.VISIBLE, b.findViewById(R.id.rv_yi_icon).getVisibility());
            assertEquals(View.GONE, b.findViewById(R.id.rv_ji).getVisibility());
            assertEquals(View.GONE, b.findViewById(R.id.rv_ji_icon).getVisibility());
        } finally {
            // The server is stopped before BackEnd restarts, so the port is free again.
            s.stop(0);
            BackEnd.start();
        }
    }

    /**
     * Opens the reading page for the given day through the currentDate extra.
     */
    private static Activity modern(LocalDate day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModernWritingActivity.class).putExtra("currentDate", day.toString());
        return Robolectric.buildActivity(ModernWritingActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Activity a, int id) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData();
    }

    /**
     * Returns the paraphrase keys of a 宜 or 忌 list, in display order.
     */
    private static List<String> keys(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (Object b : data(a, id)) {
            out.add(((ModernWritingBean.ListBean) b).getParaphraseKey());
        }
        return out;
    }

    /**
     * Returns the section titles of the main list, in display order.
     */
    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object b : data(a, R.id.rv_main)) {
            out.add(((ModernWritingMainBean) b).getTitle());
        }
        return out;
    }

    /**
     * Converts a Gregorian date to the library's Lunar day through Solar.
     */
    private static Lunar lunar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
    }

    /**
     * Joins the Chinese month and day names with 月, the form the screens show.
     */
    private static String lunarDate(Lunar l) {
        return l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** Each day of the month as tapped: its mark is 休/班 of a legal holiday, else its last festival (solar, then lunar). */
    private static void marks(CalendarView cal, LocalDate month) {
        // Builds the expected marks from the library first, then polls the calendar until it
        // matches them.
        List<String> want = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (LocalDate d = month.withDayOfMonth(1); d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
            Holiday h = HolidayUtil.getHoliday(d.toString());
            List<String> f = new ArrayList<>(lunar(d).getSolar().getFestivals());
            f.addAll(lunar(d).getFestivals());
            // A legal holiday gives 班 for a working day and 休 for a day off. Otherwise the last
            // festival is used, with lunar festivals listed after solar ones. A day with no
            // holiday and no festival gives the string "null", which matches a null scheme
            // concatenated the same way below.
            want.add(d + (h != null ? (h.isWork() ? "班" : "休") : f.isEmpty() ? "null" : f.get(f.size() - 1)));
        }
        // Each poll taps every day again and reads the selected day's scheme. The poll's result is
        // ignored because the assert below reports any final mismatch.
        Host.await(() -> {
            shown.clear();
            for (LocalDate d = month.withDayOfMonth(1); d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
                tap(cal, d);
                shown.add(d + cal.getSelectedCalendar().getScheme());
            }
            return want.equals(shown);
        });
        assertEquals(want, shown);
    }

    private static String text(View v, int id) {
        // No-break and em spaces become plain spaces, so padding in the layout compares equal to
        // the single spaces in the expected texts.
        return ((TextView) v.findViewById(id)).getText().toString().replaceAll("[\u00a0\u2003]", " ");
    }

    /** 万年历: the chosen day, its lunar date, gan-zhi and 宜/忌. */
    private static void waitDay(View v, LocalDate d) {
        Lunar l = lunar(d);
        // The expected lines are the header, the day line with its weekday, the lunar date, the
        // gan-zhi line with the zodiac, and then 宜 and 忌 joined by spaces.
        List<String> want = Arrays.asList(d.getYear() + "年" + d.getMonthValue() + "月",
                d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日 周" + l.getSolar().getWeekInChinese(),
                "农历" + lunarDate(l), l.getYearInGanZhi() + "年 " + l.getMonthInGanZhi() + "月 " + l.getDayInGanZhi() + "日 【属" + l.getYearShengXiao() + "】",
                "宜 " + String.join(" ", l.getDayYi()), "忌 " + String.join(" ", l.getDayJi()));
        // Read in the same order as the expected list above.
        int[] ids = {R.id.tv_year_month, R.id.tv_day, R.id.tv_lunar, R.id.tv_gan_zhi, R.id.tv_yi, R.id.tv_ji};
        List<String> shown = new ArrayList<>();
        // Polls until the six texts match; the assert below then reports any final difference.
        Host.await(() -> {
            shown.clear();
            for (int id : ids) {
                shown.add(text(v, id));
            }
            return want.equals(shown);
        });
        assertEquals(want, shown);
    }

    /** 黄历: every line of the day, the 12 时辰 and the one of this hour highlighted. */
    private static List<String> almanac(LocalDate d) {
        Lunar l = lunar(d);
        // Expected texts are listed in the order shown() reads the views. Weeks start on Monday
        // and need only one day in the year, so week 1 is the week that holds 1 January;
        // 2024-01-01, a Monday, is 第1周.
        List<String> want = new ArrayList<>(Arrays.asList(lunarDate(l),
                l.getYearInGanZhi() + "年 " + l.getMonthInGanZhi() + "月 " + l.getDayInGanZhi() + "日 【属" + l.getYearShengXiao() + "】周"
                        + l.getSolar().getWeekInChinese() + " 第" + d.get(WeekFields.of(DayOfWeek.MONDAY, 1).weekOfYear()) + "周",
                String.join(" ", l.getDayYi()), String.join(" ", l.getDayJi()), l.getXiu() + "宿星", "五行 " + l.getDayNaYin(),
                "值神 " + l.getDayTianShen(), "彭祖百忌\n" + l.getPengZuGan() + " " + l.getPengZuZhi(),
                "冲煞 " + l.getDayShengXiao() + "日冲" + l.getDayChongShengXiao() + " 煞" + l.getDaySha(),
                "吉神宜趋\n" + String.join(" ", l.getDayJiShen()), "今日胎神\n" + l.getDayPositionTai(), l.getZhiXing() + "日",
                "凶神宜忌\n" + String.join(" ", l.getDayXiongSha())));
        // Only the current hour is used here, and the date passed is fixed.
        String now = LunarTime.fromYmdHms(2000, 1, 1, LocalDateTime.now().getHour(), 0, 0).getZhi();
        // Each of the first 12 time entries gives its branch and luck, and the one matching the
        // current hour's branch ends with " *".
        for (LunarTime t : l.getTimes().subList(0, 12)) {
            want.add(t.getZhi() + t.getTianShenLuck() + (t.getZhi().equals(now) ? " *" : ""));
        }
        return want;
    }

    private static List<String> shown(View v) {
        // The text views are read in the same order the expected list is built.
        int[] ids = {R.id.tv_lunar, R.id.tv_week_num, R.id.tv_should, R.id.tv_fear, R.id.tv_esbxx_value, R.id.tv_wx, R.id.tv_zs,
                R.id.tv_pzbj, R.id.tv_csha, R.id.tv_jsyq, R.id.tv_jrts, R.id.tv_jcses_value, R.id.tv_xsyj};
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(v, id));
        }
        // Each 时辰 row adds its name, marked " *" when its text colour is 0xFFC18141.
        ViewGroup sc = v.findViewById(R.id.ll_sc_container);
        for (int i = 0; i < sc.getChildCount(); i++) {
            TextView t = sc.getChildAt(i).findViewById(R.id.tv_name);
            out.add(t.getText() + (t.getCurrentTextColor() == 0xFFC18141 ? " *" : ""));
        }
        return out;
    }

    private static void waitAlmanac(View v, LocalDate d) {
        List<String> want = almanac(d);
        // Polls until the screen matches, then runs the full check so a mismatch is reported.
        Host.await(() -> want.equals(shown(v)));
        check(v, d);
    }

    private static void check(View v, LocalDate d) {
        // The date header is only checked where the view has a tv_select_date, as the tab does.
        assertEquals(almanac(d), shown(v));
        TextView header = v.findViewById(R.id.tv_select_date);
        if (header != null) {
            assertEquals(d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日", header.getText().toString());
        }
    }

    /** Clicks the view, then lets ButterKnife's one-click-per-frame guard reset. */
    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        Host.settle(30);
    }

    private static DateTimePickerView openPicker(View v) {
        // Tapping the date header opens the picker dialog, which is then the latest dialog.
        click(v, R.id.tv_select_date);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Presses the bottom sheet's right-hand text to confirm the picked date.
     */
    private static void confirm() {
        ((BaseBottomSheetDialog) ShadowDialog.getLatestDialog()).getRightTv().performClick();
    }

    /**
     * Searches the view tree depth-first for the first DateTimePickerView and returns null if
     * there is none.
     */
    private static DateTimePickerView find(View v) {
        if (v instanceof DateTimePickerView) {
            return (DateTimePickerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DateTimePickerView p = find(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static Fragment fragment(FragmentActivity a, Class<?> type) {
        // Settles first so pending fragment transactions finish; fragments are tagged with their
        // class name.
        Host.settle(50);
        return a.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Taps the day's cell of the shown month: 7 columns from Sunday under a 32dp week bar, 6 rows. */
    private static void tap(CalendarView cal, LocalDate d) {
        // getValue runs from 1 for Monday to 7 for Sunday, so % 7 gives the column of the 1st with
        // Sunday as 0, and adding day minus 1 gives the cell index. For example, 2023-10-01 is a
        // Sunday, so 12 October is index 11, which is column 4 in row 1.
        int index = d.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + d.getDayOfMonth() - 1;
        float bar = 32 * cal.getResources().getDisplayMetrics().density;
        // x is the centre of the column, and y is the centre of the row in the area below the week
        // bar, split into six equal rows.
        float x = cal.getWidth() / 7f * (index % 7 + 0.5f);
        float y = bar + (cal.getHeight() - bar) / 6f * (index / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time make a tap.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
