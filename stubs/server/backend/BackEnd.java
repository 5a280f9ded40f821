/**
 * Stand-in for the app's back end (the almanac/schedule API under /wannianli-app/, the config,
 * update and ad calls at the host root, and the weather service): a small JDK HTTP server on
 * 127.0.0.1:5020, written from this app's callers. Compiled with the tests only; started
 * in-process by the tests and the start command.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackEnd {

    public static final String HOST = "127.0.0.1";
    /** The port of the app's setting (ApiService.BASE_URL), 5020 unless calendar.baseUrl says otherwise. */
    public static final int PORT = java.net.URI.create(com.fenvolix.common.api.ApiService.BASE_URL).getPort();
    /** 年历/日程接口的前缀 (ApiService.BASE_URL 的路径) */
    public static final String BASE = "/wannianli-app/";
    private static final String CALENDAR = BASE + "app/calendarDate/private/";

    /** 服务器上最新版本的 version_code（系统属性 backend.newestVersionCode，默认 114），测试可改 */
    static int newestVersionCode() {
        return Integer.getInteger("backend.newestVersionCode", 114);
    }

    /**
     * Robolectric loads this class once per sandbox; the one running server is kept in the JVM's
     * system properties so that every copy starts and stops the same one.
     */
    private static final String RUNNING = "backend.server";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();


    /** 启动服务器（已启动时什么也不做）；所有线程都是守护线程 */
    public static synchronized void start() {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.createContext("/", BackEnd::handle);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            // 分发线程继承创建它的线程的 daemon 属性，所以在守护线程里 start
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.getProperties().put(RUNNING, s);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("back end cannot start on " + HOST + ":" + PORT, e);
        }
    }

    /** 停止服务器（测试用它模拟“服务器不可用”）；之后可再 start() */
    public static synchronized void stop() {
        HttpServer server = (HttpServer) System.getProperties().remove(RUNNING);
        if (server == null) {
            return;
        }
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith(CALENDAR)) {
                calendar(ex, path.substring(CALENDAR.length()), p);
            } else if (path.equals(BASE + "weather/now")) {
                send(ex, 200, Weather.now(p.get("city")));
            } else if (path.equals(BASE + "weather/fifteen")) {
                send(ex, 200, Weather.fifteen(p.get("city")));
            } else if (path.equals("/app/config")) {
                send(ex, 200, config());
            } else if (path.equals("/app/android/check_app_update")) {
                send(ex, 200, checkUpdate(p.get("app_info")));
            } else if (path.equals("/ad/eye/app_start")) {
                send(ex, 200, noAd());
            } else if (path.equals("/ad/new_ad")) {
                send(ex, 200, adSlot(p.get("ad_scene")));
            } else {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", 404);
                r.put("msg", "not found: " + path);
                send(ex, 404, r);
            }
        } catch (RuntimeException e) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", 500);
            r.put("msg", String.valueOf(e));
            send(ex, 500, r);
        } finally {
            ex.close();
        }
    }

    /** app/calendarDate/private/* ：答案包在 HttpResult 里 {"code":200,"msg":"success","data":...} */
    private static void calendar(HttpExchange ex, String name, Map<String, String> p) throws IOException {
        Object data;
        try {
            switch (name) {
                case "getMessageBydate":
                    data = Almanac.day(date(p.get("date")));
                    break;
                case "getMessageByYearMonth":
                    data = Almanac.month(date(p.get("date")));
                    break;
                case "getParaphraseBydate":
                    data = Almanac.paraphrase(date(p.get("date")));
                    break;
                case "searchYiOrJi":
                    // ifWeekend：app 总是传 1，周末筛选在 app 里做，这里返回区间内的全部日子
                    data = Almanac.search("2".equals(p.get("type")) ? 2 : 1, p.get("searchValue"),
                            date(p.get("startDate")), date(p.get("endDate")));
                    break;
                case "getYearAllRest":
                    data = Almanac.yearRest(Integer.parseInt(p.get("year").trim()));
                    break;
                case "addSchedule":
                    data = Schedules.add(p);
                    break;
                case "getUserAllSchedule":
                    data = Schedules.month(p.get("userId"), date(p.get("scheduleDate")));
                    break;
                case "getOneDayUserScheduleList":
                    data = Schedules.day(p.get("userId"), date(p.get("date")));
                    break;
                default:
                    send(ex, 404, result(404, "no such api: " + name, null));
                    return;
            }
        } catch (RuntimeException e) {
            send(ex, 200, result(400, "参数错误: " + e.getMessage(), null));
            return;
        }
        send(ex, 200, result(200, "success", data));
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    /** /app/config：普通设置，不含 ad_sign（没有广告 SDK 的账号）；系统属性 backend.noConfig 时不带设置 */
    private static Map<String, Object> config() {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("ad_is_debug", false);
        settings.put("newest_version_code", newestVersionCode());
        settings.put("weather_days", Weather.DAYS);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 200);
        r.put("msg", "success");
        if (!Boolean.getBoolean("backend.noConfig")) {
            r.put("app_system_config", settings);
        }
        return r;
    }

    /** 比较 app_info 里的 version_code 与服务器的 newestVersionCode() */
    private static Map<String, Object> checkUpdate(String appInfo) {
        int appCode = 0;
        if (appInfo != null && !appInfo.isEmpty()) {
            JsonObject info = JsonParser.parseString(appInfo).getAsJsonObject();
            JsonElement code = info.get("version_code");
            if (code != null && !code.isJsonNull()) {
                appCode = (int) Double.parseDouble(code.getAsString());
            }
        }
        int newest = newestVersionCode();
        String version = versionName(newest);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 200);
        r.put("msg", "success");
        r.put("update", newest > appCode ? 1 : 0);
        r.put("star", 4.5);
        r.put("version", version);
        // 这里不提供安装包下载，地址只是占位
        r.put("path", "http://" + HOST + ":" + PORT + "/download/calendar-" + version + ".apk");
        r.put("update_title", "发现新版本 " + version);
        r.put("update_sub_title", "当前版本号 " + appCode + "，最新版本号 " + newest);
        r.put("update_log", "1. 修复已知问题\n2. 优化使用体验");
        r.put("cancel_desc", "以后再说");
        r.put("confirm_desc", "立即更新");
        r.put("hide_appstore_entrance_flag", true);
        return r;
    }

    /** 114 -> "1.1.4" */
    private static String versionName(int code) {
        String digits = String.valueOf(code);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** 广告接口：status 200，没有广告（无 data） */
    private static Map<String, Object> noAd() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 200);
        r.put("msg", "no ad");
        return r;
    }

    /** /ad/new_ad：该场景的广告位 id（广告 SDK 的替身从不填充） */
    private static Map<String, Object> adSlot(String scene) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", "1");
        info.put("img_position_id", "img_" + scene);
        info.put("position_id", "pos_" + scene);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_type", 1);
        data.put("ad_info", info);
        Map<String, Object> r = noAd();
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    /**
     * 解析 "yyyy-MM-dd"（也接受 "yyyy-M-d"、"yyyy-MM"，以及 app 有时算出的越界月/日，如 2024-14-05，
     * 按日历顺延）。
     */
    static LocalDate date(String s) {
        if (s == null || s.trim().isEmpty()) {
            throw new IllegalArgumentException("date missing");
        }
        String[] parts = s.trim().split("-");
        int year = Integer.parseInt(parts[0]);
        int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
        return LocalDate.of(year, 1, 1).plusMonths(month - 1).plusDays(day - 1);
    }

    /** 查询串与表单体（application/x-www-form-urlencoded, UTF-8）里的参数 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
