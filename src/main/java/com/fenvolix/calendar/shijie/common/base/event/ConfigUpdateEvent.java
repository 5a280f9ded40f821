/*
 * Holds no fields, so only its type carries meaning when passed.
 */
package com.fenvolix.calendar.shijie.common.base.event;

public class ConfigUpdateEvent {
}
