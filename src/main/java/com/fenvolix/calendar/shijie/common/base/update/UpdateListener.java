package com.fenvolix.calendar.shijie.common.base.update;

/**
 * Callback that receives the outcome of UpdateAgent.update together with the parsed server
 * response.
 */
public interface UpdateListener {

    public void onUpdateReturned(UpdateStatus updateStatus, UpdateResponse updateInfo);
}
