/*
 * Contract for a per-scheme URL handler that reports whether it opened the URL.
 */
package com.fenvolix.calendar.shijie.common.base.router.urlhandler;

public interface URLHandlerInterface {

    public boolean handleURL(String url, boolean driectOpen);
}
