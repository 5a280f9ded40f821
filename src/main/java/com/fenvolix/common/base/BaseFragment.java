/*
 * Base fragment that inflates getViewId, binds views with ButterKnife and passes the root view to
 * init, while pushing lifecycle events to lifeSubject the same way BaseActivity does. It also
 * tracks whether the first resume has passed (isFirst) and whether the fragment is shown under
 * hide/show (isVisible).
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvolix.common.util.RxUtil;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment 基类：onCreateView 中加载 getViewId() 的布局 → ButterKnife 绑定 → init(view).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 所在的 Activity
     */
    protected Context context;
    protected BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();
    /**
     * 第一次 onResume 之前（含第一次 onResume）为 true，第一次 onPause 后为 false
     */
    protected boolean isFirst = true;
    /**
     * 跟随 hide/show（首页切换 tab 用的是 hide/show）
     */
    protected boolean isVisible = true;

    private Unbinder unbinder;

    protected abstract int getViewId();

    protected abstract void init(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host activity rather than the Context argument, so context is an Activity
        // while the fragment is attached.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeSubject.onNext(RxUtil.LifeEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeSubject.onNext(RxUtil.LifeEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeSubject.onNext(RxUtil.LifeEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before PAUSE is emitted, so subscribers already see isFirst as false.
        isFirst = false;
        lifeSubject.onNext(RxUtil.LifeEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeSubject.onNext(RxUtil.LifeEvent.STOP);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hide/show changes this flag. Pausing or stopping leaves it as it is.
        isVisible = !hidden;
    }

    @Override
    public void onDestroy() {
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        // unbinder stays null if onCreateView never ran, for example when a fragment is destroyed
        // without ever creating a view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
