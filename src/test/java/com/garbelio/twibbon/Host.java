package com.garbelio.twibbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.garbelio.twibbon.utils.RetrofitClient;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ApiServer;

/** Test host setup: the stand-in API server, a fresh Retrofit each test, and waiting for loading to end. */
final class Host {
    private Host() {}

    /** Starts the stand-in server and drops the Retrofit and Glide that an earlier test kept. */
    static void reset() throws Exception {
        ApiServer.start();
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Glide.tearDown();
    }

    /** Runs the main looper until the latest loading dialog has closed, for ten seconds at most. */
    static void waitLoaded() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("loading did not end");
    }
}
