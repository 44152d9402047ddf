/*
 * Helpers that the Robolectric tests call in a fixed order. reset comes first, then launch or
 * buildActivity starts the activity, then waitLoaded or waitUntil lets the HTTP responses from
 * background threads reach the main looper. reset clears static state that would otherwise carry
 * over between tests in one JVM. clickAndCloseAd drives by hand the listener that an adapter
 * registered on its InterstitialAd.
 */
package com.garbelio.twibbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.garbelio.twibbon.utils.RetrofitClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Test host setup: the stand-in API server, a fresh Retrofit each test, and waiting on the main looper. */
final class Host {
    private Host() {}

    /** Starts the stand-in server and drops the Retrofit and Glide that an earlier test kept. */
    static void reset() throws Exception {
        ApiServer.start();
        // The name must match RetrofitClient's private static field exactly, or getDeclaredField
        // throws NoSuchFieldException. Passing null as the target works only because the field is
        // static.
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        // Glide keeps a process-wide singleton. tearDown discards it, so the next Glide.with call
        // builds a fresh one for this test's application.
        Glide.tearDown();
    }

    /** Starts the launcher activity that the manifest names, as the device's launcher would. */
    static Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the activity declared with the MAIN action and
        // LAUNCHER category, so no class is named here. setup() then drives that activity from
        // create through to visible.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garbelio.twibbon");
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** Runs the main looper until the latest loading dialog has closed. */
    static void waitLoaded() throws InterruptedException {
        // The null check keeps the wait going until some dialog has been shown at all. If the
        // latest dialog is one already closed by an earlier load, this returns after the first
        // round.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the paused main looper by 50 ms, which runs posted callbacks. It
        // then sleeps 50 ms of real time so OkHttp's threads can answer. 200 rounds give the ten
        // seconds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the app did not get there in time");
    }

    /** Plays the adapter's last interstitial as shown, tapped, leaving the app and then closed. */
    static void clickAndCloseAd(Object adapter) throws Exception {
        // Reads the adapter's private mInterstitialAd field, then the adListener field in which
        // the InterstitialAd class here keeps setAdListener's argument. Renaming either field
        // breaks this helper.
        Field ad = adapter.getClass().getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        Field listenerField = InterstitialAd.class.getDeclaredField("adListener");
        listenerField.setAccessible(true);
        AdListener listener = (AdListener) listenerField.get(ad.get(adapter));
        // Calls the callbacks in the order a shown ad reports them, so tests can check that the
        // adapter starts its next activity only once across all four.
        listener.onAdOpened();
        listener.onAdClicked();
        listener.onAdLeftApplication();
        listener.onAdClosed();
    }
}
