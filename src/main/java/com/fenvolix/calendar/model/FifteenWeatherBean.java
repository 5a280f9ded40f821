/*
 * Maps the fifteen-day forecast JSON into a list of per-day entries. Under Gson's default naming,
 * fields are matched by name, so snake_case names such as wea_day must match the JSON keys and
 * must not be renamed.
 */
package com.fenvolix.calendar.model;

import java.util.List;

/**
 * 15天天气，由 Gson 从天气接口的 JSON 解析。
 */
public class FifteenWeatherBean {

    /**
     * Null when the JSON has no data key; the number of entries is whatever the response holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day of the forecast, in which every value, temperatures included, is a string, so
     * callers parse any numbers themselves.
     */
    public static class DataBean {
        /**
         * yyyy-MM-dd
         */
        private String date;
        /**
         * Day and night weather are separate descriptions, paired with the day and night
         * temperatures in tem1 and tem2.
         */
        private String wea_day;
        private String wea_night;
        /**
         * 白天温度，整数字符串
         */
        private String tem1;
        /**
         * 夜间温度，整数字符串
         */
        private String tem2;
        /**
         * 如 "东南风3级"
         */
        private String win;
        /**
         * 优/良/轻度/中度/重度/严重
         */
        private String air_level;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWea_day() {
            return wea_day;
        }

        public void setWea_day(String wea_day) {
            this.wea_day = wea_day;
        }

        public String getWea_night() {
            return wea_night;
        }

        public void setWea_night(String wea_night) {
            this.wea_night = wea_night;
        }

        public String getTem1() {
            return tem1;
        }

        public void setTem1(String tem1) {
            this.tem1 = tem1;
        }

        public String getTem2() {
            return tem2;
        }

        public void setTem2(String tem2) {
            this.tem2 = tem2;
        }

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public String getAir_level() {
            return air_level;
        }

        public void setAir_level(String air_level) {
            this.air_level = air_level;
        }
    }
}
