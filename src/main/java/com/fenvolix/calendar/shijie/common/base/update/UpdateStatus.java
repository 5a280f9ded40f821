/*
 * Outcome of an update check: YES when update is 1, NO when it is 0.
 */
package com.fenvolix.calendar.shijie.common.base.update;

public enum UpdateStatus {
    YES,
    NO;
}
