/** Stand-in for the CalendarView library's Calendar: one day of the month grid with its marks (replacement written from this app's callers). */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Calendar implements Serializable {

    /**
     * 一天上的一个附加标记（颜色和文字）
     */
    public static final class Scheme implements Serializable {
        private int color;
        private String text;

        public Scheme() {
        }

        Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    private int year;
    /**
     * 1..12
     */
    private int month;
    private int day;
    private String lunar;
    /**
     * 标记文字，日历格子右上角显示
     */
    private String scheme;
    /**
     * 标记颜色，0 表示没有标记
     */
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    /**
     * 复制另一天的标记（日历把 setSchemeDate 给的标记带到选中的那天上）
     */
    void mergeScheme(Calendar other) {
        this.lunar = other.lunar;
        this.scheme = other.scheme;
        this.schemeColor = other.schemeColor;
        this.schemes = other.schemes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * yyyyMMdd，例如 20240305，setSchemeDate 的 key 用的就是它
     */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
