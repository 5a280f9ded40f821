/*
 * Drives the 宜忌 query flow under Robolectric. YiJiActivity's term buttons start
 * AuspiciousDayDetailActivity with a type and a query name. The detail list is compared with days
 * computed directly from the lunar library, and tapping a row starts YellowCalendarActivity with
 * that date. A second test works the weekend checkbox and the start and end date pickers, and a
 * third pins TimeUtils' date comparison and day difference. The static helpers keep no state: open
 * builds the detail screen and waits for its tip, data and dates read the adapter, pick drives the
 * date bottom sheet, and find and click locate views by text or class.
 */
package com.fenvolix.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.calendar.widget.picker.DateTimePickerView;
import com.nlf.calendar.Solar;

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
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 宜忌查询 -> the matching days (checked against the almanac library) -> a tapped day. */
@RunWith(RobolectricTestRunner.class)
public class GoodDayQueryTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    @Test
    public void queryShowsTheAlmanacDaysAndOpensOne() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked.
        Activity yiJi = Robolectric.buildActivity(YiJiActivity.class).setup().get();
        Host.settle(100);
        // find returns the TextView whose text equals 结婚 exactly, and click climbs to the nearest
        // ancestor that has a click listener.
        click(find(yiJi.getWindow().getDecorView(), "结婚"));
        // getNextStartedActivity takes the oldest queued intent off the queue, so the later call
        // returns the 开业 intent rather than this one again.
        Intent yi = shadowOf(yiJi).getNextStartedActivity();
        // Switches the screen to 忌 before the second term is tapped; the assertions below expect
        // type 2 for this intent, against type 1 for the first.
        yiJi.findViewById(R.id.rb_ji).performClick();
        click(find(yiJi.getWindow().getDecorView(), "开业"));
        Intent ji = shadowOf(yiJi).getNextStartedActivity();
        assertEquals(AuspiciousDayDetailActivity.class.getName(), yi.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail the assertion instead of passing
        // silently.
        assertEquals(1, yi.getIntExtra("type", 0));
        assertEquals("结婚", yi.getStringExtra("queryName"));
        assertEquals(2, ji.getIntExtra("type", 0));
        assertEquals("开业", ji.getStringExtra("queryName"));

        // open re-targets the captured intent at the detail class, builds that activity and waits
        // for its list.
        Activity detail = open(yi);
        List<AuspiciousBean.ListBean> days = data(detail);
        // every day from today to three months on whose 宜 holds 嫁娶 (the almanac word for 结婚)
        List<String> expected = new ArrayList<>();
        // The range includes both ends because the loop runs while d is not after end; plusMonths
        // clamps the day, so 2024-01-31 ends on 2024-04-30.
        LocalDate end = LocalDate.now().plusMonths(3);
        for (LocalDate d = LocalDate.now(); !d.isAfter(end); d = d.plusDays(1)) {
            if (Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar().getDayYi().contains("嫁娶")) {
                expected.add(d.toString());
            }
        }
        // Without this guard, an empty computed list and an empty screen list would still compare
        // equal.
        assertTrue(expected.size() > 0);
        // The screen's getCalendarDateId values must be ISO yyyy-MM-dd strings in ascending order,
        // as LocalDate.toString produces.
        assertEquals(expected, dates(days));
        assertEquals("近期宜结婚的日子共有" + expected.size() + "天", text(detail, R.id.tv_tip_days));

        RecyclerView rv = detail.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out;
        // otherwise it returns null and the click throws.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(detail).getNextStartedActivity();
        assertEquals(YellowCalendarActivity.class.getName(), day.getComponent().getClassName());
        // The "data" extra carries the tapped row's date in the same yyyy-MM-dd form as the list.
        assertEquals(expected.get(0), day.getStringExtra("data"));

        Activity jiDetail = open(ji);
        // For 忌 only the tip's count is checked against the list size; the days themselves are
        // checked one by one below.
        assertEquals("近期忌开业的日子共有" + data(jiDetail).size() + "天", text(jiDetail, R.id.tv_tip_days));
        for (String d : dates(data(jiDetail))) {
            // Fixed offsets split yyyy-MM-dd: "2024-05-09" gives 2024, 5 and 9, and parseInt
            // accepts the leading zero.
            List<String> words = Solar.fromYmd(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(5, 7)),
                    Integer.parseInt(d.substring(8))).getLunar().getDayJi();
            // A listed 忌开业 day must carry 开市 or 诸事不宜 in its 忌 words; the date is the failure
            // message.
            assertTrue(d, words.contains("开市") || words.contains("诸事不宜"));
        }
    }

    @Test
    public void weekendFilterAndDateRange() {
        // Builds the detail intent by hand, with type 1 and selectName equal to queryName,
        // skipping YiJiActivity.
        Activity detail = open(new Intent().putExtra("type", 1).putExtra("selectName", "祭祀").putExtra("queryName", "祭祀"));
        List<AuspiciousBean.ListBean> all = data(detail);
        int weekend = 0;
        for (AuspiciousBean.ListBean b : all) {
            // String.matches must match the whole weekday, so only 星期六 and 星期天 count.
            weekend += b.getWeekday().matches("星期[六天]") ? 1 : 0;
        }
        View box = detail.findViewById(R.id.checkbox);
        // The first click narrows the list to weekend days, and the second click further down
        // restores the full list.
        box.performClick();
        Host.settle(50);
        // The filtered size must equal the number of weekend days counted in the unfiltered list.
        assertEquals(weekend, data(detail).size());
        for (AuspiciousBean.ListBean b : data(detail)) {
            assertTrue(b.getWeekday().matches("星期[六天]"));
        }
        assertEquals("近期宜祭祀的日子共有" + weekend + "天", text(detail, R.id.tv_tip_days));
        box.performClick();
        Host.settle(50);
        // Unchecking must bring back the same dates in the same order.
        assertEquals(dates(all), dates(data(detail)));

        // end dates before the start or over 3*365 days on are refused and keep the range
        LocalDate today = LocalDate.now();
        // The label is kept so the test can show that both refused picks leave it unchanged.
        String endLabel = text(detail, R.id.tv_end_date);
        pick(detail, R.id.tv_end_date, today.minusDays(1));
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        // 1096 is one day past the 3*365 = 1095 limit; 1095 itself is accepted below.
        pick(detail, R.id.tv_end_date, today.plusDays(1096));
        assertEquals("抱歉,只能查询3年内的信息", ShadowToast.getTextOfLatestToast());
        assertEquals(endLabel, text(detail, R.id.tv_end_date));
        assertEquals(dates(all), dates(data(detail)));
        pick(detail, R.id.tv_end_date, today.plusDays(1095));
        // The label uses dots (for example 2027.05.01) and may carry more text after the date,
        // hence startsWith.
        assertTrue(text(detail, R.id.tv_end_date).startsWith(today.plusDays(1095).toString().replace('-', '.')));
        // Pushing the end out from three months to 1095 days must yield more matching days than
        // the first load.
        assertTrue(Host.await(() -> data(detail).size() > all.size()));

        // a new start moves the end three months on, into the next year, and reloads
        pick(detail, R.id.tv_start_date, LocalDate.of(2025, 11, 20));
        assertTrue(text(detail, R.id.tv_start_date).startsWith("2025.11.20"));
        // 2025-11-20 plus three months is 2026-02-20, which crosses into the next year.
        assertTrue(text(detail, R.id.tv_end_date).startsWith("2026.02.20"));
        // The first listed date in November 2025 shows that the list was reloaded from the new
        // start.
        assertTrue(Host.await(() -> dates(data(detail)).get(0).startsWith("2025-11")));
        List<String> moved = dates(data(detail));
        // ISO strings compare in date order, and "2026-02-01" sorts after "2026-02" as a longer
        // string with the same prefix, so the last day must fall in February 2026, no later than
        // the 20th.
        assertTrue(moved.get(moved.size() - 1).compareTo("2026-02-20") <= 0);
        assertTrue(moved.get(moved.size() - 1).compareTo("2026-02") > 0);
    }

    @Test
    public void compareDateAndDayDifference() {
        // compare_date returns -1 when the first date is later, 0 when the two are equal, and 1
        // when it is earlier, including across a year boundary.
        assertEquals(-1, TimeUtils.compare_date("2024-05-01", "2024-04-30"));
        assertEquals(0, TimeUtils.compare_date("2024-05-01", "2024-05-01"));
        assertEquals(1, TimeUtils.compare_date("2024-12-31", "2025-01-01"));
        // 366 days for leap 2024 plus 365 plus 365 makes 1096, the same count the end picker
        // refuses.
        assertEquals(1096, TimeUtils.dateDiffDay("2024-01-01", "2027-01-01", "yyyy-MM-dd"));
        // The difference is negative when the second date is earlier; February 2024 has 29 days.
        assertEquals(-29, TimeUtils.dateDiffDay("2024-03-01", "2024-02-01", "yyyy-MM-dd"));
    }

    private static Activity open(Intent intent) {
        // setClass overrides any component, so an intent captured from YiJiActivity and a
        // hand-built one both open the detail screen.
        intent.setClass(RuntimeEnvironment.getApplication(), AuspiciousDayDetailActivity.class);
        Activity a = Robolectric.buildActivity(AuspiciousDayDetailActivity.class, intent).setup().get();
        // A non-empty tip text is taken as the sign that the first load has finished.
        assertTrue(Host.await(() -> text(a, R.id.tv_tip_days).length() > 0));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<AuspiciousBean.ListBean> data(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // The unchecked cast requires the RecyclerView's adapter to be a BaseQuickAdapter of
        // ListBean; any other adapter type throws ClassCastException.
        return ((BaseQuickAdapter<AuspiciousBean.ListBean, ?>) rv.getAdapter()).getData();
    }

    private static List<String> dates(List<AuspiciousBean.ListBean> days) {
        List<String> out = new ArrayList<>();
        for (AuspiciousBean.ListBean b : days) {
            out.add(b.getCalendarDateId());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the date label, turns the picker to the day and confirms. */
    private static void pick(Activity a, int label, LocalDate day) {
        a.findViewById(label).performClick();
        // The label's click opens the bottom sheet, which is then the most recent dialog.
        BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) ShadowDialog.getLatestDialog();
        DateTimePickerView picker = (DateTimePickerView) find(dialog.getWindow().getDecorView(), DateTimePickerView.class);
        // GregorianCalendar months start at zero, so November is passed as 10.
        picker.setSelectedDate(new GregorianCalendar(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
        // The right text view confirms the sheet, and settle then gives the screen time to apply
        // the date.
        dialog.getRightTv().performClick();
        Host.settle(50);
    }

    private static View find(View v, Object what) {
        // what is either a Class, matched by instance, or a string, matched against a TextView's
        // whole text; the search is depth-first and returns the first hit.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches, and a later click on that result throws.
        return null;
    }

    private static void click(View v) {
        // Some ancestor must have a click listener; the climb has no other stop.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
