/*
 * Carries a tab type; CALENDAR_TAB is its one defined constant.
 */
package com.fenvolix.calendar.shijie.common.base.event;

public class HomeSwitchTabEvent {
    public int type;
    public static final int CALENDAR_TAB = 2;
}
