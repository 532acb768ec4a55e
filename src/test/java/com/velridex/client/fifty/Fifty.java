/*
 * Shared helpers for the fifty-tones Robolectric tests: taps that let the main looper run, a
 * drawing loop that moves host time forward, a blocking wait on one RxJava request, and a fixed
 * length for every sound the shadow media player loads.
 */
package com.velridex.client.fifty;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velridex.client.host.AppHost;

import io.reactivex.Observable;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the fifty-tones tests share. */
final class Fifty {

    private Fifty() {
    }

    /** A tap, then the main looper runs (the views' click debouncing lets the next tap in). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the screen draw its frames for a while, as a device's display would: a view that
     * animates from its computeScroll (the drawer's slide) moves only while it is drawn.
     */
    static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // One bitmap the size of the window is reused for every frame, so the decor view must
        // already be laid out with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws about every 16 ms, so 1000 ms gives 63 frames, each followed by 16 ms of host
        // time.
        for (long t = 0; t < millis; t += 16) {
            root.draw(new Canvas(bitmap));
            AppHost.idleFor(16);
        }
    }

    /** The answer to one of the app's own requests (made as the signed-in user). */
    @SuppressWarnings("unchecked")
    static <T> T fetch(Observable<T> request) {
        // A one-slot array because the lambda cannot assign to a local; a null answer would never
        // end the wait below.
        Object[] answer = new Object[1];
        request.subscribe(a -> answer[0] = a);
        AppHost.waitFor(() -> answer[0] != null);
        return (T) answer[0];
    }

    /** Every sound the app plays lasts half a second under the host. */
    static void mediaPlays() {
        // 500 ms duration and no preparation delay, whatever the data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }
}
