/*
 * Handles WebView page events for RemoteActivity. It stamps lastActivityTime when a page finishes,
 * which GpuFrameListener uses to delay sampling. It reloads after main-frame errors up to a limit,
 * recreates the activity when the renderer process is gone, and decides which links stay inside
 * the WebView.
 */
package app.download;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortarix.infinitylink.RemoteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteWebViewClient extends WebViewClient {
    public final RemoteActivity activity;

    public RemoteWebViewClient(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        this.activity.lastActivityTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(err, "err");
        if (req.isForMainFrame()) {
            // retryCount counts every main-frame error and is not reset here, so errors seen at
            // counts 0 and 1 reload and all later ones do not.
            int retries = this.activity.retryCount;
            this.activity.retryCount++;
            if (retries < 2) {
                this.activity.openRemote(null);
            }
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(renderProcessGoneDetail, "detail");
        LinkState2.log("page: its process is gone (" + (renderProcessGoneDetail.didCrash() ? "crashed" : "taken by Android") + ") \u2014 made again");
        // Returning true reports the loss as handled; recreate() replaces the activity together
        // with its WebView.
        this.activity.recreate();
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(req, "req");
        if (Intrinsics.areEqual(req.getUrl().getHost(), "127.0.0.1") && Intrinsics.areEqual(req.getUrl().getPath(), "/app/exit")) {
            this.activity.finish();
            return true;
        } else if (Intrinsics.areEqual(req.getUrl().getHost(), "127.0.0.1")) {
            return false;
        } else {
            try {
                // Any other host is handed to an ACTION_VIEW intent; true is returned whether or
                // not it starts, so the WebView never loads it, and a failure is only reported.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(req.getUrl().toString())));
                return true;
            } catch (Throwable th) {
                ErrorLog.report(th);
                return true;
            }
        }
    }
}
