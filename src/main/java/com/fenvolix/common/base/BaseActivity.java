/*
 * Base screen that inflates the subclass layout, binds views with ButterKnife and calls init,
 * while publishing each lifecycle step to lifeSubject. It also routes loading-dialog calls to
 * GlobalApp. It keeps one pending PermissionListener until the system answers a runtime-permission
 * request.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.common.base.shijie.listener.LoadingDialogListener;
import com.fenvolix.common.base.shijie.listener.PermissionCheckListener;
import com.fenvolix.common.base.shijie.listener.PermissionListener;
import com.fenvolix.common.util.RxUtil;

import io.reactivex.subjects.BehaviorSubject;
import permissions.dispatcher.PermissionUtils;

/**
 * 页面基类：onCreate 中 getLayoutId() → setContentView → ButterKnife 绑定 → init().
 * lifeSubject 跟随生命周期，RxUtil 用它在页面销毁后停止回调.
 */
public abstract class BaseActivity extends AppCompatActivity implements PermissionCheckListener, LoadingDialogListener {

    /**
     * One request code is shared by every startPermissionCheck call. Results that arrive with any
     * other code are ignored.
     */
    private static final int REQUEST_PERMISSION = 0;

    protected Context context;
    /**
     * 子类在 getLayoutId() 中设为 true：状态栏与白色标题栏一体（白底深色图标）
     */
    protected boolean isImmersive;
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream subscribed after
     * onCreate still sees the current state.
     */
    protected BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();

    private Unbinder unbinder;
    /**
     * The pending listener. A second startPermissionCheck before the answer replaces it, so only
     * the last caller is notified.
     */
    private PermissionListener mListener;

    protected abstract int getLayoutId();

    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeSubject.onNext(RxUtil.LifeEvent.CREATE);
        context = this;
        // getLayoutId runs first because subclasses set isImmersive inside it, and the flag is
        // read right after.
        int layoutId = getLayoutId();
        if (isImmersive) {
            setImmersiveStatusBar();
        }
        setContentView(layoutId);
        // Binding must follow setContentView so the views exist. init runs last so subclasses can
        // use the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeSubject.onNext(RxUtil.LifeEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeSubject.onNext(RxUtil.LifeEvent.RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeSubject.onNext(RxUtil.LifeEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeSubject.onNext(RxUtil.LifeEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        // DESTROY is pushed first, so lifeSubject subscribers hear of it while the bound views are
        // still in place.
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * @param colorRes 颜色资源 id，如 R.color.color_white
     */
    protected void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    private void setImmersiveStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        // LIGHT_STATUS_BAR gives dark status-bar icons so they stay visible on the white bar.
        // Setting it replaces any other system UI flags on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 加载框由 GlobalApp 显示在当前页面上
     */
    @Override
    public void showLoadingDialog() {
        GlobalApp.getInstance().showLoading();
    }

    @Override
    public void showLoadingDialog(String txt) {
        GlobalApp.getInstance().showLoading(txt);
    }

    @Override
    public void dismissLoadingDialog() {
        GlobalApp.getInstance().dissLoading();
    }

    /**
     * 已有全部权限时直接 execute，否则向系统申请，结果在 onRequestPermissionsResult 中回调
     */
    @Override
    public void startPermissionCheck(PermissionListener listener, String... permissions) {
        mListener = listener;
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            // When all permissions are already held, execute runs at once and no system dialog
            // appears.
            mListener.execute();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mListener == null) {
            return;
        }
        PermissionListener listener = mListener;
        // Cleared before calling back, so a callback that starts a new check keeps its own
        // listener.
        mListener = null;
        // Counts as granted only if every result is granted. Otherwise, a false rationale check
        // after denial means the user chose not to be asked again, which leads to showNeverAsk;
        // else showDenied is called.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            listener.execute();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
            //不再询问
            listener.showNeverAsk();
        } else {
            listener.showDenied();
        }
    }
}
