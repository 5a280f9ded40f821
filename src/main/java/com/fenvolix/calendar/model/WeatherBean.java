/*
 * Maps today's weather JSON: an hourly list, a block of living indices, humidity text and an air
 * tip. Under Gson's default naming, fields are filled by name, so air_tips and the pinyin index
 * names have to match the JSON keys exactly. Any key missing from the response leaves its field
 * null, so readers must check each nested object before they use it.
 */
package com.fenvolix.calendar.model;

import java.util.List;

/**
 * 当天天气（逐小时、生活指数、湿度、空气提示），由 Gson 从天气接口的 JSON 解析。
 */
public class WeatherBean {

    /**
     * Hourly entries in the order the response gives them; null when the key is absent.
     */
    private List<HoursBean> hours;
    /**
     * A single object whose fields are the individual living indices.
     */
    private ZhishuBean zhishu;
    /**
     * 如 "65%"，界面上拼在 "湿度" 后面
     */
    private String humidity;
    /**
     * Air-quality tip text as the response sends it.
     */
    private String air_tips;

    public List<HoursBean> getHours() {
        return hours;
    }

    public void setHours(List<HoursBean> hours) {
        this.hours = hours;
    }

    public ZhishuBean getZhishu() {
        return zhishu;
    }

    public void setZhishu(ZhishuBean zhishu) {
        this.zhishu = zhishu;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getAir_tips() {
        return air_tips;
    }

    public void setAir_tips(String air_tips) {
        this.air_tips = air_tips;
    }

    /**
     * One hourly slot in which the hour label, the weather text and the temperature are all
     * strings, not numbers.
     */
    public static class HoursBean {
        /**
         * 如 "08时"
         */
        private String hours;
        private String wea;
        private String tem;

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getWea() {
            return wea;
        }

        public void setWea(String wea) {
            this.wea = wea;
        }

        public String getTem() {
            return tem;
        }

        public void setTem(String tem) {
            this.tem = tem;
        }
    }

    /**
     * 生活指数，每项是一个带 level 的 LevelBean
     */
    public static class ZhishuBean {
        /**
         * Each index is its own nested object, so a missing index is null rather than an empty
         * level, and callers should check it before calling getLevel.
         */
        private LevelBean chuanyi;
        private LevelBean ganmao;
        private LevelBean daisan;
        private LevelBean xiche;
        private LevelBean chenlian;
        private LevelBean ziwaixian;
        private LevelBean diaoyu;
        private LevelBean lvyou;

        public LevelBean getChuanyi() {
            return chuanyi;
        }

        public void setChuanyi(LevelBean chuanyi) {
            this.chuanyi = chuanyi;
        }

        public LevelBean getGanmao() {
            return ganmao;
        }

        public void setGanmao(LevelBean ganmao) {
            this.ganmao = ganmao;
        }

        public LevelBean getDaisan() {
            return daisan;
        }

        public void setDaisan(LevelBean daisan) {
            this.daisan = daisan;
        }

        public LevelBean getXiche() {
            return xiche;
        }

        public void setXiche(LevelBean xiche) {
            this.xiche = xiche;
        }

        public LevelBean getChenlian() {
            return chenlian;
        }

        public void setChenlian(LevelBean chenlian) {
            this.chenlian = chenlian;
        }

        public LevelBean getZiwaixian() {
            return ziwaixian;
        }

        public void setZiwaixian(LevelBean ziwaixian) {
            this.ziwaixian = ziwaixian;
        }

        public LevelBean getDiaoyu() {
            return diaoyu;
        }

        public void setDiaoyu(LevelBean diaoyu) {
            this.diaoyu = diaoyu;
        }

        public LevelBean getLvyou() {
            return lvyou;
        }

        public void setLvyou(LevelBean lvyou) {
            this.lvyou = lvyou;
        }

        /**
         * Wraps the single level string that the JSON nests under each index key.
         */
        public static class LevelBean {
            private String level;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }
}
