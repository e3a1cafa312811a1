/*
 * Hosts the app's Compose screen and manages service discovery around its visibility. onCreate
 * closes duplicate launcher starts and forwards USB attach intents, then mounts the cached
 * composable into a ComposeView. onStart starts DNS-SD discovery of "_infinity-core._tcp" once and
 * keeps the manager and listener in Api. onStop stops discovery and clears the listener so the
 * next onStart starts it again, and both callbacks report the connection state to LinkState2. USB
 * attach intents, whether from onCreate or onNewIntent, start the link service when it is switched
 * on.
 */
package com.tortarix.infinitylink;

import android.Manifest;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import app.link.HostActivity;

import com.tortarix.infinitycore.mobile.R;

import composable.Marker;

import compose.ComposeView;

import layout.Layouts;

import savedstate.SavedStateOwners;

import app.download.Api;
import app.download.ComposableCache;
import app.download.DownloadSync;
import app.download.Events;
import app.download.LinkState2;
import app.download.ServiceDiscoveryListener;

import util.LinkUtils;

public final class MainActivity extends HostActivity {

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start on top of an existing task closes itself.
        if (!isTaskRoot()
                && Intent.ACTION_MAIN.equals(getIntent().getAction())
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish(); return;
        }
        // A USB attach opened as a non-root instance is forwarded to the service and then closed
        // without showing UI.
        if (!isTaskRoot()
                && UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(getIntent().getAction())) {
            handleUsbIntent(getIntent());
            finish(); return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // POST_NOTIFICATIONS is a runtime permission from API 33, requested here with request
            // code 1.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        Api.loadCores(this);
        handleUsbIntent(getIntent());
        // Mount the Compose content into the activity.
        Marker screen = ComposableCache.trailingContent;
        ViewGroup.LayoutParams params = Layouts.FULL_SIZE;
        View decorView = getWindow().getDecorView();
        ViewGroup content = decorView.findViewById(android.R.id.content);
        View top = content.getChildAt(0);
        // An existing ComposeView is reused and given the new content, so recreating the activity
        // does not stack a second view.
        ComposeView cv = top instanceof ComposeView ? (ComposeView) top : null;
        if (cv != null) {
            cv.setParentCompositionContext(null);
            cv.setContent(screen);
        } else {
            cv = new ComposeView(this);
            cv.setParentCompositionContext(null);
            cv.setContent(screen);
            // Install the view-tree owners on the decor view before attaching the content.
            View root = getWindow().getDecorView();
            // Each view-tree owner is installed only when the decor view lacks one, keeping any
            // already present. They must be set before setContentView attaches the ComposeView,
            // because it looks them up from the view tree.
            if (e0_2.a(root) == null)
                e0_2.c(root, this);
            if (e0_2.b(root) == null)
                root.setTag(R.id.view_tree_view_model_store_owner, this);
            if (SavedStateOwners.getRegistryOwner(root) == null)
                SavedStateOwners.setRegistryOwner(root, this);
            setContentView(cv, params);
        }
    }

    @Override public final void onStart() {
        super.onStart();
        LinkState2.onConnectionChanged(this, true);
        LinkState2.checkForUpdate(true);
        // Discovery starts only when no listener is stored, so repeated onStart calls do not
        // register a second listener.
        if (Api.nsdListener == null) {
            Api.nsdManager = getSystemService(NsdManager.class);
            Api.nsdListener = new ServiceDiscoveryListener();
            Api.nsdManager.discoverServices("_infinity-core._tcp", NsdManager.PROTOCOL_DNS_SD, Api.nsdListener);
        }
        Api.refreshReach(false);
        DownloadSync.start(this);
    }

    @Override public final void onStop() {
        // Failures to stop discovery are logged, and the listener is cleared either way so the
        // next onStart starts fresh.
        if (Api.nsdListener != null) try { if (Api.nsdManager != null) Api.nsdManager.stopServiceDiscovery(Api.nsdListener); } catch (Throwable t) { Events.logError(t); }
        Api.nsdListener = null;
        LinkState2.onConnectionChanged(this, false);
        super.onStop();
    }

    @Override public final void onNewIntent(Intent intent) { super.onNewIntent(intent); handleUsbIntent(intent); }

    public final void handleUsbIntent(Intent intent) {
        // Only attach actions act, and only while the link service is switched on.
        if (intent != null && UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())
            && LinkState2.isServiceOn(this)) { LinkUtils.startLinkService(this, true); }
    }
}
