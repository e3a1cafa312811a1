/*
 * Shared link state: observable holders built with g0.d_2.J, volatile activity counters, a bounded
 * log buffer and helpers over the private "link" SharedPreferences. onConnectionChanged updates
 * activeCount and lastActivity, which ServiceTask reads when deciding to stop the LinkService,
 * while checkForUpdate rate-limits the update thread through lastKnockTime.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import util.LinkUtils;
import app.link.HostActivity;

import com.tortarix.infinitylink.Tailnet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class LinkState2 {

    public static final g0.h1_2 hostName = g0.d_2.J("", g0.u0_2.i);

    public static final g0.h1_2 tailnetState = g0.d_2.J(null, g0.u0_2.i);

    public static final g0.h1_2 linkInfo = g0.d_2.J(null, g0.u0_2.i);

    public static final g0.h1_2 hostAddress = g0.d_2.J("", g0.u0_2.i);

    public static final g0.h1_2 statusJson = g0.d_2.J(new JSONObject(), g0.u0_2.i);

    /**
     * AdvertiseListener writes the formatted not_advertised text here when NSD registration fails.
     */
    public static final g0.h1_2 statusText = g0.d_2.J(null, g0.u0_2.i);

    public static final g0.h1_2 selectedDevice = g0.d_2.J(null, g0.u0_2.i);

    /** Whether the link is currently enabled. */
    public static final g0.h1_2 linkEnabled = g0.d_2.J(false, g0.u0_2.i);

    /**
     * Net count of up minus down calls to onConnectionChanged; ServiceTask stops the service only
     * when it is exactly 0.
     */
    public static volatile int activeCount;

    public static volatile long lastActivity;

    private static final long KNOCK_INTERVAL_MS = 24L * 60L * 60L * 1000L;

    /**
     * Set one interval below zero so the first unforced check passes: at elapsedRealtime 0, 0 -
     * (-86,400,000) equals the 86,400,000 ms interval, which is not less than it.
     */
    public static volatile long lastKnockTime = -86_400_000L;

    public static final ArrayDeque logBuffer = new ArrayDeque();

    /**
     * Unless forced, runs at most once per 24 hours of elapsed realtime: a last run at 1,000 and
     * now at 50,000,000 give 49,999,000, under the interval, so it returns. The timestamp is
     * stored before the thread starts.
     */
    public static void checkForUpdate(boolean force) {
        long now = SystemClock.elapsedRealtime();
        if (!force && now - lastKnockTime < KNOCK_INTERVAL_MS) return;
        lastKnockTime = now;
        ErrorLog.startThread("link-update", new LinkTask(1), 23);
    }

    public static void log(String format) {
        Intrinsics.checkNotNullParameter(format, "s");
        Log.i("InfinityLink", format);
        String line = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + format;
        ArrayDeque queue = logBuffer;
        // Appending and trimming share the deque's own lock, so concurrent callers keep it at 400
        // lines at most; adding the 401st line drops the oldest.
        synchronized (queue) {
            queue.addLast(line);
            if (queue.size() > 400) {
                queue.removeFirst();
            }
        }
    }

    public static void onConnectionChanged(HostActivity svc, boolean up) {
        activeCount += up ? 1 : -1;
        lastActivity = SystemClock.elapsedRealtime();
        if (up && (isServiceOn(svc) || Tailnet.isActive(svc))) {
            LinkUtils.startLinkService(svc, false);
        }
        // optBoolean gives false when "connected" is absent, so a status without that key also
        // starts the knock thread.
        if (up && isEnabled() && !getStatusJson().optBoolean("connected")) {
            ErrorLog.startThread("link-knock", new LinkTask(0), 23);
        }
    }

    public static JSONObject getStatusJson() {
        return (JSONObject) statusJson.getValue();
    }

    public static AudioDevice getSelectedDevice() {
        return (AudioDevice) selectedDevice.getValue();
    }

    public static boolean isEnabled() {
        return (Boolean) linkEnabled.getValue();
    }

    public static final String deviceKey(AudioDevice device, int n) {
        return "dop:" + device.id + ":" + n;
    }

    public static String getDeviceSetting(int mode, Context context, AudioDevice device) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        SharedPreferences prefs = getPrefs(context);
        String str = prefs.getString(deviceKey(device, mode), null);
        // Keys look like "dop:5:2" for device id 5 and kind 2; without one, the kind-less "dop:5"
        // entry applies to every kind that has no entry of its own.
        return str == null ? prefs.getString("dop:" + device.id, null) : str;
    }

    public static int[] getEnabledKinds(Context context, AudioDevice ad) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        int[] result = AudioDevice.KINDS;
        ArrayList arr = new ArrayList();
        // Reads the first six entries of AudioDevice.KINDS in order; a kind is kept only when its
        // setting is exactly "yes" and the device supports it.
        for (int i = 0; i < 6; i++) {
            int n = result[i];
            if (Intrinsics.areEqual(getDeviceSetting(n, context, ad), "yes") && ad.supports(n)) {
                arr.add(Integer.valueOf(n));
            }
        }
        return CollectionsKt.toIntArray(arr);
    }

    public static String getDeviceId(Context c) {
        Intrinsics.checkNotNullParameter(c, "ctx");
        String str = getPrefs(c).getString("id", null);
        // The id is made once, as "android-" plus the first eight characters of a random UUID,
        // saved with apply and read back from prefs afterwards.
        if (str == null) {
            String s = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
            str = "android-".concat(StringsKt.take(s, 8));
            getPrefs(c).edit().putString("id", str).apply();
        }
        return str;
    }

    public static String getDeviceName(Context c) {
        Intrinsics.checkNotNullParameter(c, "ctx");
        String str = getPrefs(c).getString("name", null);
        return str == null ? Build.MODEL : str;
    }

    public static SharedPreferences getPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        return context.getSharedPreferences("link", Context.MODE_PRIVATE);
    }

    public static void setHostName(String s) {
        hostName.setValue(s);
    }

    public static void setHostAddress(String s) {
        hostAddress.setValue(s);
    }

    public static boolean isServiceOn(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // A missing "on" entry counts as true.
        return getPrefs(context).getBoolean("on", true);
    }
}
