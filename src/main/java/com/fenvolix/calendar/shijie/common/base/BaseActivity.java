/*
 * Base screen for the app's activities, giving them portrait-only layout, ButterKnife view
 * binding, one reusable blocking loading dialog, a runtime permission flow, image saving to the
 * gallery and status and navigation bar helpers. The permission flow spans two calls:
 * startPermissionCheck stores a listener and either runs it at once or asks the system, and
 * onRequestPermissionsResult then reports to that listener and drops it. The loading dialog is
 * built on first use, reused after that, and closed in onDestroy. isPause mirrors the foreground
 * state between onResume and onPause.
 */
package com.fenvolix.calendar.shijie.common.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.calendar.shijie.common.base.util.HandlerExceptionUtils;
import com.fenvolix.calendar.shijie.common.base.util.MTUtils;
import com.fenvolix.common.base.shijie.listener.LoadingDialogListener;
import com.fenvolix.common.base.shijie.listener.PermissionCheckListener;
import com.fenvolix.common.base.shijie.listener.PermissionListener;
import com.fenvolix.common.base.shijie.util.ToastHelper;
import com.fenvolix.common.util.InputManagerUtil;

import permissions.dispatcher.PermissionUtils;

public class BaseActivity extends AppCompatActivity implements PermissionCheckListener, LoadingDialogListener {
    /**
     * Every permission request uses this code, and onRequestPermissionsResult acts only on results
     * that carry it.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Null until the first showLoadingDialog call. After that it is reused for the life of the
     * activity and cannot be dismissed with the back key.
     */
    private Dialog loadingDialog;
    /**
     * Holds a listener only between a request and its result. A second startPermissionCheck before
     * the result arrives replaces it, and the first listener then never hears back.
     */
    private PermissionListener mListener;
    private Unbinder unbinder;
    /**
     * Starts false, is true from onPause until the next onResume, and is public so other code can
     * read it.
     */
    public boolean isPause = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set. Requesting it ahead of
        // super.onCreate keeps it ahead of a subclass's setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        // A failure to fix the orientation is ignored, so the screen still opens.
        try {
            //只允许竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // ButterKnife binds the fields of the subclass once its content view is set; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // The soft keyboard is hidden every time the screen comes back to the foreground.
        InputManagerUtil.getInstances(this).hideALlSoftInput();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog that is still showing is closed together with the activity.
        dismissLoadingDialog();
        // unbinder is set only once a content view is set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showLoadingDialog() {
        // An empty text makes the dialog show without its label.
        showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(String txt) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialogTranslucentStyle);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.layout_dialog_loading);
        }
        // The label is looked up on every call because the text can change from one call to the
        // next.
        TextView textView = loadingDialog.findViewById(R.id.web_text_loading);
        // isEmpty is true for both null and "", so showLoadingDialog(null) also hides the label.
        if (TextUtils.isEmpty(txt)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(txt);
        }
        loadingDialog.show();
    }
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Any exception from dismiss is ignored, so this can be called whether or not the
            // dialog is showing.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void startPermissionCheck(PermissionListener listener, String... params) {
        // With a null listener nothing is requested and nothing runs.
        if (listener == null) {
            return;
        }
        mListener = listener;
        // The listener runs at once only when every listed permission is already held. Otherwise
        // all of them are passed to the system request, and the outcome arrives later in
        // onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(this, params)) {
            mListener.execute();
        } else {
            ActivityCompat.requestPermissions(this, params, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Execute runs only when every grant result is granted. A single denial sends
                // control to the else branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (mListener != null) {
                        mListener.execute();
                    }
                } else {
                    //不在询问
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                        if (mListener != null) {
                            mListener.showNeverAsk();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.showDenied();
                        }
                    }
                }
                // The listener is cleared after any outcome, so it hears about a request at most
                // once.
                mListener = null;
                break;
        }
    }

    /**
     * A Bitmap is saved directly and a String is first loaded through Glide. Any other type,
     * including null, does nothing.
     */
    public void doSaveImg(Context context, Object content) {
        if (content instanceof Bitmap) {
            MTUtils.saveImageToGallery(context, (Bitmap) content, new MTUtils.OnBitmapSaveListener() {
                @Override
                public void onBitmapSavedSuccess(String pathName) {
                    ToastHelper.showToast("保存图片成功");
                }

                @Override
                public void onBitmapSavedFail() {
                    ToastHelper.showToast("保存图片失败");
                }
            });
        } else if (content instanceof String) {
            // The loading indicator is shown only on the String path, because the load is
            // asynchronous. It is closed on success, on load failure, or when starting the load
            // throws.
            GlobalApp.getInstance().showLoading("正在保存");
            try {
                Glide.with(context).asBitmap().load((String) content).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // 一般在此处拿到bitmap做后续操作，比如添加到相册中
                        MTUtils.saveImageToGallery(context, resource, new MTUtils.OnBitmapSaveListener() {
                            @Override
                            public void onBitmapSavedSuccess(String pathName) {
                                ToastHelper.showToast("保存图片成功");
                            }

                            @Override
                            public void onBitmapSavedFail() {
                                ToastHelper.showToast("保存图片失败");
                            }
                        });
                        // The indicator is closed right after the save is started, and the result
                        // toast comes from the save listener.
                        GlobalApp.getInstance().dissLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        GlobalApp.getInstance().dissLoading();
                        ToastHelper.showToast("保存图片失败");
                    }
                });
            } catch (Exception e) {
                GlobalApp.getInstance().dissLoading();
            }
        }
    }


    //app内部处理异常
    public void handleException(Exception exception) {
        // Passing exceptions to HandlerExceptionUtils gives every subclass one shared handling
        // path.
        HandlerExceptionUtils.handleException(exception);
    }

    /**
     * 通过设置全屏，设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarFullTransparent() {
        // From API 21 the status bar is made transparent directly: the translucent flag is
        // cleared, content is laid out under the bar, and the bar background is drawn in
        // Color.TRANSPARENT. API 19 and 20 can only use the translucent flag, and below 19 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Android版本大于21，可以设置状态栏颜色
     *
     * @param color 状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor(int color) {
        // The check is strictly greater than LOLLIPOP, so the color is applied only from API 22.
        // On API 21 the call does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
            getWindow().setStatusBarColor(color);
        }
    }


    /**
     * hide navgationBar,只有虚拟导航键的手机有效
     */
    protected void hideBottomUIMenu() {
        // Between API 12 and 18 only the navigation bar is hidden; from 19 on,
        // immersive sticky mode keeps the bars hidden after the user swipes them in.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setSystemUiVisibility replaces the visibility flags set earlier, for example those
            // set by setStatusBarFullTransparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


}
