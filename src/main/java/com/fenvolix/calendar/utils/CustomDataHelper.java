/*
 * Builds the fixed lists and lookups that the calendar code displays: activity categories,
 * reminder lead times, repeat modes, weekday names, a weather-name-to-icon mapping, and index
 * tiles taken from a weather response. Every method is static and keeps no state, and each
 * list-returning method builds a new ArrayList on every call, so callers may change the outer list
 * without affecting later calls. Values meant for other code, such as minutes and repeat codes,
 * travel as strings inside NameAndValueBean next to their Chinese label.
 */
package com.fenvolix.calendar.utils;

import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.NameAndValueBean;
import com.fenvolix.calendar.model.SelectWeekName;
import com.fenvolix.calendar.model.WeatherBean;
import com.fenvolix.calendar.model.YiJiBean;
import com.fenvolix.calendar.model.ZhiShuIconBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomDataHelper {

    /**
     * Returns five categories in a fixed order: hot, life, business, building, rites. Each
     * category has a list of activity names, an icon and a title, and the order of the adds below
     * is the order callers receive.
     */
    public static List<YiJiBean> getYiJiList() {
        List<YiJiBean> yijiList = new ArrayList<>();

        // Each inner list comes from splitting one string on ASCII commas. Arrays.asList gives a
        // fixed-size list, so add or remove on an inner list throws UnsupportedOperationException.
        // 搬新房 also appears under life, and 动土 also appears under building.
        YiJiBean hotBean = new YiJiBean(Arrays.asList("结婚,搬新房,安床,合婚订婚,理发,开业,出行,动土,搬家".split(",")),
                R.drawable.icon_rm, "热门");

        // The pieces are joined with + before the split, so the comma at the end of each piece
        // must stay; dropping it would fuse two activity names into one entry.
        YiJiBean lifeBean = new YiJiBean(Arrays.asList(("置产,会亲友,房屋清洁,打扫,求医,美甲浴足,求职入学," +
                "收养子女,买车,习艺,雇庸,买衣服,搬新房,诉讼,栽种,乘船,纳畜,牧养,打鱼," +
                "安装器具,除虫,伐木,针灸,打猎").split(",")), R.drawable.icon_sh, "生活");

        YiJiBean businessBean = new YiJiBean(Arrays.asList(("签订合同,交易,纳财,赴任,出货财,开仓").split(",")),
                R.drawable.icon_gs, "工商");

        YiJiBean buildingBean = new YiJiBean(Arrays.asList(("装修,动土,破屋,修造,造仓,补垣,掘井,铺路,破土,塞穴,上梁,筑堤").split(",")),
                R.drawable.icon_jz, "建筑");

        YiJiBean ritesBean = new YiJiBean(Arrays.asList(("沐浴,祈福,安葬,祭祀,成人礼,迁坟,求子").split(",")),
                R.drawable.icon_js, "祀祭");

        yijiList.add(hotBean);
        yijiList.add(lifeBean);
        yijiList.add(businessBean);
        yijiList.add(buildingBean);
        yijiList.add(ritesBean);

        return yijiList;
    }


    /**
     * Reminder lead times in minutes, stored as strings; "0" means a reminder at the event time
     * itself.
     */
    public static List<NameAndValueBean> getPreMinuteList() {
        List<NameAndValueBean> values = new ArrayList<>();
        values.add(new NameAndValueBean("正点提醒", "0"));
        values.add(new NameAndValueBean("提前5分钟", "5"));
        values.add(new NameAndValueBean("提前15分钟", "15"));
        values.add(new NameAndValueBean("提前30分钟", "30"));
        values.add(new NameAndValueBean("提前60分钟", "60"));
        // Days are converted to minutes so that every value shares one unit: one day is 24 * 60 =
        // 1440, two days 2880, three days 4320.
        values.add(new NameAndValueBean("提前1天", String.valueOf(24 * 60)));
        values.add(new NameAndValueBean("提前2天", String.valueOf(24 * 60 * 2)));
        values.add(new NameAndValueBean("提前3天", String.valueOf(24 * 60 * 3)));
        return values;
    }


    /**
     * Repeat modes coded "1" to "6". The code is the stored value, and in this list each entry's
     * position is its code minus one.
     */
    public static List<NameAndValueBean> getScheduleRepeatList() {
        List<NameAndValueBean> values = new ArrayList<>();
        values.add(new NameAndValueBean("不重复", "1"));
        values.add(new NameAndValueBean("按年重复", "2"));
        values.add(new NameAndValueBean("按月重复", "3"));
        values.add(new NameAndValueBean("按周重复", "4"));
        values.add(new NameAndValueBean("按天重复", "5"));
        values.add(new NameAndValueBean("自定义周几重复", "6"));
        return values;
    }

    /**
     * Seven weekday names starting with Sunday, so index 0 is 周日 and index 6 is 周六; code that maps
     * positions to days must follow this Sunday-first order.
     */
    public static List<SelectWeekName> getWeekDaysList() {

        List<SelectWeekName> values = new ArrayList<>();
        values.add(new SelectWeekName("周日"));
        values.add(new SelectWeekName("周一"));
        values.add(new SelectWeekName("周二"));
        values.add(new SelectWeekName("周三"));
        values.add(new SelectWeekName("周四"));
        values.add(new SelectWeekName("周五"));
        values.add(new SelectWeekName("周六"));
        return values;
    }

    /**
     * Maps a weather description to a drawable in two steps: the exact string picks an integer
     * type, then the type picks the icon. For example, "大暴雨" gives type 11 and then
     * icon_weather_dabaoyu. Matching is exact, so a name with extra spaces or an unlisted
     * combination falls to type -1 and gets the default icon_weather_duo_yun. A null name throws
     * NullPointerException, because a string switch calls hashCode on it.
     */
    public static int getWeatherIcon(String name) {
        int type;
        switch (name) {
            case "阴":
                type = 0;
                break;
            case "多云":
                type = 1;
                break;
            case "阴转多云":
                type = 2;
                break;
            case "多云转阴":
                type = 3;
                break;
            case "晴":
                type = 4;
                break;
            case "阵雨":
                type = 5;
                break;
            case "雷阵雨":
                type = 6;
                break;
            case "小雨":
                type = 7;
                break;
            case "中雨":
                type = 8;
                break;
            case "大雨":
                type = 9;
                break;
            case "暴雨":
                type = 10;
                break;
            case "大暴雨":
                type = 11;
                break;
            case "冰雹":
                type = 12;
                break;
            case "冻雨":
                type = 13;
                break;
            case "雨加雪":
                type = 14;
                break;
            case "小雪":
                type = 15;
                break;
            case "中雪":
                type = 16;
                break;
            case "大雪":
                type = 17;
                break;
            case "暴雪":
                type = 18;
                break;
            case "浮沉":
                type = 19;
                break;
            case "扬沙":
                type = 20;
                break;
            case "沙尘":
                type = 21;
                break;
            // The type numbers are not in case order here: 强沙尘暴 is 23 and 沙尘暴 is 22. This does no
            // harm, because string cases match whole strings and never prefixes.
            case "强沙尘暴":
                type = 23;
                break;
            case "沙尘暴":
                type = 22;
                break;
            case "雾":
                type = 24;
                break;
            case "霾":
                type = 25;
                break;
            case "风":
                type = 26;
                break;
            case "大风":
                type = 27;
                break;
            case "飓风":
                type = 28;
                break;
            case "风暴":
                type = 29;
                break;
            case "龙卷风":
                type = 30;
                break;
            default:
                type = -1;
        }

        // Several types share one drawable: 1, 2 and 3 all return icon_weather_duo_yun, which is
        // also the result for unknown names, and 20 and 21 both return icon_weather_shayang.
        switch (type) {
            case 0:
                return R.drawable.icon_weather_yun;
            case 1:
                return R.drawable.icon_weather_duo_yun;
            case 2:
                return R.drawable.icon_weather_duo_yun;
            case 3:
                return R.drawable.icon_weather_duo_yun;
            case 4:
                return R.drawable.icon_weather_qing;
            case 5:
                return R.drawable.icon_weather_zy;

            case 6:
                return R.drawable.icon_weather_lzy;
            case 7:
                return R.drawable.icon_weather_xiaoyu;
            case 8:
                return R.drawable.icon_weather_zhongyu;
            case 9:
                return R.drawable.icon_weather_yu;
            case 10:
                return R.drawable.icon_weather_baoyu;
            case 11:
                return R.drawable.icon_weather_dabaoyu;
            case 12:
                return R.drawable.icon_weather_bingbao;
            case 13:
                return R.drawable.icon_weather_dongyu;
            case 14:
                return R.drawable.icon_weather_yujiaxue;
            case 15:
                return R.drawable.icon_weather_xiaoxue;
            case 16:
                return R.drawable.icon_weather_zhong_xue;
            case 17:
                return R.drawable.icon_weather_daxue;
            case 18:
                return R.drawable.icon_weather_baoxue;
            case 19:
                return R.drawable.icon_weather_fuchen;
            case 20:
                return R.drawable.icon_weather_shayang;
            case 21:
                return R.drawable.icon_weather_shayang;
            case 22:
                return R.drawable.icon_weather_shachenbao;
            case 23:
                return R.drawable.icon_weather_qiangshachenbao;
            case 24:
                return R.drawable.icon_weather_wu;
            case 25:
                return R.drawable.icon_weather_mai;
            case 26:
                return R.drawable.icon_weather_feng;
            case 27:
                return R.drawable.icon_weather_dafeng;
            case 28:
                return R.drawable.icon_weather_jufeng;
            case 29:
                return R.drawable.icon_weather_fengbao;
            case 30:
                return R.drawable.icon_weather_longjuanfeng;

            default:
                return R.drawable.icon_weather_duo_yun;

        }
    }

    /**
     * 获取指数列表
     */
    public static List<ZhiShuIconBean> getzhishuList(WeatherBean.ZhishuBean zhishu) {
        // Builds eight tiles in a fixed order. Each tile pairs one of icon_zhishu1 to icon_zhishu8
        // with the level of one index and a label, so a tile's list position is its icon number
        // minus one.
        List<ZhiShuIconBean> zhiShuIconBeanList = new ArrayList<>();

        // Every getter is called without a null check, so a null zhishu or any null sub-index
        // throws NullPointerException and no partial list is returned.
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu1,
                zhishu.getChuanyi().getLevel(), "穿衣"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu2,
                zhishu.getGanmao().getLevel(), "感冒"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu3,
                zhishu.getDaisan().getLevel(), "带伞"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu4,
                zhishu.getXiche().getLevel(), "洗车"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu5,
                zhishu.getChenlian().getLevel(), "晨练"));

        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu6,
                zhishu.getZiwaixian().getLevel(), "紫外线"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu7,
                zhishu.getDiaoyu().getLevel(), "钓鱼"));
        zhiShuIconBeanList.add(new ZhiShuIconBean(R.drawable.icon_zhishu8,
                zhishu.getLvyou().getLevel(), "旅游"));


        return zhiShuIconBeanList;
    }
}
