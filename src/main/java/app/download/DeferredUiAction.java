/*
 * Runs one of two deferred steps on a RemoteActivity, chosen by action. Action 0 detaches the
 * activity's frame-metrics listener. Any other value reloads the remote page from the WebView's
 * current address with its fragment removed.
 */
package app.download;

import android.webkit.WebView;

import com.tortarix.infinitylink.RemoteActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeferredUiAction implements Runnable {
    public final int action;
    public final RemoteActivity activity;

    public DeferredUiAction(RemoteActivity remoteActivity, int i) {
        this.action = i;
        this.activity = remoteActivity;
    }

    @Override
    public final void run() {
        int i11 = this.action;
        RemoteActivity remoteActivity = this.activity;
        switch (i11) {
            case 0:
                // GpuFrameListener posts this action once its sample buffer is full, which ends
                // frame callbacks.
                remoteActivity.getWindow().removeOnFrameMetricsAvailableListener(remoteActivity.frameMetricsListener);
                return;
            default:
                if (!remoteActivity.isDestroyed()) {
                    WebView view = remoteActivity.webView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("web");
                        throw null;
                    }
                    String url = view.getUrl();
                    remoteActivity.openRemote(url != null ? StringsKt.substringBefore(url, '#', "") : null);
                }
                return;
        }
    }
}
