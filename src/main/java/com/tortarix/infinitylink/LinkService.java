/*
 * Keeps an audio endpoint running as a foreground service. onCreate takes Wi-Fi, wake and
 * multicast locks, creates the media session and notification channels, registers device, USB and
 * network callbacks on the poll thread, and calls startLink when LinkState2 reports the service as
 * on. startLink detects the output route, derives a volume mode and level, starts the native
 * endpoint and registers an mDNS service. restartIfRouteChanged and onStartCommand ask for
 * restarts through scheduleRestart, which keeps at most one restartRunnable queued. onDestroy
 * cancels queued work, stops the poll thread, unregisters everything and releases the locks last.
 */
package com.tortarix.infinitylink;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.VolumeProvider;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import app.link.PlaybackTask;

import app.audio.format.AudioMiscUtils;

import collections.CollectionUtils;

import compat.ForegroundCompat;

import com.tortarix.infinitycore.mobile.R;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.download.AdvertiseListener;
import app.download.AudioDevice;
import app.download.AudioDeviceWatcher;
import app.download.Events;
import app.download.LinkState2;
import app.download.LinkTask;
import app.download.NetworkWatcher;
import app.download.OutputMode;
import app.download.RemoteMediaCallback;
import app.download.RemoteVolumeProvider;
import app.download.ServiceTask;
import app.download.UsageTracker;
import app.download.UsbDacManager;
import shared.UsbReceiver;

import org.json.JSONObject;

/**
 * Foreground service that runs the Infinity Link endpoint and advertises it over mDNS.
 *
 * <p>Changes are picked up by three watchers that run on {@link #pollHandler}:
 * <ul>
 *   <li>{@link RemoteMediaCallback} — remote media session controls.</li>
 *   <li>{@link AudioDeviceWatcher} — audio output route changes.</li>
 *   <li>{@link NetworkWatcher} — default-network changes.</li>
 * </ul>
 */
public final class LinkService extends Service {

    /**
     * Created in onCreate before the first notification is built, because buildNotification reads
     * isActive from it.
     */
    public MediaSession session;
    public final HandlerThread pollThread;
    {
        // Background work for the service runs on this one thread rather than the main looper.
        pollThread = new HandlerThread("link-poll");
        // The thread is started in an instance initializer placed before pollHandler because field
        // initializers run in source order, and getLooper returns null for a thread that was never
        // started.
        pollThread.start();
    }
    public final Handler       pollHandler = new Handler(pollThread.getLooper());
    public final Handler       mainHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask   mainRunnable = new ServiceTask(this, 0);
    public AudioManager        audioManager;
    public NsdManager                    nsdManager;
    public AdvertiseListener registrationListener;
    public PowerManager.WakeLock         wakeLock;
    public WifiManager.WifiLock          wifiLock;
    public WifiManager.MulticastLock     multicastLock;
    public RemoteVolumeProvider          remoteVolume;
    public long lastPollTime;
    public long lastNotifyTime;
    public long lastVolumeTime;
    public long lastRouteTime;
    public int pendingCount;
    public long lastStartTime;
    /**
     * volatile, so a write made on one thread is seen by reads on other threads without locking.
     */
    public volatile int stateCode;
    public int lastVolume = -1;
    // Current notification text; empty means the default "ready" text.
    public String      notifText  = "";

    // The poll's last track key, and the art URL that the shown cover belongs to.
    public String pendingName = "";
    public String statusText = "";
    public long lastSyncTime;
    public int errorCount;

    // Other classes read these two only into unused locals.
    public static int instanceCount;
    public static int serviceState;

    // ── Poll ──────────────────────────────────────────────────────────────────

    public final PlaybackTask startRunnable = new PlaybackTask(1, this);

    /**
     * The only task scheduleRestart queues; onDestroy removes it so no restart runs once teardown
     * begins.
     */
    public final ServiceTask restartRunnable = new ServiceTask(this, 1);

    // ── Service lifecycle ──────────────────────────────────────────────────────

    @Override public final IBinder onBind(Intent i) { return null; }

    @Override public final void onCreate() {
        super.onCreate();
        session = new MediaSession(this, "InfinityLink");
        // Media button and transport callbacks are delivered on the poll thread, not the main
        // thread.
        session.setCallback(new RemoteMediaCallback(), pollHandler);
        audioManager  = getSystemService(AudioManager.class);
        nsdManager    = getSystemService(NsdManager.class);

        NotificationManager nm = getSystemService(NotificationManager.class);
        // "link" (low importance) is used while the session is active and "link_idle" (minimum
        // importance) otherwise; buildNotification picks between them through session.isActive.
        nm.createNotificationChannel(new NotificationChannel("link",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel("link_idle",
                getString(R.string.notif_idle_channel), NotificationManager.IMPORTANCE_MIN));
        String init = getString(R.string.notif_ready);
        // The service is promoted to the foreground right away; API 29 and later go through
        // ForegroundCompat, while older releases call startForeground with id 1.
        if (Build.VERSION.SDK_INT >= 29) ForegroundCompat.startForeground(this, buildNotification(init));
        else startForeground(1, buildNotification(init));

        WifiManager wm = getApplicationContext().getSystemService(WifiManager.class);
        // WIFI_MODE_FULL_LOW_LATENCY exists only from API 29, so older releases fall back to the
        // high-performance mode.
        WifiManager.WifiLock wifi = wm.createWifiLock(
            Build.VERSION.SDK_INT >= 29
                ? WifiManager.WIFI_MODE_FULL_LOW_LATENCY
                : WifiManager.WIFI_MODE_FULL_HIGH_PERF, "InfinityLink");
        wifi.acquire();
        wifiLock = wifi;

        // The partial wake lock keeps the CPU running with the screen off; it has no timeout and
        // is held until onDestroy.
        PowerManager.WakeLock wake = getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "InfinityLink:endpoint");
        wake.acquire();
        wakeLock = wake;

        // mDNS needs multicast; the lock is not reference-counted, so one release frees it.
        WifiManager.MulticastLock mc = wm.createMulticastLock("InfinityLink");
        mc.setReferenceCounted(false);
        mc.acquire();
        multicastLock = mc;

        // The device, USB and network callbacks all run on pollHandler's single thread, so they
        // never run at the same time as each other or as the queued poll and restart tasks.
        audioManager.registerAudioDeviceCallback(deviceCallback, pollHandler);

        // The receiver handles this app's USB permission action and device detachment.
        var usbFilter = new IntentFilter("com.tortarix.infinitylink.USB_PERMISSION");
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // The overload that takes flags exists from API 33; RECEIVER_NOT_EXPORTED restricts
        // delivery to broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(usbReceiver, usbFilter, null, pollHandler, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(usbReceiver, usbFilter, null, pollHandler);

        getSystemService(ConnectivityManager.class)
                .registerDefaultNetworkCallback(networkCallback, pollHandler);

        // The activity time is stamped, and the endpoint starts only if the service is switched
        // on. startRunnable is queued on the poll thread in either case.
        LinkState2.lastActivity = SystemClock.elapsedRealtime();
        if (LinkState2.isServiceOn(this)) startLink();
        pollHandler.post(startRunnable);
    }

    // Fires on default-network changes.
    public final NetworkWatcher networkCallback = new NetworkWatcher(this);

    /** Restarts the endpoint unless the detected output still matches the selected one. */
    public static final void restartIfRouteChanged(LinkService service) {
        // When the service is off, no restart is scheduled, whatever the route.
        if (!LinkState2.isServiceOn(service)) return;
        var info = AudioMiscUtils.detectOutputRoute(service);
        var sel  = LinkState2.getSelectedDevice();
        // A null selection always triggers a restart, as does any difference in mode, device id or
        // supported-rate array. Ids compare null-safely, so two outputs without an AudioDeviceInfo
        // match. Example: same mode and id, but one rate array has an extra entry, so
        // Arrays.equals fails and a restart is queued.
        if (sel == null || info.mode != sel.mode
            || !Objects.equals(info.info != null ? info.info.getId() : null,
                               sel.info != null ? sel.info.getId() : null)
            || !Arrays.equals(info.supportedRates, sel.supportedRates)) {
            service.scheduleRestart();
        }
    }

    public final AudioDeviceWatcher deviceCallback = new AudioDeviceWatcher(this);

    public final UsbReceiver usbReceiver = new UsbReceiver(this);

    /**
     * Starts the native endpoint for the current audio output and advertises it over mDNS. One at a
     * time: onCreate runs it while the device callback's first route check can restart it.
     */
    public final synchronized void startLink() {
        // The detected route is published as the selected device before the native start, so later
        // route checks compare against this route.
        AudioDevice info = AudioMiscUtils.detectOutputRoute(this);
        LinkState2.selectedDevice.setValue(info);

        int hwVolume = -1;
        if (info.mode == OutputMode.USB) {
            // The DAC volume is read only while holding UsbDacManager.instance and only when a
            // connection exists; otherwise hwVolume stays -1, which means there is no hardware
            // volume.
            synchronized (UsbDacManager.instance) {
                if (UsbDacManager.connection != null) hwVolume = Native.usbVolumeNow();
            }
        }

        // The mode is "hardware" whenever a DAC volume was read, "fixed" for BIT_PERFECT or USB
        // outputs without one, and "software" for all other modes.
        String volMode = hwVolume >= 0 ? "hardware"
            : (info.mode == OutputMode.BIT_PERFECT || info.mode == OutputMode.USB) ? "fixed" : "software";

        // max(1, …) rules out division by zero. The level is the stream volume scaled to 0–100 and
        // rounded to nearest: with max 15 and stream 7, (700 + 7) / 15 = 47.
        int maxAndroid = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        int vol = hwVolume >= 0 ? hwVolume
                                : (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 + maxAndroid / 2) / maxAndroid;

        // With a hardware volume, the session switches to remote playback with an absolute 0–100
        // provider starting at that level, so volume changes for the session reach the provider.
        // Otherwise the session plays locally with AudioDevice.attributes.
        remoteVolume = hwVolume >= 0
                ? new RemoteVolumeProvider(
                      VolumeProvider.VOLUME_CONTROL_ABSOLUTE, 100, hwVolume)
                : null;
        if (remoteVolume != null) session.setPlaybackToRemote(remoteVolume);
        else                      session.setPlaybackToLocal(AudioDevice.attributes);

        // The route name is appended only for a concrete output device or USB mode, giving for
        // example "Maker Model · DAC name".
        String displayName = Build.MANUFACTURER + " " + Build.MODEL;
        if (info.info != null || info.mode == OutputMode.USB)
            displayName += " · " + info.name;

        // DSD is offered when enabled in the settings or when the output is exclusive.
        int[] dsdFormats = (LinkState2.getPrefs(this).getBoolean("dsdnative", false) || info.exclusive)
                && info.channelMasks.length > 0 ? info.channelMasks : null;
        // Returns null on success or an error text. The last argument is 0 for BIT_PERFECT and USB
        // outputs, otherwise the stream's maximum volume.
        String error = Native.start(
                new AudioOut(this, info),
                LinkState2.getDeviceId(this),
                LinkState2.getDeviceName(this),
                displayName,
                info.supportedRates,
                info.formatFlags,
                LinkState2.getEnabledKinds(this, info),
                dsdFormats,
                info.exclusive,
                volMode,
                vol,
                info.mode == OutputMode.BIT_PERFECT || info.mode == OutputMode.USB ? 0 : maxAndroid);
        // The result is published as statusText, and linkEnabled becomes true only when it is
        // null.
        LinkState2.statusText.setValue(error);
        var started = LinkState2.statusText.getValue() == null;
        LinkState2.linkEnabled.setValue(started);
        // Usage tracking, the scheduled "link-knock" task and mDNS advertising each run only when
        // LinkState2.isEnabled() holds.
        if (LinkState2.isEnabled()) UsageTracker.start(this);
        if (LinkState2.isEnabled()) Events.schedule("link-knock", new LinkTask(0), 23);
        if (LinkState2.isEnabled()) {
            // mDNS is registered only when Native.advertised() returns false. Any earlier
            // registration is dropped first, so at most one registration listener is held.
            if (!Native.advertised()) {
                unregisterNsd();
                NsdServiceInfo si = new NsdServiceInfo();
                si.setServiceName(LinkState2.getDeviceName(this));
                // Service type and fixed port, followed by TXT attributes carrying the protocol
                // marker, device id, name, display model and vendor.
                si.setServiceType("_infinitylink._tcp");
                si.setPort(4720);
                si.setAttribute("v",      "1");
                si.setAttribute("id",     LinkState2.getDeviceId(this));
                si.setAttribute("name",   LinkState2.getDeviceName(this));
                si.setAttribute("model",  displayName);
                si.setAttribute("vendor", "Android");
                registrationListener = new AdvertiseListener(this);
                nsdManager.registerService(si, NsdManager.PROTOCOL_DNS_SD, registrationListener);
            }
        }
    }

    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground notification is re-posted with the current notifText, or with the ready
        // text when notifText is empty.
        if (Build.VERSION.SDK_INT >= 29) ForegroundCompat.startForeground(this, buildNotification(notifText.isEmpty() ? getString(R.string.notif_ready) : notifText));
        else startForeground(1, buildNotification(notifText.isEmpty() ? getString(R.string.notif_ready) : notifText));
        // A restart is queued when the intent carries restart=true, or when LinkState2.isEnabled()
        // disagrees with isServiceOn, for example when switched on but not yet enabled.
        if ((intent != null && intent.getBooleanExtra("restart", false))
                || LinkState2.isEnabled() != LinkState2.isServiceOn(this)) scheduleRestart();
        // START_NOT_STICKY: after the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    @Override public final void onDestroy() {
        // Queued tasks are cancelled first. The poll thread is then quit, finishing messages
        // already due, and joined for up to 2 s before the session, callbacks and native endpoint
        // are torn down.
        mainHandler.removeCallbacks(mainRunnable);
        pollHandler.removeCallbacks(startRunnable);
        pollHandler.removeCallbacks(restartRunnable);
        pollThread.quitSafely();
        // An interrupt during the join is rethrown unchecked, as is.
        try { pollThread.join(2000); } catch (InterruptedException e) { throw sneakyThrow(e); }
        session.release();
        audioManager.unregisterAudioDeviceCallback(deviceCallback);
        // Unregister failures, such as a receiver that is not registered, are logged so the rest
        // of teardown still runs.
        try { unregisterReceiver(usbReceiver); } catch (Throwable t) { Events.logError(t); }
        try { getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback); } catch (Throwable t) { Events.logError(t); }
        // Usage is saved under an eight-digit year-month-day key, formatted with Locale.US so the
        // digits are ASCII.
        UsageTracker.INSTANCE.saveUsage(this, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        unregisterNsd();
        Native.stop();
        UsbDacManager.instance.release();
        Tailnet.stop(this);
        LinkState2.linkEnabled.setValue(false);
        LinkState2.statusJson.setValue(new JSONObject());
        LinkState2.statusText.setValue(null);
        // The locks are released last, each null-checked, so CPU, Wi-Fi and multicast stay held
        // until the native endpoint and mDNS are stopped.
        if (wifiLock != null) wifiLock.release();
        if (wakeLock != null) wakeLock.release();
        if (multicastLock != null) multicastLock.release();
        super.onDestroy();
    }

    /** Prints the collected log notes for {@code dumpsys}. */
    @Override public final void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
        List<String> snapshot;
        synchronized (LinkState2.logBuffer) {
            // The buffer is copied under its lock, so printing to the dump writer happens without
            // holding it.
            snapshot = CollectionUtils.toList(LinkState2.logBuffer);
        }
        pw.println("Infinity Link 14.0-beta17 \u2014 " + snapshot.size() + " notes");
        List<String> lines;
        synchronized (LinkState2.logBuffer) {
            lines = CollectionUtils.toList(LinkState2.logBuffer);
        }
        for (String line : lines) pw.println(line);
    }

    // ── Notification ──────────────────────────────────────────────────────────

    public final Notification buildNotification(String text) {
        Intent li = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // If the package has no launcher intent, the notification opens MainActivity directly.
        if (li == null) li = new Intent(this, MainActivity.class);
        // PendingIntents must declare mutability from API 31; FLAG_IMMUTABLE satisfies this.
        PendingIntent pi = PendingIntent.getActivity(this, 0, li, PendingIntent.FLAG_IMMUTABLE);
        boolean active = session.isActive();
        // An active session gets the media channel and a MediaStyle tied to its token; otherwise
        // the idle channel is used with no style.
        Notification.Builder b = new Notification.Builder(this, active ? "link" : "link_idle");
        if (active)
            b.setStyle(new Notification.MediaStyle().setMediaSession(session.getSessionToken()));
        return b
                .setSmallIcon(R.drawable.ic_infinity)
                .setContentTitle(getString(R.string.notif_title, LinkState2.getDeviceName(this)))
                .setContentText(text)
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
    }

    // ── Internals ─────────────────────────────────────────────────────────────

    public final void unregisterNsd() {
        // The listener is cleared even when unregisterService throws, so the next startLink does
        // not try to unregister it again.
        if (registrationListener != null) try { nsdManager.unregisterService(registrationListener); } catch (Throwable t) { Events.logError(t); }
        registrationListener = null;
    }

    /** Coalesces restart requests into a single pending restart on the poll thread. */
    public final void scheduleRestart() {
        // Removing before posting coalesces requests: three calls made before the poll thread gets
        // to the queue produce one restart run.
        pollHandler.removeCallbacks(restartRunnable);
        pollHandler.post(restartRunnable);
    }

    /** Rethrows a checked exception unchanged, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception passes the
        // compiler and is thrown as the same object. The RuntimeException return type lets callers
        // write "throw sneakyThrow(e)" to end control flow.
        throw (T) thrown;
    }
}
