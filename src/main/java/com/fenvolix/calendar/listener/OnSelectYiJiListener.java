/*
 * Callback interface whose one method passes two int values to the implementer.
 */
package com.fenvolix.calendar.listener;

public interface OnSelectYiJiListener {
    void onSelect(int yiNum, int jiNum);
}
