/*
 * Groups eleven lists that all share one key and value entry type, one list per category. Each
 * list goes in and comes out through its own getter and setter, with nothing computed, copied or
 * checked. Any list stays null until set, and entries are held in whatever order the caller
 * supplied.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Because every category uses ListBean, the types do not stop an entry meant for one list from
 * being placed in another. Only the accessor chosen keeps the categories apart.
 */
public class ModernWritingBean extends BaseBean {
    /**
     * 建除
     */
    private List<ListBean> jianchulist;
    /**
     * 忌
     */
    private List<ListBean> jilist;
    /**
     * 吉神
     */
    private List<ListBean> jishenlist;
    /**
     * 彭祖百忌
     */
    private List<ListBean> pengzulist;
    /**
     * 胎神
     */
    private List<ListBean> taishenlist;
    /**
     * 五行
     */
    private List<ListBean> wuxinglist;
    /**
     * 星宿
     */
    private List<ListBean> xingxiulist;
    /**
     * 凶神
     */
    private List<ListBean> xiongshenlist;
    /**
     * 宜
     */
    private List<ListBean> yilist;
    /**
     * 值日
     */
    private List<ListBean> zhirilist;
    /**
     * 冲煞
     */
    private List<ListBean> chongshaList;

    public List<ListBean> getJianchulist() {
        // Returns the stored list itself, so changes made through it alter this bean.
        return jianchulist;
    }

    /**
     * Stores the given reference as is, including null. Every other setter here does the same.
     */
    public void setJianchulist(List<ListBean> jianchulist) {
        this.jianchulist = jianchulist;
    }

    public List<ListBean> getJilist() {
        return jilist;
    }

    public void setJilist(List<ListBean> jilist) {
        this.jilist = jilist;
    }

    public List<ListBean> getJishenlist() {
        return jishenlist;
    }

    public void setJishenlist(List<ListBean> jishenlist) {
        this.jishenlist = jishenlist;
    }

    public List<ListBean> getPengzulist() {
        return pengzulist;
    }

    public void setPengzulist(List<ListBean> pengzulist) {
        this.pengzulist = pengzulist;
    }

    public List<ListBean> getTaishenlist() {
        return taishenlist;
    }

    public void setTaishenlist(List<ListBean> taishenlist) {
        this.taishenlist = taishenlist;
    }

    public List<ListBean> getWuxinglist() {
        return wuxinglist;
    }

    public void setWuxinglist(List<ListBean> wuxinglist) {
        this.wuxinglist = wuxinglist;
    }

    public List<ListBean> getXingxiulist() {
        return xingxiulist;
    }

    public void setXingxiulist(List<ListBean> xingxiulist) {
        this.xingxiulist = xingxiulist;
    }

    public List<ListBean> getXiongshenlist() {
        return xiongshenlist;
    }

    public void setXiongshenlist(List<ListBean> xiongshenlist) {
        this.xiongshenlist = xiongshenlist;
    }

    public List<ListBean> getYilist() {
        return yilist;
    }

    public void setYilist(List<ListBean> yilist) {
        this.yilist = yilist;
    }

    public List<ListBean> getZhirilist() {
        return zhirilist;
    }

    public void setZhirilist(List<ListBean> zhirilist) {
        this.zhirilist = zhirilist;
    }


    /**
     * This accessor pair is spelled with a capital L, unlike the other ten lists, so callers must
     * match that exact spelling.
     */
    public List<ListBean> getChongshaList() {
        return chongshaList;
    }

    public void setChongshaList(List<ListBean> chongshaList) {
        this.chongshaList = chongshaList;
    }

    /**
     * Pairs a key string with a value string. Either may be null, and nothing checks that a key
     * has a value.
     */
    public static class ListBean extends BaseBean {
        private String paraphraseKey;
        private String paraphraseValue;

        public String getParaphraseKey() {
            return paraphraseKey;
        }

        /**
         * Replaces the key without touching paraphraseValue, so the two can drift apart if only
         * one is set.
         */
        public void setParaphraseKey(String paraphraseKey) {
            this.paraphraseKey = paraphraseKey;
        }

        public String getParaphraseValue() {
            return paraphraseValue;
        }

        public void setParaphraseValue(String paraphraseValue) {
            this.paraphraseValue = paraphraseValue;
        }
    }
}
