/*
 * Samples each frame's GPU command-issue time while the user is scrolling, storing the samples in
 * the frameTimes buffer on RemoteActivity. When the buffer is full, it picks a "lite" or "full"
 * page style from the median. The choice is logged, saved under "gpu" in the "remote" preferences,
 * set as a cookie on baseUrl and applied to the page. Setting frameTimes to null ends sampling.
 */
package app.download;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.FrameMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tortarix.infinitylink.RemoteActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class GpuFrameListener implements Window.OnFrameMetricsAvailableListener {
    public final RemoteActivity activity;

    public GpuFrameListener(RemoteActivity remoteActivity) {
        this.activity = remoteActivity;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
        RemoteActivity remoteActivity = this.activity;
        long[] frameTimes = remoteActivity.frameTimes;
        // A null buffer means sampling is finished or was never set up, so the frame is ignored.
        if (frameTimes != null) {
            long now = SystemClock.uptimeMillis();
            // A frame counts only if at least 3000 ms have passed since lastActivityTime, which
            // RemoteWebViewClient sets when a page finishes loading, a touch is active or ended
            // under 1500 ms ago, and the frame is not a first-draw frame.
            if (now - remoteActivity.lastActivityTime >= 3000 && (remoteActivity.touchActive || now - remoteActivity.lastTouchUpTime < 1500) && frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) != 1) {
                frameTimes[remoteActivity.frameIndex++] = frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION);
                if (remoteActivity.frameIndex == frameTimes.length) {
                    // Clearing the buffer first stops further samples even before the posted
                    // DeferredUiAction removes this listener on the UI thread.
                    remoteActivity.frameTimes = null;
                    View view = remoteActivity.webView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("web");
                        throw null;
                    }
                    view.post(new DeferredUiAction(remoteActivity, 0));
                    if (frameTimes.length > 1) {
                        Arrays.sort(frameTimes);
                    }
                    // A median above 8 ms switches the page to the lite style.
                    boolean lite = frameTimes[frameTimes.length / 2] > 8000000;
                    String str = lite ? "lite" : "full";
                    // The times are in nanoseconds, so they are divided by 1.0E6 for milliseconds;
                    // with 20 sorted samples, the median is index 10 and p90 is index 18.
                    Log.i("InfinityLink", String.format("gpu: draw median %.1f ms, p90 %.1f ms over " + frameTimes.length + " " + "scroll frames \u2192 " + str, Arrays.copyOf(new Object[]{Double.valueOf(frameTimes[frameTimes.length / 2] / 1.0E6d), Double.valueOf(frameTimes[(frameTimes.length * 9) / 10] / 1.0E6d)}, 2)));
                    // The same style string goes to preferences and to a cookie with path / on
                    // baseUrl.
                    remoteActivity.getSharedPreferences("remote", Context.MODE_PRIVATE).edit().putString("gpu", str).apply();
                    CookieManager cookieManager = CookieManager.getInstance();
                    String origin = remoteActivity.baseUrl;
                    if (origin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    }
                    cookieManager.setCookie(origin, "gpu=" + str + "; path=/");
                    WebView view2 = remoteActivity.webView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("web");
                        throw null;
                    }
                    // A toggle with a second argument adds the lite class when lite is true and
                    // removes it when it is false, so the current page changes without a reload.
                    view2.evaluateJavascript("document.documentElement.classList.toggle('lite', " + lite + ")", null);
                }
            }
        }
    }
}
