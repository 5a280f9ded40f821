/*
 * Builds RxJava transformers for requests: the upstream runs on the io scheduler, results arrive
 * on the Android main thread, and the stream stops once the given lifecycle subject emits DESTROY.
 * io_main first unwraps each HttpResult, turning code 200 into its data and any other code into an
 * error, and then applies observerToMain, so both keep the same threading and lifecycle rules. The
 * caller owns the BehaviorSubject and has to feed it its page's lifecycle events.
 */
package com.fenvolix.common.util;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 请求线程切换：io 线程请求，主线程回调，页面 DESTROY 后不再回调.
 */
public class RxUtil {

    public enum LifeEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * 拆开 HttpResult：code 200 发出 data，否则以 ResponeThrowable(code, msg) 结束
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> io_main(final BehaviorSubject<LifeEvent> lifeSubject) {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream
                        .flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(HttpResult<T> result) {
                                if (result.getCode() == 200) {
                                    return Observable.just(result.getData());
                                }
                                // For example, a result with code 500 ends the stream with
                                // ResponeThrowable(500, msg) and emits nothing.
                                return Observable.error(new ExceptionHandle.ResponeThrowable(result.getCode(), result.getMsg()));
                            }
                        })
                        .compose(RxUtil.<T>observerToMain(lifeSubject));
            }
        };
    }

    /**
     * 不拆包，只切线程并跟随页面生命周期
     */
    public static <T> ObservableTransformer<T, T> observerToMain(final BehaviorSubject<LifeEvent> lifeSubject) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(lifeSubject.filter(new Predicate<LifeEvent>() {
                            @Override
                            public boolean test(LifeEvent event) {
                                return event == LifeEvent.DESTROY;
                            }
                        }));
            }
        };
    }
}
