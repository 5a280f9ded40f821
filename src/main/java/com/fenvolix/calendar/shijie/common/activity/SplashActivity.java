/*
 * Runs the launch screen of the app. On a relaunch into a running task it may finish at once.
 * Otherwise it asks for phone-state permission at most once and fetches realtime config, showing a
 * first-run consent dialog when no version code is stored. It then initialises the Pangolin (TTAd)
 * SDK and asks a server which startup ad to show. Ad errors, timeouts, skips, the end of an ad, a
 * non-Pangolin answer, the delayed MSG_GO_MAIN and a return after onStop all lead to
 * switchFragment(TYPE_SPLASH). The flags hasSwitch, mHasLoaded and mForceGoMain keep these paths
 * from racing.
 */
package com.fenvolix.calendar.shijie.common.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.api.shijie.ad.enums.AdEyeChannelEnum;
import com.fenvolix.calendar.api.shijie.data.AdEyeResponse;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.BaseActivity;
import com.fenvolix.calendar.shijie.common.base.ad.TTAdManagerHolder;
import com.fenvolix.calendar.shijie.common.base.config.ConfigManager;
import com.fenvolix.calendar.shijie.common.base.dialog.FirstLoadDialog;
import com.fenvolix.calendar.shijie.common.base.dialog.HBBaseDialog;
import com.fenvolix.calendar.shijie.common.base.fragment.SplashFragment;
import com.fenvolix.calendar.shijie.common.base.handler.ICallbackResult;
import com.fenvolix.calendar.shijie.common.base.launch.AppLaunchManager;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.calendar.shijie.common.base.util.MyFragmentManager;
import com.fenvolix.calendar.shijie.common.base.util.ad.WeakHandler;
import com.fenvolix.calendar.ui.MainActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.shijie.util.CommonUtils;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import permissions.dispatcher.PermissionUtils;

/**
 * 开屏页（穿山甲开屏广告或应用开屏）
 *
 */
public class SplashActivity extends BaseActivity implements WeakHandler.IHandler {
    /**
     * switchFragment acts only on this type; any other value does nothing.
     */
    public static final int TYPE_SPLASH = 0;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Static, so a server value stored here lasts for later instances in the same process; it
     * serves both as the MSG_GO_MAIN delay and as the SDK load timeout.
     */
    private static int AD_TIME_OUT = 5000;
    /**
     * Delivers messages to handleMsg.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Ensures checkPermissionOrSwitchFragment is started only once, either from onCreate or from
     * onAttachedToWindow.
     */
    private boolean hasSwitch = false;
    private TTAdNative mTTAdNative;
    /**
     * Set by every SDK load callback, so a late MSG_GO_MAIN is ignored.
     */
    private boolean mHasLoaded;
    /**
     * Set in onStop once a version code is stored; the next onResume skips straight to the splash
     * fragment.
     */
    private boolean mForceGoMain;
    private MyFragmentManager mFragmentManager;
    private LinearLayout mSplashContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A plain launcher MAIN start that is not marked from_push, arriving when this activity is
        // not the task root, finishes at once so the running task is shown. super.onCreate still
        // runs first because an activity must call it even when finishing.
        if (!this.isTaskRoot()) {
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !intent.getBooleanExtra("from_push", false) && action != null && action.equals(Intent.ACTION_MAIN)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
        }
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.ll_main);
        mFragmentManager = new MyFragmentManager(this);

        //执行启动相关Module
        AppLaunchManager.executeModule(AppLaunchManager.SPLASH_ONCREATE_MODULE, null);
        hasSwitch = false;
        //6.0以下或三星S7直接检查权限，其余在onAttachedToWindow中处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isSamsungGalaxyS7()) {
        } else {
            // Runs the check now; setting the flag stops onAttachedToWindow from running it again.
            hasSwitch = true;
            checkPermissionOrSwitchFragment();
        }
    }

    private boolean isSamsungGalaxyS7() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N && "samsung".equals(Build.MANUFACTURER) && "SM-G9300".equals(Build.MODEL);
    }

    private void checkPermissionOrSwitchFragment() {
        // Proceeds when a permission request was answered before (lastPermission non-zero), below
        // API 23, or when the permission is held. A refusal therefore still proceeds. Request code
        // 1 matches onRequestPermissionsResult.
        if (PreferenceUtils.getInt(this, "lastPermission", 0) != 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            checkFirstLoad();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    private void checkFirstLoad() {
        // A stored version_code above 0 means the first run is over, so the consent dialog is
        // skipped; a missing key reads as 0 and takes the dialog path.
        if (PreferenceUtils.getInt(this, "version_code", 0) > 0) {
            loadConfig();
        } else {
            ConfigManager.getInstance().realtimeConfig(new ICallbackResult<Map<String, Object>>() {
                @Override
                public void onResult(int state, Map<String, Object> data) {
                    if (state == 200) {
                        FirstLoadDialog firstLoadDialog = FirstLoadDialog.getInstance();
                        firstLoadDialog.setOnItemClickListener(new FirstLoadDialog.OnItemClickListener() {
                            @Override
                            public void onAgree() {
                                handleResponse();
                            }
                        });
                        try {
                            if (getSupportFragmentManager() != null) {
                                // Allowing state loss lets the dialog be added after state is
                                // saved; any exception is swallowed and the dialog just does not
                                // appear.
                                getSupportFragmentManager().beginTransaction().add(firstLoadDialog, "first").commitAllowingStateLoss();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            // Any state other than 200 shows a non-cancelable dialog whose button
                            // calls checkFirstLoad again, so this repeats until config loads.
                            new HBBaseDialog.Builder(App.getCurrentContext()).setCancelable(false).setTitle("网络异常，请稍后重试").setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                checkFirstLoad();
                            }).create().show();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call commits a new SplashFragment, and several callbacks can reach this; a failing
     * commit is printed, not rethrown.
     */
    public void switchFragment(int fragmentType, Bundle bundleData) {
        if (fragmentType == TYPE_SPLASH) {
            try {
                mFragmentManager.switchFragment(new SplashFragment()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initToutiaoSDK() {
        TTAdManagerHolder.initToutiaoAdSDKFromConfig();
        mTTAdNative = GlobalApp.getTTAdNative();
        // Fallback timer: if no SDK callback has set mHasLoaded within AD_TIME_OUT ms (5000 by
        // default), handleMsg shows the splash fragment. It takes the value before
        // loadAppStartAd's response can change it.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
    }


    /*广告*/
    private void loadAppStartAd() {
        // Requests the "app_start" slot on an IO thread and handles the result on the main thread.
        ApiUtil.getNetAPi().getEyeAppStartAd("app_start")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdEyeResponse>(App.getCurrentActivity()) {
                    @Override
                    public void receiveResult(AdEyeResponse adEyeResponse) {
                        boolean isLoadFragment = true;
                        if (adEyeResponse != null && adEyeResponse.status == 200) {
                            if (adEyeResponse.getData() != null) {
                                AdEyeResponse.AdData adData = adEyeResponse.getData();
                                String adType = adData.getType();
                                if (!TextUtils.isEmpty(adType)) {
                                    // For example, ad_time_out 3000 makes AD_TIME_OUT 3000 for the
                                    // SDK load below; 0 or a negative value keeps the previous
                                    // one.
                                    int adTimeOut = adData.getAd_time_out();
                                    if (adTimeOut > 0) {
                                        AD_TIME_OUT = adTimeOut;
                                    }
                                    // Only the Pangolin channel shows an SDK ad; any other type,
                                    // missing data or a non-200 status goes straight to the splash
                                    // fragment and cancels the timeout.
                                    if (adType.equals(AdEyeChannelEnum.AdEyeChannelEnumPangolin.getCode())) {//穿山甲
                                        isLoadFragment = false;
                                        loadSplashAd(adData.getPosition_id());
                                    }
                                }
                            }
                        }
                        if (isLoadFragment) {
                            mHandler.removeCallbacksAndMessages(null);
                            switchFragment(TYPE_SPLASH, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request cancels the timer and goes straight to the splash
                        // fragment.
                        mHandler.removeCallbacksAndMessages(null);
                        switchFragment(TYPE_SPLASH, null);
                    }
                });
    }


    private void loadSplashAd(String splashCode) {
        // The screen size is the accepted image size, so the splash image fills the screen.
        int width = CommonUtils.getWidth(App.getApp());
        int height = CommonUtils.getHeight(App.getApp());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        try {
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    // onError and onTimeout leave the timer queued but set mHasLoaded, so
                    // handleMsg ignores it.
                    mHasLoaded = true;
                    switchFragment(TYPE_SPLASH, null);
                }

                @Override
                public void onTimeout() {
                    mHasLoaded = true;
                    switchFragment(TYPE_SPLASH, null);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    mHasLoaded = true;
                    // A loaded ad cancels the fallback timer; from here on only the ad's skip or
                    // time-over callbacks move on.
                    mHandler.removeCallbacksAndMessages(null);
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    if (view != null) {
                        // Clearing the container first leaves the SDK view as its only child.
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(view);
                    } else {
                        switchFragment(TYPE_SPLASH, null);
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onAdSkip() {
                            switchFragment(TYPE_SPLASH, null);
                        }

                        @Override
                        public void onAdTimeOver() {
                            switchFragment(TYPE_SPLASH, null);
                        }
                    });
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            boolean hasShow = false;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!hasShow) {
                                    hasShow = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                }
            }, AD_TIME_OUT);
        } catch (Exception e) {
        }
    }


    public void startAppActivity() {
        Intent sourceIntent = getIntent();
        // The copy keeps the launch intent's action and extras for MainActivity, and finish
        // removes the splash screen from the back stack.
        Intent intent = new Intent(sourceIntent);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Stores 1 whether or not the permission was granted, so the re-check passes its first
            // condition and never asks again.
            PreferenceUtils.setInt(this, "lastPermission", 1);
            checkPermissionOrSwitchFragment();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On API 23+ the check waits until the window is attached. The posted task runs after the
        // current main-thread work and re-checks hasSwitch, finishing and destroyed state;
        // isDestroyed is only called on versions above JELLY_BEAN_MR1.
        if (!hasSwitch) {
            Handler handler = new Handler();
            handler.post(() -> {
                if (!hasSwitch && !isFinishing()) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                        return;
                    }
                    hasSwitch = true;
                    checkPermissionOrSwitchFragment();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // After a stop with a stored version code, returning to the screen drops the pending timer
        // and shows the splash fragment instead of waiting for the ad.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            switchFragment(TYPE_SPLASH, null);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (PreferenceUtils.getInt(this, "version_code", 0) > 0) {
            mForceGoMain = true;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Acts only when no SDK load callback has arrived before the timer fires.
        if (msg.what == MSG_GO_MAIN && !mHasLoaded) {
            switchFragment(TYPE_SPLASH, null);
        }
    }

    private void handleResponse() {
        // SDK init comes first so mTTAdNative is set before the ad response can call loadSplashAd;
        // it also starts the fallback timer.
        initToutiaoSDK();
        loadAppStartAd();
    }

    private void loadConfig() {
        ConfigManager.getInstance().realtimeConfig(new ICallbackResult<Map<String, Object>>() {
            @Override
            public void onResult(int state, Map<String, Object> data) {
                // Same retry pattern as checkFirstLoad: a non-200 state offers a dialog that calls
                // loadConfig again.
                if (state == 200) {
                    handleResponse();
                } else {
                    try {
                        new HBBaseDialog.Builder(App.getCurrentContext()).setCancelable(false).setTitle("网络异常，请稍后重试").setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            loadConfig();
                        }).create().show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
