/*
 * Callback contract that delivers a position and a result value of type R.
 */
package com.fenvolix.calendar.shijie.common.base.handler;

/**
 * 结果回调
 *
 */
public interface ICallbackResult<R> {
    void onResult(int postion, R action);
}
