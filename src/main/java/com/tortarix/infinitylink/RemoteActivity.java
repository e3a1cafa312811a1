package com.tortarix.infinitylink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.download.BackgroundAction;
import app.download.GpuFrameListener;
import app.download.RemoteWebViewClient;

/** The core's web UI (/m/ through the local proxy) in a WebView. Extra "at": a page fragment. */
public final class RemoteActivity extends Activity {
    public static final int DEFAULT_FLAGS = 0;

    public WebView webView;
    public String baseUrl;
    /** GPU times of scroll frames while the page style is measured; null when not measuring. */
    public long[] frameTimes;
    public int frameIndex;
    public long lastActivityTime;
    public boolean touchActive;
    public long lastTouchUpTime;
    public int retryCount;
    public Window.OnFrameMetricsAvailableListener frameMetricsListener;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new RemoteWebViewClient(this));
        web.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchActive = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchActive = false;
                lastTouchUpTime = SystemClock.uptimeMillis();
            }
            return false;
        });
        webView = web;
        setContentView(web);
        // Without a stored choice the page style is measured from the GPU times of 20 scroll frames.
        if (getSharedPreferences("remote", MODE_PRIVATE).getString("gpu", null) == null) {
            frameTimes = new long[20];
            frameIndex = 0;
            frameMetricsListener = new GpuFrameListener(this);
            getWindow().addOnFrameMetricsAvailableListener(frameMetricsListener, new Handler(Looper.getMainLooper()));
        }
        openRemote(getIntent().getStringExtra("at"));
    }

    /** Makes sure the local proxy answers, then loads /m/ (with #fragment when given). */
    public void openRemote(String fragment) {
        BackgroundAction open = new BackgroundAction(this, 4, fragment);
        new Thread(open::invoke, "remote-open").start();
    }
}
