/**
 * Stand-in for the back end's schedule store (app/calendarDate/private/addSchedule,
 * getUserAllSchedule, getOneDayUserScheduleList): kept in memory per userId for the life of the
 * JVM; repeating schedules expand until one year after their date.
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Schedules {

    private Schedules() {
    }

    /** 重复类型，与 CustomDataHelper.getScheduleRepeatList 一致 */
    private static final int NONE = 1;
    private static final int YEARLY = 2;
    private static final int MONTHLY = 3;
    private static final int WEEKLY = 4;
    private static final int DAILY = 5;
    private static final int WEEKDAYS = 6;

    private static final class Schedule {
        String id;
        String userId;
        String content;
        LocalDate date;
        String remindTime;
        String advanceRemind;
        int repeatType;
        String repeatWeeks;
        Set<DayOfWeek> weekdays;

        boolean occursOn(LocalDate d) {
            if (d.isBefore(date) || d.isAfter(date.plusYears(1))) {
                return false;
            }
            switch (repeatType) {
                case YEARLY:
                    return d.getMonth() == date.getMonth() && d.getDayOfMonth() == date.getDayOfMonth();
                case MONTHLY:
                    return d.getDayOfMonth() == date.getDayOfMonth();
                case WEEKLY:
                    return d.getDayOfWeek() == date.getDayOfWeek();
                case DAILY:
                    return true;
                case WEEKDAYS:
                    return weekdays.contains(d.getDayOfWeek());
                default:
                    return d.equals(date);
            }
        }
    }

    private static final Map<String, List<Schedule>> BY_USER = new HashMap<>();
    private static int nextId = 1;

    /** addSchedule：保存，答 "保存成功" */
    static synchronized String add(Map<String, String> p) {
        Schedule s = new Schedule();
        s.id = String.valueOf(nextId++);
        s.userId = user(p.get("userId"));
        s.content = require(p, "scheduleContent");
        s.date = BackEnd.date(p.get("scheduleDate"));
        s.remindTime = require(p, "remindTime");
        s.advanceRemind = p.getOrDefault("advanceRemind", "0");
        s.repeatType = p.containsKey("repeatRemindType") ? Integer.parseInt(p.get("repeatRemindType")) : NONE;
        s.repeatWeeks = p.getOrDefault("repeatWeeks", "");
        s.weekdays = weekdays(s.repeatWeeks);
        if (s.repeatType == WEEKDAYS && s.weekdays.isEmpty()) {
            throw new IllegalArgumentException("repeatWeeks missing");
        }
        BY_USER.computeIfAbsent(s.userId, k -> new ArrayList<>()).add(s);
        return "保存成功";
    }

    /** getUserAllSchedule -> UserAllScheduleBeBean：当月有日程的日子，每天一条（该天第一个日程的 id） */
    static synchronized Map<String, Object> month(String userId, LocalDate anyDayOfMonth) {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate d = anyDayOfMonth.withDayOfMonth(1);
        while (d.getMonth() == anyDayOfMonth.getMonth()) {
            for (Schedule s : schedules(userId)) {
                if (s.occursOn(d)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("scheduleDate", d.toString());
                    m.put("scheduleId", s.id);
                    days.add(m);
                    break;
                }
            }
            d = d.plusDays(1);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("calendarScheduleList", days);
        return bean;
    }

    /** getOneDayUserScheduleList -> ScheduleBean：当天的日程，按提醒时间排序 */
    static synchronized Map<String, Object> day(String userId, LocalDate d) {
        List<Schedule> found = new ArrayList<>();
        for (Schedule s : schedules(userId)) {
            if (s.occursOn(d)) {
                found.add(s);
            }
        }
        found.sort((a, b) -> a.remindTime.compareTo(b.remindTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Schedule s : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("scheduleId", s.id);
            m.put("userId", s.userId);
            m.put("scheduleContent", s.content);
            m.put("scheduleDate", d.toString());
            m.put("remindTime", s.remindTime);
            m.put("advanceRemind", s.advanceRemind);
            m.put("repeatRemindType", s.repeatType);
            m.put("repeatWeeks", s.repeatWeeks);
            list.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("scheduleList", list);
        return bean;
    }

    private static List<Schedule> schedules(String userId) {
        return BY_USER.getOrDefault(user(userId), new ArrayList<>());
    }

    /** app 没写入 userId 时发 ""，这些日程都记在 "" 名下 */
    private static String user(String userId) {
        return userId == null ? "" : userId.trim();
    }

    private static String require(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException(key + " missing");
        }
        return v.trim();
    }

    /** "周日,周一,周三"（SelectWeekAdapter.getSelectedWeek 的格式），按最后一个字认星期 */
    private static Set<DayOfWeek> weekdays(String repeatWeeks) {
        Set<DayOfWeek> set = new HashSet<>();
        for (String name : repeatWeeks.split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            int i = "一二三四五六日天".indexOf(name.charAt(name.length() - 1));
            if (i >= 0) {
                set.add(DayOfWeek.of(Math.min(i + 1, 7)));
            }
        }
        return set;
    }
}
