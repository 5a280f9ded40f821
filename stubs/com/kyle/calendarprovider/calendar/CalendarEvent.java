/**
 * Stand-in for the calendar-provider helper library's CalendarEvent (replacement written from this
 * app's callers): the event CalendarProviderManager.addCalendarEvent writes to the system calendar.
 */
package com.kyle.calendarprovider.calendar;

public class CalendarEvent {

    private final String title;
    private final String description;
    private final String eventLocation;
    private final long start;
    private final long end;
    /** Reminder, in minutes before the start. */
    private final int advanceTime;
    /** RRULE string such as FREQ=WEEKLY;BYDAY=MO, or null for a single event. */
    private final String rRule;

    public CalendarEvent(String title, String description, String eventLocation,
                         long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
