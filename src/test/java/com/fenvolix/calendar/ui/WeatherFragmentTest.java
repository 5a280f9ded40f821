/*
 * Exercises the weather tab of MainActivity against the BackEnd HTTP server. Opening the tab
 * starts GetLocationService, the test runs that service itself, and the fragment then loads
 * current and 15-day weather. Its views are compared with JSON fetched from the same Utils URLs,
 * and ICONS gives the drawable each weather text should be created from. One test swaps BackEnd
 * for an HttpServer on the same host and port that serves edited JSON, and another stops BackEnd
 * to force errors. tearDown restores AMapLocationClient.city and destroys the activity; each test
 * calls openTab before locate, view or text.
 */
package com.fenvolix.calendar.ui;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.api.BaseUrlInterceptor;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.service.GetLocationService;
import com.fenvolix.calendar.utils.Utils;
import com.fenvolix.calendar.widget.picker.DivisionPickerView;
import com.fenvolix.calendar.widget.picker.PickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.santalu.emptyview.EmptyView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackEnd;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weather tab in MainActivity, with stubs/server and the AMap stand-in (深圳市 南山区).
 * Expected values come from the back end's own answers for the trimmed city.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    /**
     * Maps weather text to a drawable id; several texts share icon_weather_duo_yun, and texts not
     * listed give null.
     */
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        String[] names = {"晴", "多云", "阴转多云", "多云转阴", "阴", "阵雨", "雷阵雨", "小雨", "中雨", "大雨", "小雪", "中雪", "大雪"};
        int[] icons = {R.drawable.icon_weather_qing, R.drawable.icon_weather_duo_yun, R.drawable.icon_weather_duo_yun,
                R.drawable.icon_weather_duo_yun, R.drawable.icon_weather_yun, R.drawable.icon_weather_zy,
                R.drawable.icon_weather_lzy, R.drawable.icon_weather_xiaoyu, R.drawable.icon_weather_zhongyu,
                R.drawable.icon_weather_yu, R.drawable.icon_weather_xiaoxue, R.drawable.icon_weather_zhong_xue,
                R.drawable.icon_weather_daxue};
        // names and icons are parallel arrays of 13 entries each.
        for (int i = 0; i < names.length; i++) {
            ICONS.put(names[i], icons[i]);
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void tearDown() {
        // Restored because one test sets the city to an empty string.
        AMapLocationClient.city = "深圳市";
        if (controller != null) {
            // Taking the activity through pause, stop and destroy keeps it from carrying over into
            // the next test.
            controller.pause().stop().destroy();
        }
    }

    /** The located place, its weather now, 24 hours, the index grid and the 15-day chart. */
    @Test
    public void weatherTabShowsTheLocatedCity() throws Exception {
        Host.install();
        openTab();
        locate();
        // Fifteen chart columns and a filled temperature mean both requests have been rendered.
        assertTrue(Host.await(() -> columns() == 15 && text(R.id.tv_current_temp).length() > 0));
        assertEquals("南山区", text(R.id.tv_select_area));
        // The weather request uses 深圳, while the area label shows the district 南山区.
        JsonObject now = get(Utils.getWeather("深圳"));
        // The first hourly entry supplies the current temperature and weather text.
        JsonObject first = now.getAsJsonArray("hours").get(0).getAsJsonObject();
        String wea = first.get("wea").getAsString();
        assertEquals(first.get("tem").getAsString() + "°", text(R.id.tv_current_temp));
        assertEquals(wea, text(R.id.tv_wea));
        // The ImageView must be created from the drawable mapped to the current weather text.
        assertEquals(ICONS.get(wea), icon(((ImageView) view(R.id.iv_weather)).getDrawable()));
        assertEquals("湿度" + now.get("humidity").getAsString(), text(R.id.tv_humidity));
        assertEquals(now.get("air_tips").getAsString(), text(R.id.air_tip));
        ViewGroup hours = view(R.id.ll_weather);
        assertEquals(24, hours.getChildCount());
        // Only the first hour gets the current-hour background; the second has none.
        assertEquals(Integer.valueOf(R.drawable.shape_hour_curr), icon(hours.getChildAt(0).getBackground()));
        assertTrue(hours.getChildAt(1).getBackground() == null);
        assertEquals(8, ((RecyclerView) view(R.id.rv_zhishu)).getAdapter().getItemCount());
        assertChart("深圳");
        // a request that names the second server (urlName base2) reaches it
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();
        try (Response r = client.newCall(new Request.Builder().url(Utils.getWeather("深圳")).header("urlName", "base2").build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    /** 15 days, one without a day temperature, one wind without 风: the chart shows the other 14, that wind as level only. */
    @Test
    public void chartTakesFifteenOrFewerDaysAndOddValues() throws Exception {
        Host.install();
        JsonObject fifteen = get(Utils.getFifteenWeather("深圳"));
        JsonArray days = fifteen.getAsJsonArray("data");
        // Removing index 15 leaves 15 of the 16 days.
        days.remove(15);
        // Day 1 loses tem1, so the chart is expected to drop it and show 14 columns.
        days.get(1).getAsJsonObject().remove("tem1");
        // 3级 contains no 风, so it tests the wind split's no-direction case.
        days.get(2).getAsJsonObject().addProperty("win", "3级");
        byte[] rows = fifteen.toString().getBytes(StandardCharsets.UTF_8);
        byte[] now = get(Utils.getWeather("深圳")).toString().getBytes(StandardCharsets.UTF_8);
        // BackEnd is stopped first to free its host and port for the replacement server.
        BackEnd.stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(BackEnd.HOST, BackEnd.PORT), 0);
        s.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Serves the edited 15-day JSON and the unedited current JSON by path suffix; any
            // other path gets 404.
            byte[] body = path.endsWith("weather/fifteen") ? rows : path.endsWith("weather/now") ? now : new byte[0];
            // A length of -1 tells HttpExchange that no body follows.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        s.start();
        try {
            openTab();
            locate();
            assertTrue(Host.await(() -> columns() == 14));
            JsonObject odd = days.get(2).getAsJsonObject();
            // With day 1 dropped, the original day 2 is chart column 1; subList(1, 5) skips the
            // week label. "2024-05-09".substring(5) becomes 05/09.
            assertEquals(Arrays.asList(odd.get("date").getAsString().substring(5).replace("-", "/"), odd.get("wea_day").getAsString(),
                    odd.get("wea_night").getAsString(), "3级"), chart().get(1).subList(1, 5));
        } finally {
            // The finally block restarts BackEnd even when an assertion fails.
            s.stop(0);
            BackEnd.start();
        }
    }

    /** Denied location still locates (toast); an empty located city errors; the retry locates again; the area picker. */
    @Test
    public void deniedEmptyCityRetryAndAreaPicker() throws Exception {
        BackEnd.start();
        AMapLocationClient.city = "";
        openTab();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Denies all three requested permissions; -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(0, asked, new int[]{-1, -1, -1});
        assertEquals("请授予相应的权限，否则无法使用", ShadowToast.getTextOfLatestToast());
        locate();
        // With an empty city the weather request fails, so the error view and toast appear.
        assertTrue(Host.await(this::weatherFailed));

        AMapLocationClient.city = "深圳市";
        Host.install();
        ((EmptyView) view(R.id.empty_view)).error().performClick();
        // Tapping retry starts the location service again, and locate runs it.
        locate();
        assertTrue(Host.await(() -> !errorShown() && columns() == 15));
        assertChart("深圳");

        // Picks province 3, city 0, district 0, which must show 杭州市 and load 杭州's chart.
        pick(3, 0, 0);
        assertEquals("杭州市", text(R.id.tv_select_area));
        assertChart("杭州");
        pick(0, 0, 1);
        assertEquals("西城区", text(R.id.tv_select_area));
        assertChart("北京");
    }

    /** Back end down: pull-to-refresh shows the error view; tapping it refetches. */
    @Test
    public void backEndDownShowsErrorAndTapRetries() throws Exception {
        Host.install();
        openTab();
        locate();
        assertTrue(Host.await(() -> columns() == 15));
        ViewGroup hours = view(R.id.ll_weather);
        // The first hour view is kept so the retry can be shown to rebuild the rows.
        View first = hours.getChildAt(0);
        BackEnd.stop();
        try {
            // Stopping BackEnd before pulling makes the refresh's requests fail.
            pull(view(R.id.refreshLayout));
            assertTrue(Host.await(this::weatherFailed));
        } finally {
            BackEnd.start();
        }
        ((EmptyView) view(R.id.empty_view)).error().performClick();
        // A new view at index 0 and 24 children show that the retry rebuilt the hour rows.
        assertTrue(Host.await(() -> !errorShown() && hours.getChildAt(0) != first && hours.getChildCount() == 24));
    }

    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.rb_3).performClick();
        Host.settle(200);
    }

    /** What Android does with the started location service: runs it (the AMap stand-in reports its place). */
    private void locate() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GetLocationService.class.getName(), started.getComponent().getClassName());
        // Runs the started service with flags 0 and start id 1.
        Robolectric.buildService(GetLocationService.class, started).create().startCommand(0, 1);
    }

    private void pick(int province, int city, int district) {
        view(R.id.tv_select_area).performClick();
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The DivisionPickerView's first three children are taken as the province, city and
        // district pickers.
        ViewGroup picker = find(dialog);
        ((PickerView) picker.getChildAt(0)).setSelectedItemPosition(province);
        ((PickerView) picker.getChildAt(1)).setSelectedItemPosition(city);
        ((PickerView) picker.getChildAt(2)).setSelectedItemPosition(district);
        ((BaseBottomSheetDialog) ShadowDialog.getLatestDialog()).getRightTv().performClick();
    }

    private static ViewGroup find(ViewGroup group) {
        if (group instanceof DivisionPickerView) {
            return group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ViewGroup found = find((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pull(View v) {
        // Four events 50 ms apart: down at y 100, moves to 300 and 1100, then up, all at x 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 300, 1100, 1100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    /** The chart: 15 of the back end's 16 days for the city (date, week, weather, wind split, air level, icons). */
    private void assertChart(String city) throws Exception {
        // The back end returns 16 days; only the first 15 are compared.
        JsonArray days = get(Utils.getFifteenWeather(city)).getAsJsonArray("data");
        List<List<String>> expected = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 15; i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            LocalDate date = today.plusDays(i);
            String win = d.get("win").getAsString();
            // Splits the wind just after the first 风: "东南风3级" gives "东南风" and "3级"; without 风,
            // indexOf gives -1, so the direction is empty and the level is the whole string.
            int wind = win.indexOf('风') + 1;
            // Day 0 is 今天; other days take 周 plus a character chosen by ISO weekday, so Monday (1)
            // gives 一 and Sunday (7) gives 日.
            String week = i == 0 ? "今天" : "周" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1);
            // Dates are counted from today rather than read from the JSON, so the back end's first
            // day has to be today.
            expected.add(Arrays.asList(week, String.format("%02d/%02d", date.getMonthValue(), date.getDayOfMonth()),
                    d.get("wea_day").getAsString(), d.get("wea_night").getAsString(), win.substring(0, wind),
                    win.substring(wind), d.get("air_level").getAsString()));
        }
        // The wait's result is ignored; the assertEquals after it reports the difference if the
        // chart never matches.
        Host.await(() -> expected.equals(chart()));
        assertEquals(expected, chart());
        ViewGroup row = (ViewGroup) ((ViewGroup) view(R.id.weather_view)).getChildAt(0);
        for (int i = 0; i < 15; i++) {
            ViewGroup column = (ViewGroup) row.getChildAt(i);
            // The day icon sits at column child 3 and the night icon at child 5.
            assertEquals(ICONS.get(expected.get(i).get(2)), icon(((ImageView) column.getChildAt(3)).getDrawable()));
            assertEquals(ICONS.get(expected.get(i).get(3)), icon(((ImageView) column.getChildAt(5)).getDrawable()));
        }
    }

    private List<List<String>> chart() {
        List<List<String>> out = new ArrayList<>();
        ViewGroup row = (ViewGroup) ((ViewGroup) view(R.id.weather_view)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            out.add(Host.texts(row.getChildAt(i)));
        }
        return out;
    }

    /** Both requests of the refresh have failed: the error view, the weather request's toast, and no loading dialog (the 15-day request's callbacks close it). */
    private boolean weatherFailed() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is taken to be the most recent dialog; none, or one not showing,
        // counts as closed.
        return errorShown() && "获取天气信息失败".equals(ShadowToast.getTextOfLatestToast())
                && (loading == null || !loading.isShowing());
    }

    private boolean errorShown() {
        return ((EmptyView) view(R.id.empty_view)).error().getVisibility() == View.VISIBLE;
    }

    private int columns() {
        return ((ViewGroup) ((ViewGroup) view(R.id.weather_view)).getChildAt(0)).getChildCount();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static Integer icon(Drawable drawable) {
        // The drawable's source resource id, boxed so it compares with ICONS values, which are
        // null for unlisted text.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static JsonObject get(String url) throws Exception {
        // Fetches the URL directly; try-with-resources closes the stream even if parsing throws.
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // A body that is not a JSON object throws instead of returning.
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
