/*
 * Observer that passes each item to receiveResult and turns any error into a ResponeThrowable.
 * That error is shown as a short toast unless a subclass overrides onError.
 */
package com.fenvolix.common.base;

import android.content.Context;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：结果交给 receiveResult，出错时提示错误信息.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected Context context;

    public BaseObserver(Context context) {
        this(context, false);
    }

    /**
     * @param isShowLoading 是否显示加载框；调用方都传 false，这里不显示
     */
    public BaseObserver(Context context, boolean isShowLoading) {
        // isShowLoading is ignored; only context is kept.
        this.context = context;
    }

    public abstract void receiveResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        receiveResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // The overload taking the converted type is chosen at compile time, so subclasses should
        // override that one rather than this.
        onError(ExceptionHandle.handleException(e));
    }

    /**
     * 默认提示错误信息，子类可覆盖
     */
    public void onError(ExceptionHandle.ResponeThrowable throwable) {
        ToastUtil.showShortToast(throwable.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
