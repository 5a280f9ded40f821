/**
 * Stand-in for the back end's almanac answers (app/calendarDate/private/getMessageBydate,
 * getMessageByYearMonth, getParaphraseBydate, searchYiOrJi, getYearAllRest), computed with the
 * almanac package com.nlf.calendar (cn.6tail:lunar); field names follow the app's model beans.
 */
package backend;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Almanac {

    private Almanac() {
    }

    /** app 的宜忌用词（CustomDataHelper.getYiJiList）-> 黄历用词；不在表里的词按原词查 */
    private static final Map<String, List<String>> SEARCH_TERMS = new HashMap<>();

    static {
        term("结婚", "嫁娶");
        term("搬新房", "入宅");
        term("合婚订婚", "订盟", "纳采");
        term("开业", "开市");
        term("搬家", "移徙");
        term("房屋清洁", "扫舍");
        term("打扫", "扫舍");
        term("求医", "求医", "治病");
        term("美甲浴足", "整手足甲");
        term("求职入学", "赴任", "入学");
        term("收养子女", "进人口");
        term("买车", "买车", "交易");
        term("买衣服", "裁衣");
        term("诉讼", "词讼");
        term("打鱼", "取渔");
        term("安装器具", "安机械");
        term("除虫", "断蚁");
        term("打猎", "畋猎", "捕捉");
        term("签订合同", "立券", "交易");
        term("装修", "修造");
        term("铺路", "平治道涂");
        term("成人礼", "冠笄");
        term("迁坟", "启钻", "修坟");
        term("求子", "求嗣");
    }

    private static void term(String appWord, String... almanacWords) {
        SEARCH_TERMS.put(appWord, Arrays.asList(almanacWords));
    }

    /** 释义（黄历解释页用），不在表里的词用各类的通用说明 */
    private static final Map<String, String> MEANING = new HashMap<>();

    static {
        // 宜忌
        mean("祭祀", "祭拜祖先、神明，举行祀典。");
        mean("祈福", "祈求神明降福，许愿或还愿。");
        mean("求嗣", "向神明祈求子嗣。");
        mean("开光", "神像、佛像等塑成后择日供奉上位的仪式。");
        mean("嫁娶", "男娶女嫁，举行结婚大典。");
        mean("纳采", "缔结婚姻的仪式，受授聘金。");
        mean("订盟", "订婚，男女双方缔结婚约。");
        mean("出行", "外出旅行、观光游览。");
        mean("移徙", "搬家，迁移住所。");
        mean("入宅", "迁入新居。");
        mean("安床", "安置睡床、卧铺。");
        mean("开市", "开业、开张营业，包括新年开工。");
        mean("交易", "订立契约，进行买卖。");
        mean("立券", "订立契约、合同。");
        mean("纳财", "购置产业、进货、收账、收租。");
        mean("动土", "建筑时第一次挥锄开工。");
        mean("破土", "专指埋葬用的挖土，与阳宅动土不同。");
        mean("安葬", "举行埋葬仪式。");
        mean("修造", "修建、改造房屋。");
        mean("上梁", "安装建筑物屋顶的大梁。");
        mean("栽种", "种植花木、插秧等。");
        mean("纳畜", "买入家畜饲养。");
        mean("入殓", "将遗体放入棺木。");
        mean("移柩", "移动棺木。");
        mean("沐浴", "沐浴斋戒，洁净身心。");
        mean("理发", "剪发、整容。");
        mean("剃头", "初生婴儿剃胎毛，或出家剃度。");
        mean("扫舍", "打扫房屋，清洁居所。");
        mean("求医", "求医问诊。");
        mean("治病", "医治疾病，包括手术。");
        mean("会亲友", "拜访亲友，宴请聚会。");
        mean("裁衣", "裁制新衣。");
        mean("冠笄", "成年礼，男子行冠礼，女子行笄礼。");
        mean("作灶", "安修炉灶、厨房。");
        mean("解除", "清扫宅舍，解除灾厄。");
        mean("平治道涂", "铺平道路。");
        mean("修饰垣墙", "粉刷、修饰墙壁。");
        mean("开仓", "开仓出货或放贷。");
        mean("出货财", "出货、发货、售货。");
        mean("伐木", "砍伐树木。");
        mean("畋猎", "打猎。");
        mean("捕捉", "捕捉害虫或猎物。");
        mean("取渔", "捕鱼。");
        mean("乘船", "乘船渡水。");
        mean("针灸", "针灸治疗。");
        mean("赴任", "走马上任、新职到任。");
        mean("词讼", "提起诉讼，打官司。");
        mean("置产", "购置房屋、田地等产业。");
        mean("安机械", "安装机器设备。");
        mean("掘井", "开凿水井。");
        mean("造仓", "建造仓库。");
        mean("补垣", "修补墙垣。");
        mean("塞穴", "堵塞洞穴、蚁穴。");
        mean("破屋", "拆除房屋。");
        mean("坏垣", "拆除墙垣。");
        mean("筑堤", "修筑堤防。");
        mean("启钻", "迁坟时开启坟墓、取出骸骨。");
        mean("修坟", "修理坟墓。");
        mean("进人口", "收养子女，招纳人员。");
        mean("断蚁", "消灭白蚁等虫害。");
        mean("习艺", "学习技艺。");
        mean("入学", "拜师入学，开始求学。");
        mean("雇庸", "雇用人员。");
        mean("牧养", "放牧、饲养牲畜。");
        mean("整手足甲", "修剪手脚指甲。");
        mean("诸事不宜", "今日不宜做任何大事。");
        mean("馀事勿取", "除所列宜做之事外，其他事情不宜做。");
        // 建除十二神
        mean("建", "建日，万物生育、强健之日。宜出行、赴任；忌动土、开仓。");
        mean("除", "除日，除旧布新之日。宜扫舍、沐浴、求医；忌嫁娶、远行。");
        mean("满", "满日，丰收美满之日。宜祈福、祭祀、开市；忌动土、赴任。");
        mean("平", "平日，平常、平分之日。宜修饰垣墙、平治道涂；忌嫁娶、栽种。");
        mean("定", "定日，安定之日。宜订盟、纳畜、置产；忌词讼、出行。");
        mean("执", "执日，执持操守之日。宜捕捉、畋猎、修造；忌移徙、远行。");
        mean("破", "破日，月建冲破之日，诸事不利。宜破屋、求医；忌嫁娶、开市。");
        mean("危", "危日，危险之日。宜祭祀、安床；忌登高、乘船。");
        mean("成", "成日，成就之日。宜开市、嫁娶、入学；忌词讼。");
        mean("收", "收日，收获之日。宜纳财、纳畜；忌放债、安葬。");
        mean("开", "开日，开通顺畅之日。宜开市、出行、入学；忌安葬、动土。");
        mean("闭", "闭日，闭塞之日。宜筑堤、塞穴、安葬；忌开市、出行、求医。");
        // 值神（十二天神）
        mean("青龙", "青龙为黄道吉神，所值之日诸事顺遂。");
        mean("明堂", "明堂为黄道吉神，贵人相助，宜求职、见贵人。");
        mean("天刑", "天刑为黑道凶神，利于出师，其余事项不宜。");
        mean("朱雀", "朱雀为黑道凶神，多口舌是非，忌词讼、出行。");
        mean("金匮", "金匮为黄道吉神，宜嫁娶、求财、开市。");
        mean("天德", "天德为吉神，逢之诸事皆宜。");
        mean("白虎", "白虎为黑道凶神，宜祭祀、出师，其余事项不宜。");
        mean("玉堂", "玉堂为黄道吉神，宜求财、入宅、开市。");
        mean("天牢", "天牢为黑道凶神，宜守旧，忌兴作。");
        mean("玄武", "玄武为黑道凶神，防盗贼、口舌，忌词讼。");
        mean("元武", "元武即玄武，为凶神，防盗贼、口舌，忌词讼。");
        mean("司命", "司命为黄道吉神，白天用事吉，夜间不吉。");
        mean("勾陈", "勾陈为黑道凶神，易生纠纷，忌动土、嫁娶。");
        // 常见吉神凶煞
        mean("天德合", "与天德相合之神，所值之日百事皆宜。");
        mean("月德", "月中德神，所值之日宜祭祀、修造、求财。");
        mean("月德合", "与月德相合之神，宜修造、嫁娶、出行。");
        mean("天恩", "天降恩泽之神，宜施恩、庆赏、会亲友。");
        mean("母仓", "五行生养之神，宜纳畜、栽种、牧养。");
        mean("四相", "四时王相之神，宜修造、栽种、出行。");
        mean("天赦", "上天赦宥之神，宜祭祀、解除、施恩。");
        mean("三合", "三合之神，宜嫁娶、会亲友、立券交易。");
        mean("六合", "日月相合之神，宜会亲友、嫁娶、交易。");
        mean("天医", "主医药之神，宜求医、治病。");
        mean("天喜", "主喜庆之神，宜嫁娶、纳采、会亲友。");
        mean("驿马", "主奔波之神，宜出行、移徙、赴任。");
        mean("月破", "与月建相冲之日，诸事不宜，宜破屋、求医。");
        mean("大耗", "耗散之煞，忌开仓、纳财、交易。");
        mean("五虚", "空虚之煞，忌开仓、纳财、修造。");
        mean("月煞", "月内凶煞，忌嫁娶、移徙、出行。");
        mean("月虚", "月内虚耗之煞，忌开仓、纳财、嫁娶。");
        mean("天罡", "凶煞，所值之日诸事不宜。");
        mean("河魁", "凶煞，所值之日诸事不宜。");
        mean("死神", "凶煞，忌求医、治病、修造。");
        mean("劫煞", "凶煞，忌出行、嫁娶、交易。");
        mean("灾煞", "凶煞，忌出行、修造、嫁娶。");
        mean("天火", "凶煞，忌上梁、修造、苫盖。");
        mean("血忌", "凶煞，忌针灸、刺血。");
        mean("往亡", "凶煞，忌出行、赴任、嫁娶。");
        mean("归忌", "凶煞，忌远回、移徙、入宅。");
        mean("重日", "凶煞，忌安葬等丧事，恐其重复。");
        mean("复日", "凶煞，忌安葬等丧事，恐其重复。");
    }

    private static void mean(String word, String meaning) {
        MEANING.put(word, meaning);
    }

    private static String meaning(String word, String otherwise) {
        String m = MEANING.get(word);
        return m != null ? m : otherwise;
    }

    private static Lunar lunar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
    }

    /** 岁次 "年干支|月干支|日干支"（app 按 "|" 拆开） */
    private static String suici(Lunar l) {
        return l.getYearInGanZhi() + "|" + l.getMonthInGanZhi() + "|" + l.getDayInGanZhi();
    }

    /** 星期一..星期六、星期天（AuspiciousDayDetailActivity 按 "星期六"/"星期天" 认周末） */
    static String weekday(LocalDate d) {
        String[] names = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
        return names[d.getDayOfWeek().getValue() - 1];
    }

    private static String join(List<String> words) {
        return String.join(" ", words);
    }

    /** 十二时辰（子..亥），每个带当日吉凶，如 "子吉" */
    private static List<String> shichenList(Lunar l) {
        List<LunarTime> times = l.getTimes();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            LunarTime t = times.get(i);
            list.add(t.getZhi() + t.getTianShenLuck());
        }
        return list;
    }

    /** 现在所在的时辰（23 点起为子时） */
    private static String currentShichen(List<String> shichenList) {
        int hour = LocalTime.now().getHour();
        return shichenList.get(((hour + 1) / 2) % 12);
    }

    /** getMessageBydate -> YellowCalendarBean */
    static Map<String, Object> day(LocalDate d) {
        Lunar l = lunar(d);
        Solar solar = l.getSolar();
        List<String> shichenList = shichenList(l);
        String shichen = currentShichen(shichenList);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("calendarDateId", d.toString());
        m.put("yearMonth", d.toString().substring(0, 7));
        m.put("weekday", weekday(d));
        m.put("lunar", l.toString());
        m.put("suici", suici(l));
        m.put("animalsYear", l.getYearShengXiao());
        m.put("yi", join(l.getDayYi()));
        m.put("ji", join(l.getDayJi()));
        m.put("wuxing", l.getDayNaYin());
        m.put("zhiri", l.getDayTianShen());
        m.put("jiri", l.getZhiXing());
        m.put("xingSuZhiRi", l.getXiu());
        m.put("baiji", l.getPengZuGan() + " " + l.getPengZuZhi());
        m.put("dangRiShengXiao", l.getDayShengXiao());
        m.put("beiChongShengXiao", l.getDayChongShengXiao());
        m.put("xiongShaFangWei", l.getDaySha());
        m.put("jishen", join(l.getDayJiShen()));
        m.put("xiongshen", join(l.getDayXiongSha()));
        m.put("taishen", l.getDayPositionTai());
        m.put("xishen", l.getDayPositionXiDesc());
        m.put("caishen", l.getDayPositionCaiDesc());
        m.put("fushen", l.getDayPositionFuDesc());
        m.put("xingZuo", solar.getXingZuo() + "座");
        m.put("shichen", shichen);
        m.put("shiChenJiXiong", join(shichenList));
        m.put("holiday", holidayName(d, l));
        m.put("ifRest", isRest(d) ? 1 : 0);

        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("calendarDateMessage", m);
        bean.put("shichen", shichen);
        bean.put("shichenList", shichenList);
        bean.put("starsName", l.getXiu());
        bean.put("animalName", l.getYearShengXiao());
        bean.put("weekNumber", d.get(WeekFields.of(DayOfWeek.MONDAY, 1).weekOfYear()));
        return bean;
    }

    /** 法定假日名，没有时是当日节日 */
    private static String holidayName(LocalDate d, Lunar l) {
        Holiday h = HolidayUtil.getHoliday(d.toString());
        if (h != null) {
            return h.getName();
        }
        List<String> festivals = new ArrayList<>(l.getSolar().getFestivals());
        festivals.addAll(l.getFestivals());
        return join(festivals);
    }

    /** 休息日：法定假日（调休上班的除外），否则周六周日 */
    private static boolean isRest(LocalDate d) {
        Holiday h = HolidayUtil.getHoliday(d.toString());
        if (h != null) {
            return !h.isWork();
        }
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    /** getMessageByYearMonth -> CalendarBean：当月每天一条 */
    static Map<String, Object> month(LocalDate anyDayOfMonth) {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate d = anyDayOfMonth.withDayOfMonth(1);
        while (d.getMonth() == anyDayOfMonth.getMonth()) {
            Lunar l = lunar(d);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("calendarDateId", d.toString());
            m.put("animalsYear", l.getYearShengXiao());
            m.put("yi", join(l.getDayYi()));
            m.put("ji", join(l.getDayJi()));
            m.put("suici", suici(l));
            days.add(m);
            d = d.plusDays(1);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("monthDateMessage", days);
        return bean;
    }

    private static Map<String, String> item(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("paraphraseKey", key);
        m.put("paraphraseValue", value);
        return m;
    }

    private static List<Map<String, String>> items(List<String> words, String otherwise) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String w : words) {
            list.add(item(w, meaning(w, otherwise.replace("%s", w))));
        }
        return list;
    }

    /** getParaphraseBydate -> ModernWritingBean：当日各类用词及其释义 */
    static Map<String, Object> paraphrase(LocalDate d) {
        Lunar l = lunar(d);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("yilist", items(l.getDayYi(), "今日宜「%s」。"));
        bean.put("jilist", items(l.getDayJi(), "今日忌「%s」。"));

        String sha = l.getDaySha();
        bean.put("chongshaList", Arrays.asList(
                item(l.getDayShengXiao() + "日冲" + l.getDayChongShengXiao(),
                        "今日日支" + l.getDayZhi() + "与" + l.getDayChong() + "相冲，冲" + l.getDayChongDesc()
                                + "，属" + l.getDayChongShengXiao() + "的人今日行事宜谨慎。"),
                item("煞" + sha, "今日煞神在" + sha + "方，不宜朝" + sha + "方动土、出行。")));

        String tianShen = l.getDayTianShen();
        bean.put("zhirilist", Collections.singletonList(item(tianShen,
                meaning(tianShen, tianShen + "值日。") + "（" + l.getDayTianShenType() + l.getDayTianShenLuck() + "）")));

        String naYin = l.getDayNaYin();
        bean.put("wuxinglist", Collections.singletonList(item(naYin,
                "今日干支" + l.getDayInGanZhi() + "，纳音五行为" + naYin + "，五行属"
                        + naYin.substring(naYin.length() - 1) + "。")));

        bean.put("jishenlist", items(l.getDayJiShen(), "%s为吉神，所值之日宜趋之。"));
        bean.put("xiongshenlist", items(l.getDayXiongSha(), "%s为凶煞，所值之日宜避之。"));

        String tai = l.getDayPositionTai();
        bean.put("taishenlist", Collections.singletonList(item(tai,
                "胎神每日所在之处。今日胎神占" + tai + "，孕妇居所此处不宜搬动、修缮、钉凿。")));

        bean.put("pengzulist", Arrays.asList(
                item(l.getPengZuGan(), "今日天干为" + l.getDayGan() + "：" + l.getPengZuGan() + "。"),
                item(l.getPengZuZhi(), "今日地支为" + l.getDayZhi() + "：" + l.getPengZuZhi() + "。")));

        String zhiXing = l.getZhiXing();
        bean.put("jianchulist", Collections.singletonList(item(zhiXing + "日",
                meaning(zhiXing, zhiXing + "日。"))));

        bean.put("xingxiulist", Collections.singletonList(item(l.getXiu() + "宿（" + l.getXiu() + l.getZheng() + l.getAnimal() + "）",
                "星宿" + l.getXiuLuck() + "。" + l.getXiuSong())));
        return bean;
    }

    /** searchYiOrJi -> AuspiciousBean：[start, end] 中宜（type 1）或忌（type 2）所查事项的日子 */
    static Map<String, Object> search(int type, String searchValue, LocalDate start, LocalDate end) {
        String word = searchValue == null ? "" : searchValue.trim();
        List<String> wanted = SEARCH_TERMS.getOrDefault(word, Collections.singletonList(word));
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            Lunar l = lunar(d);
            List<String> words = type == 1 ? l.getDayYi() : l.getDayJi();
            boolean hit = type == 2 && words.contains("诸事不宜");
            for (String w : wanted) {
                hit |= words.contains(w);
            }
            if (!hit) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("calendarDateId", d.toString());
            m.put("lunar", l.toString());
            m.put("weekday", weekday(d));
            m.put("dayDifference", (int) ChronoUnit.DAYS.between(today, d));
            m.put("zhiri", l.getDayTianShen());
            m.put("jiri", l.getZhiXing());
            m.put("xingSuZhiRi", l.getXiu());
            m.put("suici", suici(l));
            m.put("animalsYear", l.getYearShengXiao());
            list.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }

    /**
     * getYearAllRest -> AllYearRestBean：法定放假/调休（HolidayUtil，所带数据到 2023 年为止，
     * 之后的年份此表为空），以及全年的阳历、农历节日。
     */
    static Map<String, Object> yearRest(int year) {
        List<Map<String, Object>> rest = new ArrayList<>();
        for (Holiday h : HolidayUtil.getHolidays(year)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("calendarDateId", h.getDay());
            m.put("ifRest", h.isWork() ? 0 : 1);
            m.put("holiday", h.getName());
            rest.add(m);
        }
        List<Map<String, Object>> solarFestivals = new ArrayList<>();
        List<Map<String, Object>> lunarFestivals = new ArrayList<>();
        for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1)) {
            Lunar l = lunar(d);
            for (String name : l.getSolar().getFestivals()) {
                solarFestivals.add(festival(d, name));
            }
            for (String name : l.getFestivals()) {
                lunarFestivals.add(festival(d, name));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("restDateList", rest);
        bean.put("holidayList", solarFestivals);
        bean.put("lunarHolidayList", lunarFestivals);
        return bean;
    }

    private static Map<String, Object> festival(LocalDate d, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("calendarDateId", d.toString());
        m.put("showCalendar", true);
        m.put("calendarName", name);
        return m;
    }
}
