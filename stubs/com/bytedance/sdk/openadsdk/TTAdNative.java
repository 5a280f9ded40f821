/**
 * Stand-in for the ad SDK's TTAdNative (a stand-in for an ad network that never has an ad): every load reports "no fill"
 * (code 20001) to its listener, posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    private static final int NO_FILL_CODE = 20001;
    private static final String NO_FILL_MESSAGE = "no fill";

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        // Always fails with no fill, whatever the slot, unlike the SDK, which requests an ad.
        handler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE));
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE));
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
