/*
 * Callback interface whose one method passes a single result string to the implementer.
 */
package com.fenvolix.calendar.listener;

public interface OnGetResultListener {
    void onGetSuccess(String result);
}
