package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's AdManager. It shows no ad: every load reports a failure, and every
 * show reports the ad as closed (dismissed, complete) at once, so each flow goes on as it does
 * when no ad is available. {@link #url} is the privacy-page address of the SDK's remote settings;
 * here it comes from the system property {@code adsdk.privacy.url}, unset by default.
 */
public class AdManager {
    public static String url = System.getProperty("adsdk.privacy.url");

    private static AdManager instance;

    public interface LoadListener { void onLoaded(); void onFailed(); }
    public interface ShowListener { void onClosed(); }
    public interface AdCompleteListener { void onAdComplete(); }
    public interface AdCallback { void onAdClosed(); void onAdFailed(); }
    public interface AdLoadListener { void onFailure(); void onSuccess(); }
    public interface InterstitialCallback { void onAdDismissed(); }
    public interface InterstitialListener { void onAdClosed(); }
    public interface OnAdClosedListener { void onAdClosed(); }
    public interface InterstitialCloseCallback { void onAdClosed(); }
    public interface InterstitialLoadCallback { void onAdLoaded(); void onAdFailed(); }
    public interface OnNativeAdListener { void onAdLoaded(); void onAdFailed(); }
    public interface NativeAdCallback { void onAdLoaded(); void onAdFailed(); }
    public interface OnResumeAdListener { void onAdLoaded(); void onAdFailed(); }

    /** Implemented with {onAdFailed, onAdClosed} at some call sites and {onAdClosed, onAdShow} at others. */
    public interface AdListener {
        default void onAdFailed() { }
        default void onAdClosed() { }
        default void onAdShow() { }
    }

    /** Implemented with onAdClosed at some call sites and onComplete at others; both are called. */
    public interface AdCloseListener {
        default void onAdClosed() { }
        default void onComplete() { }
    }

    /** Abstract classes, so that a bare findViewById result picks the ViewGroup overload. */
    public abstract static class AdBannerListener { public abstract void onAdLoaded(); public abstract void onAdFailed(); }
    public abstract static class BannerListener { public abstract void onAdLoaded(); public abstract void onAdFailed(); }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd(Context context, LoadListener listener) { listener.onFailed(); }
    public void loadAd(Activity activity, AdCallback callback) { callback.onAdFailed(); }
    public void loadAd(Activity activity, AdListener listener) { listener.onAdFailed(); }
    public void loadAds(Activity activity, AdLoadListener listener) { listener.onFailure(); }
    public void loadAds(Activity activity, AdListener listener) { listener.onAdFailed(); listener.onAdClosed(); }
    public void loadInterstitialAd(Activity activity, InterstitialLoadCallback callback) { callback.onAdFailed(); }
    public void loadNativeAd(Activity activity, View container, NativeAdCallback callback) { callback.onAdFailed(); }
    public void showNativeAd(Activity activity, FrameLayout container, OnNativeAdListener listener) { listener.onAdFailed(); }
    public void showBannerAd(Activity activity, ViewGroup container) { }
    public void showBannerAd(Activity activity, AdBannerListener listener) { listener.onAdFailed(); }
    public void showBannerAd(Activity activity, BannerListener listener) { listener.onAdFailed(); }
    public void showResumeAd(Activity activity, OnResumeAdListener listener) { listener.onAdFailed(); }

    public void showAd(Context context, ShowListener listener) { listener.onClosed(); }
    public void showAd(Activity activity, AdCompleteListener listener) { listener.onAdComplete(); }
    public void showInterstitial(Activity activity, AdCloseListener listener) { listener.onAdClosed(); listener.onComplete(); }
    public void showInterstitial(Activity activity, AdListener listener) { listener.onAdFailed(); listener.onAdClosed(); }
    public void showInterstitial(Activity activity, InterstitialCallback callback) { callback.onAdDismissed(); }
    public void showInterstitial(Activity activity, InterstitialListener listener) { listener.onAdClosed(); }
    public void showInterstitialAd(Activity activity, AdCloseListener listener) { listener.onAdClosed(); listener.onComplete(); }
    public void showInterstitialAd(Activity activity, OnAdClosedListener listener) { listener.onAdClosed(); }
    public void showInterstitialAd(Activity activity, InterstitialCloseCallback callback) { callback.onAdClosed(); }
    public void showInterstitialThen(Activity activity, Runnable next) { next.run(); }
}
