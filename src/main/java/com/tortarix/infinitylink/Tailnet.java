package com.tortarix.infinitylink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.download.Events;
import app.download.LinkState2;
import app.download.NetworkChangeCallback;
import app.download.PeerInfo;

import java.util.Collections;
import java.util.List;

/**
 * Bridge to the tailnet engine ({@code libtailnet.so}) that carries away mode.
 *
 * <p>The names of two states do not say what they hold: {@link #ipAddressState} (read through
 * {@link #getIpAddress()}) holds the engine's backend state ("NoState", "NeedsLogin", "Running", or
 * "" while the engine is not started), and {@link #errorState} holds this device's own tailnet
 * address. All members are static.
 */
public final class Tailnet {

    /** Whether the engine library loaded; without it away mode is not offered. */
    public static final boolean nativeLoaded;

    static {
        boolean loaded;
        try {
            System.loadLibrary("tailnet");
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
        nativeLoaded = loaded;
    }

    /** Set by sign-out; the next poll resets the engine and wipes its state folder. */
    public static volatile boolean networkReady;

    /** Whether listen() succeeded since the last reset. */
    public static volatile boolean isRunning;

    /** The Cores in use that were last logged. */
    public static String lastStartArg = "";

    /** The network's address list that was last seen. */
    public static String lastStatus = "";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The error of the last start or listen, or null. */
    public static final g0.h1_2 detailState = g0.d_2.J(null, g0.u0_2.i);

    public static final g0.h1_2 ipAddressState = g0.d_2.J("", g0.u0_2.i);

    public static final g0.h1_2 loginUrlState = g0.d_2.J("", g0.u0_2.i);

    public static final g0.h1_2 errorState = g0.d_2.J("", g0.u0_2.i);

    /** The peers of the last status. */
    public static final PeerListState statusState = new PeerListState();

    private static NetworkChangeCallback networkCallback;

    /** Starts the engine with its state folder and host name; returns an error, or null. */
    public static native String start(String dir, String hostname);

    /** The engine's status as JSON: BackendState, AuthURL, Self.TailscaleIPs, Peer. */
    public static native String status();

    public static native boolean listen(int localPort, int remotePort);

    public static native String error();

    public static native void networkChanged();

    /** Returns the local port that forwards to "ip:port" on the tailnet, or 0. */
    public static native int dial(String address);

    public static String getIpAddress() {
        return (String) ipAddressState.getValue();
    }

    public static boolean isTailnetEnabled(Context context) {
        return LinkState2.getPrefs(context).getBoolean("tailnet", false);
    }

    public static boolean isActive(Context context) {
        return isTailnetEnabled(context);
    }

    /** Forgets the engine's state on the Java side, so the next poll starts it again if enabled. */
    public static void resetState(Context context) {
        isRunning = false;
        lastStartArg = "";
        detailState.setValue(null);
        ipAddressState.setValue("");
        loginUrlState.setValue("");
        errorState.setValue("");
        statusState.setValue(Collections.emptyList());
        updateNetworkCallback(context, false);
    }

    public static void stop(Context context) {
        resetState(context);
    }

    /** Registers (on) or unregisters (off) the default-network callback that tells the engine. */
    public static synchronized void updateNetworkCallback(Context context, boolean on) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (on && networkCallback == null) {
            networkCallback = new NetworkChangeCallback();
            cm.registerDefaultNetworkCallback(networkCallback, mainHandler);
        } else if (!on && networkCallback != null) {
            try { cm.unregisterNetworkCallback(networkCallback); } catch (Throwable t) { Events.logError(t); }
            networkCallback = null;
        }
    }

    /** A state whose value reads as the list of peers. */
    public static final class PeerListState extends g0.h1_2 {
        PeerListState() {
            super(Collections.emptyList());
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<PeerInfo> getValue() {
            return (List<PeerInfo>) super.getValue();
        }
    }

    private Tailnet() {}
}
