/*
 * Holds process-wide data-usage and stream state as static fields and observable state holders: a
 * mobile flag, a mode, the bit rate, an underrun count, and one (first, second) pair each for
 * Wi-Fi and mobile. start picks the saved quota mode for the current network and launches a
 * LimitRunnable on a new thread with it and the zip setting. It then queues DownloadTask kind 3.
 * saveUsage writes the day, lastUpdateBytes and both pairs to preferences.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UsageTracker {
    public static long pendingBytes;
    public static long rateWindowStart;
    public static long lastSaveTime;
    public static final UsageTracker INSTANCE = new UsageTracker();
    public static final g0.h1_2 onMobileFlow;
    public static final g0.e1_2 modeFlow;
    public static final g0.f1_2 bitrate;
    public static final g0.f1_2 underrunCount;
    public static final g0.h1_2 wifiQuotaState;
    public static final g0.h1_2 mobileQuotaState;
    public static long lastUpdateBytes;
    public static long lastUnderruns;

    static {
        Boolean bool = Boolean.FALSE;
        g0.u0_2 policy = g0.u0_2.i;
        onMobileFlow = g0.d_2.J(bool, policy);
        modeFlow = g0.d_2.H(0);
        // The bit rate starts at -1 (none measured yet), the underrun count at 0.
        bitrate = g0.d_2.I(-1L);
        Long zero = 0L;
        underrunCount = g0.d_2.I(0L);
        wifiQuotaState = g0.d_2.J(new Pair(zero, zero), policy);
        mobileQuotaState = g0.d_2.J(new Pair(zero, zero), policy);
        lastUpdateBytes = -1L;
        lastUnderruns = -1L;
    }

    public static void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // isOnMobile chooses between the mobile and Wi-Fi saved mode.
        BitrateMode loadSavedQuota = loadSavedQuota(context, isOnMobile());
        // zip defaults to true when it was never saved.
        boolean z2 = LinkState2.getPrefs(context).getBoolean("zip", true);
        new Thread(new LimitRunnable(loadSavedQuota, z2)).start();
        DownloadSync downloadSync = DownloadSync.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Events.submit("downloads-local", new DownloadTask(applicationContext, 3), 23);
    }

    /**
     * Uses decimal units: 1500000000 gives "1.50 GB" and 12345678 gives "12 MB". Anything under a
     * million, zero included, is shown in KB, so 999 gives "1 KB".
     */
    public static String formatBytes(long bytes) {
        if (bytes >= 1000000000L) {
            return String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1E09)}, 1));
        }
        if (bytes >= 1000000L) {
            return String.format(Locale.US, "%.0f MB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1E06)}, 1));
        }
        return String.format(Locale.US, "%.0f KB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1000.0)}, 1));
    }

    public static boolean isOnMobile() {
        // Unboxes the current flag, which starts as false.
        return (Boolean) onMobileFlow.getValue();
    }

    public static Pair getMobileQuota() {
        return (Pair) mobileQuotaState.getValue();
    }

    public static Pair getWifiQuota() {
        return (Pair) wifiQuotaState.getValue();
    }

    public static BitrateMode loadSavedQuota(Context context, boolean z2) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        SharedPreferences preferences = LinkState2.getPrefs(context);
        Object found = null;
        // A missing key leaves string null; no mode's key equals null, so the default below
        // applies.
        String string = preferences.getString(z2 ? "q_mobile" : "q_wifi", null);
        y3.a_2 entries = BitrateMode.entries;
        entries.getClass();
        f4.a_2 it = new f4.a_2(1, entries);
        while (it.hasNext()) {
            Object next = it.next();
            if (((BitrateMode) next).key.equals(string)) {
                found = next;
                break;
            }
        }
        BitrateMode bitrateMode = (BitrateMode) found;
        if (bitrateMode == null) {
            // Unknown or missing keys fall back to R48 on mobile and MAX on Wi-Fi.
            return z2 ? BitrateMode.R48 : BitrateMode.MAX;
        }
        return bitrateMode;
    }

    /**
     * Records the elapsed-realtime clock as lastSaveTime, then writes u_dw and u_dm from the Wi-Fi
     * pair's first and second values and u_mw and u_mm from the mobile pair's; apply() updates the
     * preferences in memory at once and writes them to disk later.
     */
    public final synchronized void saveUsage(Context context, String day) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(day, "d");
        lastSaveTime = SystemClock.elapsedRealtime();
        LinkState2.getPrefs(context).edit().putString("u_day", day).putLong("u_last", lastUpdateBytes).putLong("u_dw", ((Number) getWifiQuota().getFirst()).longValue()).putLong("u_dm", ((Number) getWifiQuota().getSecond()).longValue()).putLong("u_mw", ((Number) getMobileQuota().getFirst()).longValue()).putLong("u_mm", ((Number) getMobileQuota().getSecond()).longValue()).apply();
    }
}
