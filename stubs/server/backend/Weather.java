/**
 * Plain stand-in for the weather service (weather/now, weather/fifteen): NOT real weather. It
 * answers for the city asked, from today on, with values derived from the city name and the date
 * (the same city and day always give the same weather; temperatures follow the season).
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Weather {

    private Weather() {
    }

    /** fifteen 的天数（WeatherFragment 画其中前 15 天） */
    static final int DAYS = 16;

    private static final String[] SKY = {"晴", "多云", "阴", "阴转多云", "多云转阴", "阵雨", "小雨", "中雨", "雷阵雨", "大雨"};
    private static final int[] SKY_WEIGHT = {22, 24, 12, 6, 6, 9, 10, 5, 4, 2};
    private static final String[] WIND = {"东风", "南风", "西风", "北风", "东南风", "东北风", "西南风", "西北风"};
    private static final String[] AIR = {"优", "良", "轻度", "中度", "重度", "严重"};
    private static final int[] AIR_WEIGHT = {35, 35, 15, 8, 5, 2};
    private static final String[] AIR_TIPS = {
            "空气很好，可以外出活动，呼吸新鲜空气。",
            "空气质量可以接受，极少数敏感人群应减少户外活动。",
            "易感人群应适当减少室外活动。",
            "儿童、老人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
            "儿童、老人和病人应留在室内，一般人群减少户外活动。",
            "所有人应避免户外活动，关好门窗。"};

    /** 某城市某天的天气 */
    private static final class Day {
        LocalDate date;
        int high;
        int low;
        String weaDay;
        String weaNight;
        String wind;
        int windLevel;
        int air;
        int humidity;

        Day(String city, LocalDate date) {
            this.date = date;
            Random r = new Random(city.hashCode() * 1_000_003L + date.toEpochDay());
            // 季节：一月下旬最冷、七月下旬最热；各城市有固定的冷暖差
            double season = -Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.25);
            int cityOffset = Math.floorMod(city.hashCode(), 11) - 5;
            high = (int) Math.round(16 + 14 * season) + cityOffset + r.nextInt(5);
            low = high - 5 - r.nextInt(5);
            weaDay = snowIfCold(SKY[pick(r, SKY_WEIGHT)]);
            weaNight = r.nextInt(3) == 0 ? snowIfCold(SKY[pick(r, SKY_WEIGHT)]) : weaDay;
            wind = WIND[r.nextInt(WIND.length)];
            windLevel = 1 + r.nextInt(5);
            air = pick(r, AIR_WEIGHT);
            humidity = wet(weaDay) ? 75 + r.nextInt(21) : 35 + r.nextInt(36);
        }

        private String snowIfCold(String sky) {
            if (high > 2 || !sky.contains("雨")) {
                return sky;
            }
            return sky.equals("小雨") || sky.equals("阵雨") ? "小雪" : sky.equals("中雨") ? "中雪" : "大雪";
        }

        /** 逐时气温：凌晨 3 点最低，下午 3 点最高 */
        int temperatureAt(int hour) {
            double f = (1 - Math.cos(2 * Math.PI * (hour - 3) / 24)) / 2;
            return (int) Math.round(low + (high - low) * f);
        }
    }

    private static int pick(Random r, int[] weights) {
        int total = 0;
        for (int w : weights) {
            total += w;
        }
        int n = r.nextInt(total);
        for (int i = 0; i < weights.length; i++) {
            n -= weights[i];
            if (n < 0) {
                return i;
            }
        }
        return weights.length - 1;
    }

    private static boolean wet(String sky) {
        return sky.contains("雨") || sky.contains("雪");
    }

    private static String city(String city) {
        if (city == null || city.trim().isEmpty()) {
            throw new IllegalArgumentException("city missing");
        }
        return city.trim();
    }

    /** weather/now -> WeatherBean：从现在起 24 小时（第一条是当前），湿度、空气提示、八项指数 */
    static Map<String, Object> now(String cityName) {
        String city = city(cityName);
        LocalDateTime now = LocalDateTime.now();
        Day today = new Day(city, now.toLocalDate());

        List<Map<String, Object>> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = now.plusHours(i);
            Day day = i == 0 ? today : new Day(city, t.toLocalDate());
            int h = t.getHour();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hours", String.format("%02d时", h));
            m.put("wea", h >= 6 && h < 18 ? day.weaDay : day.weaNight);
            m.put("tem", String.valueOf(day.temperatureAt(h)));
            hours.add(m);
        }

        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("humidity", today.humidity + "%");
        bean.put("air_tips", AIR_TIPS[today.air]);
        bean.put("hours", hours);
        bean.put("zhishu", zhishu(today));
        return bean;
    }

    private static Map<String, Object> zhishu(Day d) {
        boolean wet = wet(d.weaDay);
        String chuanyi = d.high >= 30 ? "炎热" : d.high >= 25 ? "热" : d.high >= 20 ? "舒适"
                : d.high >= 15 ? "较舒适" : d.high >= 10 ? "较冷" : d.high >= 0 ? "冷" : "寒冷";
        String ziwaixian = d.weaDay.contains("雪") ? "最弱" : wet || d.weaDay.startsWith("阴") ? "弱"
                : d.weaDay.startsWith("多云") ? "中等" : d.high >= 25 ? "很强" : "强";
        Map<String, Object> z = new LinkedHashMap<>();
        z.put("chuanyi", level(chuanyi));
        z.put("ganmao", level(d.high - d.low >= 9 || d.high < 5 ? "易发" : wet ? "较易发" : "少发"));
        z.put("daisan", level(wet || wet(d.weaNight) ? "带伞" : "不带伞"));
        z.put("xiche", level(wet ? "不宜" : d.windLevel >= 4 ? "较不宜" : "适宜"));
        z.put("chenlian", level(wet || d.air >= 2 ? "不宜" : d.low < 0 ? "较不宜" : "适宜"));
        z.put("ziwaixian", level(ziwaixian));
        z.put("diaoyu", level(wet || d.windLevel >= 4 ? "不宜" : d.high >= 30 ? "较适宜" : "适宜"));
        z.put("lvyou", level(d.air >= 3 ? "不适宜" : wet ? "较适宜" : "适宜"));
        return z;
    }

    private static Map<String, Object> level(String level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", level);
        return m;
    }

    /** weather/fifteen -> FifteenWeatherBean：从今天起 16 天 */
    static Map<String, Object> fifteen(String cityName) {
        String city = city(cityName);
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            Day d = new Day(city, today.plusDays(i));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", d.date.toString());
            m.put("wea_day", d.weaDay);
            m.put("wea_night", d.weaNight);
            m.put("tem1", String.valueOf(d.high));
            m.put("tem2", String.valueOf(d.low));
            m.put("win", d.wind + d.windLevel + "级");
            m.put("air_level", AIR[d.air]);
            data.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("city", city);
        bean.put("data", data);
        return bean;
    }
}
