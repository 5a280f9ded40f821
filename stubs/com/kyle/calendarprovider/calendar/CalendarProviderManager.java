/**
 * Stand-in for the calendar-provider helper library's CalendarProviderManager (replacement written
 * from this app's callers): addCalendarEvent writes the event into the system calendar through
 * CalendarContract, in a local calendar account of this app (found, or created on first use),
 * with one reminder row.
 */
package com.kyle.calendarprovider.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

public class CalendarProviderManager {

    private static final String CALENDAR_NAME = "日程";

    private CalendarProviderManager() {
    }

    /**
     * @return 0 inserted, -1 failed, -2 no WRITE_CALENDAR permission
     */
    public static int addCalendarEvent(Context context, CalendarEvent calendarEvent) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -2;
        }
        try {
            long calendarId = obtainCalendarAccountId(context);
            if (calendarId < 0) {
                return -1;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, calendarEvent.getTitle());
            event.put(CalendarContract.Events.DESCRIPTION, calendarEvent.getDescription());
            event.put(CalendarContract.Events.EVENT_LOCATION, calendarEvent.getEventLocation());
            event.put(CalendarContract.Events.DTSTART, calendarEvent.getStart());
            if (TextUtils.isEmpty(calendarEvent.getRRule())) {
                event.put(CalendarContract.Events.DTEND, calendarEvent.getEnd());
            } else {
                // 重复事件用 DURATION 而不是 DTEND
                long seconds = Math.max(0, (calendarEvent.getEnd() - calendarEvent.getStart()) / 1000);
                event.put(CalendarContract.Events.DURATION, "P" + seconds + "S");
                event.put(CalendarContract.Events.RRULE, calendarEvent.getRRule());
            }
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return -1;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, calendarEvent.getAdvanceTime());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri reminderUri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return reminderUri == null ? -1 : 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Id of this app's local calendar, created when missing; -1 when it cannot be made. */
    private static long obtainCalendarAccountId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String accountName = context.getPackageName();
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{accountName, CalendarContract.ACCOUNT_TYPE_LOCAL}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        calendar.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // 只有同步适配器身份才能新建日历账户
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
