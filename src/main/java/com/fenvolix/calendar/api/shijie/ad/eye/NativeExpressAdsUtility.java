/*
 * Shows one express banner ad from the open ad SDK inside a caller's ViewGroup. loadBannerAds
 * first asks the server, through NetApi.getAd, which image position id to use for a scene. It then
 * hands that id to loadBannerAd, which builds an AdSlot and requests an ad through the TTAdNative
 * held by GlobalApp. The first ad returned gets its listeners bound and is rendered. On render
 * success its view replaces the container's children, while a dislike choice or load error clears
 * the container. Caller listeners are optional and receive the events forwarded to them.
 */
package com.fenvolix.calendar.api.shijie.ad.eye;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.api.shijie.data.AdResponse;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.shijie.util.DipPxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NativeExpressAdsUtility {

    /**
     * Overload without an interaction listener.
     */
    public static void loadBannerAds(String callPosition, final ViewGroup bannerAdLayout, final int adwidth, final int adheight){
        loadBannerAds(callPosition,bannerAdLayout,adwidth,adheight,null);
    }

    public static void loadBannerAds(String callPosition, final ViewGroup bannerAdLayout, final int adwidth, final int adheight,
                                     final TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener) {
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // callbacks below may touch views.
        ApiUtil.getNetAPi().getAd(callPosition).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdResponse>(App.getCurrentActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left entirely to BaseObserver, and the container is
                        // not cleared here.
                        super.onError(e);
                    }

                    @Override
                    public void receiveResult(AdResponse data) {
                        // Only a status of 200 with non-null data goes on. Any other reply leaves
                        // the container as it was.
                        if (data != null && data.status == 200 && data.getData() != null) {
                            if (data != null && data.status == 200 && data.getData() != null) {
                                AdResponse.AdDataInfo ad_info = data.getData().getAd_info();
                                if (ad_info != null) {
                                    String img_position_id = ad_info.getImg_position_id();
                                    // A null fail listener is passed, so a later SDK load error
                                    // only clears the layout.
                                    loadBannerAd(img_position_id, bannerAdLayout, adwidth, adheight,expressAdInteractionListener,null);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Overload without interaction or fail listener.
     */
    public static void loadBannerAd(String ad_position_id,final ViewGroup bannerAdLayout, final int adwidth,final int adheight) {
        loadBannerAd(ad_position_id,bannerAdLayout,adwidth,adheight,null,null);
    }

    public static void loadBannerAd(final String positionId, final ViewGroup bannerAdLayout, final int adwidth, final int adheight,
                                    final TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener,
                                    final LoadAdFailListener loadAdFailListener) {
        // A null or empty id returns at once, with no request and no callback.
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        // adwidth goes unconverted into the express view size, while both values are converted by
        // DipPxUtil for the image size, so callers pass dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adwidth, 0)
                .setImageAcceptedSize((int) DipPxUtil.convertDpToPixel(adwidth), (int) DipPxUtil.convertDpToPixel(adheight))
                .build();
        TTAdNative ttAdNative = GlobalApp.getTTAdNative();
        // If GlobalApp has no TTAdNative, nothing is requested and no listener is told.
        if (ttAdNative != null) {
            ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Exceptions from clearing views or from the caller's listener are swallowed,
                    // so a failing callback cannot propagate into the SDK.
                    try {
                        if (bannerAdLayout != null) {
                            bannerAdLayout.removeAllViews();
                        }
                        if (loadAdFailListener != null) {
                            loadAdFailListener.onError(code, message);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // An empty or null result returns silently, without calling the fail listener.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    TTNativeExpressAd ad = list.get(0);
                    // The listeners are bound before render() so that render success or failure
                    // callbacks are not missed.
                    bindAdListener(ad, bannerAdLayout, positionId, expressAdInteractionListener,loadAdFailListener);
                    ad.render();
                }
            });
        }
    }

    /**
     * Wraps the caller's interaction listener so that render success also installs the ad view,
     * and render failure also reaches the fail listener. It then binds the dislike handling.
     */
    public static void bindAdListener(TTNativeExpressAd ad, final ViewGroup bannerAdLayout, final String adId,
                                      final TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener,
                                      final LoadAdFailListener loadAdFailListener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (expressAdInteractionListener != null) {
                    expressAdInteractionListener.onAdClicked(view, type);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (expressAdInteractionListener != null) {
                    expressAdInteractionListener.onAdShow(view, type);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (expressAdInteractionListener != null) {
                    expressAdInteractionListener.onRenderFail(view, msg, code);
                }
                // A render failure notifies both listeners but leaves the container's current
                // content in place.
                if (loadAdFailListener != null) {
                    loadAdFailListener.onRenderFail(view, msg, code);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                try {
                    // The container is made visible and its earlier children are removed, so
                    // repeated loads show one ad at a time.
                    if (bannerAdLayout != null) {
                        bannerAdLayout.setVisibility(View.VISIBLE);
                        bannerAdLayout.removeAllViews();
                        bannerAdLayout.addView(view);
                    }
                } catch (Exception e) {
                }
                if (expressAdInteractionListener != null) {
                    expressAdInteractionListener.onRenderSuccess(view, width, height);
                }
            }
        });
        bindDislike(ad, bannerAdLayout);
    }

    private static void bindDislike(TTNativeExpressAd ad, final ViewGroup bannerAdLayout) {
        // The dislike dialog is tied to whatever activity App reports as current when binding
        // happens.
        ad.setDislikeCallback(App.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value) {
                // Picking a dislike reason removes the ad view. Cancel, refuse and show do
                // nothing.
                if (bannerAdLayout != null) {
                    bannerAdLayout.removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {
            }

            @Override
            public void onShow() {

            }
        });

    }

    /**
     * Lets callers learn of the two failure points, a load error from the SDK and a render failure
     * of a loaded ad.
     */
    public interface LoadAdFailListener {
        void onError(final int code, final String message);

        void onRenderFail(View view, final String msg, final int code);
    }

}
