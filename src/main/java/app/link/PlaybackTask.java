/*
 * Runs one of three jobs chosen by kind. Kind 0 flushes a HostActivity's pending fragments and
 * kind 1 is the repeating status poll of a LinkService. Any other value resends a MotionEvent held
 * by an s1.t_2 view. The poll parses the native link status as JSON and pushes it into shared
 * LinkState2 values, the service's volume, media session and notification, and the UsageTracker
 * counters. Every fourth pass it also handles the Tailnet and USB permission state, and it then
 * re-posts itself after 500 ms. Fields on LinkService and on the static trackers carry values from
 * one poll to the next, so each pass builds on the previous one.
 */
package app.link;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.VolumeProvider;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Native;
import com.tortarix.infinitylink.Tailnet;

import g0.f1_2;
import g0.h1_2;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import util.Closeables;

import app.download.AudioDevice;
import app.download.BackgroundAction;
import app.download.Events;
import app.download.LinkState2;
import app.download.Mapper;
import app.download.OutputMode;
import app.download.PeerInfo;
import app.download.PeerMatcher;
import app.download.SortComparator;
import app.download.UsageTracker;
import app.download.UsbDacManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * kind selects the job in run(), and target is cast to the type that job needs, so a mismatched
 * pair fails with ClassCastException.
 */
public final class PlaybackTask implements Runnable {
    public final int kind;
    public final Object target;

    public PlaybackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Ignore the known state-loss errors of a late call
                try {
                    // Only the two exact message texts below are swallowed; any other
                    // IllegalStateException or NullPointerException from the flush is rethrown.
                    HostActivity.flushPendingFragments((HostActivity) obj);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 1:
                // Poll the native link status and mirror it into the service, media session and notification
                Object parsed;
                try {
                    // A JSONException is rethrown unchecked through sneakyThrow, and run() then
                    // ends without reaching the postDelayed at the end of this case.
                    parsed = new JSONTokener(Native.now()).nextValue();
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                // Any top-level value other than an object, such as an array or a bare string, is
                // replaced by an empty object, so every opt lookup below yields its default
                // (false, 0, "" or the given fallback).
                JSONObject status = parsed instanceof JSONObject ? (JSONObject) parsed : null;
                if (status == null) {
                    status = new JSONObject();
                }
                LinkState2.statusJson.setValue(status);
                AudioDevice device = LinkState2.getSelectedDevice();
                if (device != null) {
                    OutputMode outputMode = device.mode;
                    // Local volume is mirrored only for output modes other than BIT_PERFECT and
                    // USB, and only while the status does not report muted.
                    if (outputMode != OutputMode.BIT_PERFECT && outputMode != OutputMode.USB && !status.optBoolean("muted")) {
                        AudioManager audioManager = ((LinkService) obj).audioManager;
                        if (audioManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("am");
                            throw null;
                        }
                        int maxVolume = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                        AudioManager audioManager2 = ((LinkService) obj).audioManager;
                        if (audioManager2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("am");
                            throw null;
                        }
                        // The stream volume becomes a rounded percent. With a maximum of 15 and a
                        // volume of 7, scaledVolume is 700, half is 7 and percent is (700 + 7) /
                        // 15 = 47. Math.max keeps the divisor at least 1.
                        int scaledVolume = audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
                        int half = maxVolume / 2;
                        int percent = (scaledVolume + half) / maxVolume;
                        int lastPercent = ((LinkService) obj).lastVolume;
                        // Forward a local volume change unless it only echoes the remote volume
                        if (lastPercent >= 0 && percent != lastPercent) {
                            int remoteVolume = status.optInt("volume");
                            // The remote percent is mapped to a stream step and back with the same
                            // rounding. For remote 47 and maximum 15 that gives (705 + 50) / 100 =
                            // 7 steps, then (700 + 7) / 15 = 47, which equals percent, so nothing
                            // is sent. A negative lastVolume skips forwarding, and percent is
                            // stored either way.
                            if (((remoteVolume * maxVolume + 50) / 100 * 100 + half) / maxVolume != percent) {
                                Native.localVolume(percent, false);
                            }
                        }
                        ((LinkService) obj).lastVolume = percent;
                    }
                }
                VolumeProvider volumeProvider = ((LinkService) obj).remoteVolume;
                // i is reused for the remote volume. The -1 default and values outside 0..100
                // leave the provider untouched, and an equal value avoids a redundant set.
                if (volumeProvider != null && (i = status.optInt("volume", -1)) >= 0 && i < 101 && i != volumeProvider.getCurrentVolume()) {
                    volumeProvider.setCurrentVolume(i);
                }
                long now = SystemClock.elapsedRealtime();
                // Network type and signal are reported at most once per 2000 ms of elapsed
                // realtime. On API 29 and later the value comes from the service's stateCode,
                // earlier from the Wi-Fi RSSI, or 0 when there is no connection info.
                if (now - ((LinkService) obj).lastPollTime > 2000) {
                    ((LinkService) obj).lastPollTime = SystemClock.elapsedRealtime();
                    if (Build.VERSION.SDK_INT >= 29) {
                        i = ((LinkService) obj).stateCode;
                    } else {
                        WifiInfo connectionInfo = ((LinkService) obj).getApplicationContext().getSystemService(WifiManager.class).getConnectionInfo();
                        i = connectionInfo != null ? connectionInfo.getRssi() : 0;
                    }
                    // Signal strengths outside -100..-1 are reported as 0
                    if (i < -100 || i >= 0) {
                        i = 0;
                    }
                    Native.network(UsageTracker.isOnMobile() ? "cellular" : "wifi", i);
                }
                String artUrl = status.optString("art_url");
                int artGen = status.optInt("art_gen");
                // Art is fetched again only when art_gen differs from errorCount or art_url
                // differs from statusText. Both fields then take the new values, so an unchanged
                // pair costs no Native.art() call.
                if (artGen != ((LinkService) obj).errorCount || !Intrinsics.areEqual(artUrl, ((LinkService) obj).statusText)) {
                    ((LinkService) obj).errorCount = status.optInt("art_gen");
                    ((LinkService) obj).statusText = artUrl;
                    byte[] artBytes = Native.art();
                    Bitmap art = artBytes != null ? Closeables.decodeBitmap(artBytes) : null;
                    // The bitmap, or null when Native.art() returns nothing, goes into
                    // LinkState2.linkInfo. pendingName is cleared so the track key compared below
                    // no longer matches, which forces the session metadata to be rebuilt with the
                    // new art.
                    h1_2 artState = LinkState2.linkInfo;
                    artState.setValue(art);
                    ((LinkService) obj).pendingName = "";
                    // Without art from the link, fetch the cover from its URL in the background
                    if (((Bitmap) artState.getValue()) == null) {
                        Intrinsics.checkNotNull(artUrl);
                        // Only https URLs are fetched; the posted BackgroundAction receives this
                        // task, the service and the URL.
                        if (artUrl.startsWith("https://")) {
                            Events.post("link-cover", new BackgroundAction(this, (LinkService) obj, artUrl), 23);
                        }
                    }
                }
                LinkService linkService = (LinkService) obj;
                String state = status.optString("state");
                long position = status.optLong("pos_ms");
                // lastVolumeTime holds the position and lastRouteTime the elapsed time stored at
                // the last session update, so while playing the expected position grows with
                // elapsed time. Example: stored 10000 ms, 2000 ms later; a reported 12300 differs
                // by 300 and is no seek, while 20000 differs by 8000 and counts as one.
                long nowMs = SystemClock.elapsedRealtime();
                // The reported position is more than 1.5 s away from the extrapolated one
                boolean seeked = Math.abs(position - (linkService.lastVolumeTime + (Intrinsics.areEqual(state, "playing") ? nowMs - linkService.lastRouteTime : 0L))) > 1500;
                Object[] parts = new Object[5];
                parts[0] = status.optBoolean("connected");
                parts[1] = state;
                parts[2] = status.optString("title");
                parts[3] = status.optString("artist");
                parts[4] = status.optLong("duration_ms");
                // The key joins connected, state, title, artist and duration with '|', for example
                // "true|playing|Song|Artist|240000", and the -1 limit means no truncation.
                // pendingName keeps the last key that reached the session.
                String trackKey = CollectionsKt.joinToString(ArraysKt.asList(parts), "|", "", "", -1, "...", null);
                boolean trackChanged = false;
                sessionUpdate:
                if (!trackKey.equals(linkService.pendingName) || seeked) {
                    long duration = status.optLong("duration_ms");
                    // A new track whose position is past its end is held back for up to 3 s
                    if (!trackKey.equals(linkService.pendingName) && Intrinsics.areEqual(state, "playing") && duration > 0 && position > duration + 1500) {
                        // lastStartTime marks the first poll that met this condition. While less
                        // than 3000 ms have passed, the labeled break skips the whole session
                        // update; after that the update goes ahead.
                        if (linkService.lastStartTime == 0L) {
                            linkService.lastStartTime = nowMs;
                        }
                        if (nowMs - linkService.lastStartTime < 3000) {
                            break sessionUpdate;
                        }
                    }
                    // Getting here resets the hold-back timer and stores the position and time
                    // that the seek check uses on the next poll.
                    linkService.lastStartTime = 0L;
                    trackChanged = !trackKey.equals(linkService.pendingName);
                    linkService.pendingName = trackKey;
                    linkService.lastVolumeTime = position;
                    linkService.lastRouteTime = nowMs;
                    // The session counts as active when connected and either playing, or paused
                    // with a non-empty title or kind. Metadata is written only for an active
                    // session.
                    boolean active = status.optBoolean("connected") && (Intrinsics.areEqual(state, "playing") || (Intrinsics.areEqual(state, "paused") && (status.optString("title").length() > 0 || status.optString("kind").length() > 0)));
                    if (active) {
                        MediaSession mediaSession = linkService.session;
                        if (mediaSession == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        MediaMetadata.Builder metadata = new MediaMetadata.Builder().putString("android.media.metadata.TITLE", status.optString("title")).putString("android.media.metadata.ARTIST", status.optString("artist")).putString("android.media.metadata.ALBUM", status.optString("album")).putLong("android.media.metadata.DURATION", status.optLong("duration_ms"));
                        Bitmap bitmap = (Bitmap) LinkState2.linkInfo.getValue();
                        if (bitmap != null) {
                            metadata.putBitmap("android.media.metadata.ALBUM_ART", bitmap);
                        }
                        mediaSession.setMetadata(metadata.build());
                    }
                    // Playback state and the active flag are written on every update that passes
                    // the hold-back, whether or not metadata was written. Playing gives
                    // STATE_PLAYING, an active session otherwise gives STATE_PAUSED, and an
                    // inactive one gives STATE_NONE.
                    MediaSession mediaSession2 = linkService.session;
                    if (mediaSession2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    // Speed 1 while playing lets the session advance the position by itself.
                    int playbackState = Intrinsics.areEqual(state, "playing") ? PlaybackState.STATE_PLAYING : active ? PlaybackState.STATE_PAUSED : PlaybackState.STATE_NONE;
                    long positionMs = status.optLong("pos_ms");
                    float speed = Intrinsics.areEqual(state, "playing") ? 1.0f : 0.0f;
                    PlaybackState.Builder builder = new PlaybackState.Builder();
                    mediaSession2.setPlaybackState(builder.setActions(822L).setState(playbackState, positionMs, speed).build());
                    MediaSession mediaSession3 = linkService.session;
                    if (mediaSession3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    mediaSession3.setActive(active);
                }
                String text;
                // While playing, the notification text is title and sender; otherwise it is a
                // string resource chosen by LinkState2.isEnabled().
                if (Intrinsics.areEqual(status.optString("state"), "playing")) {
                    text = status.optString("title") + " — " + status.optString("sender");
                } else {
                    int textRes = LinkState2.isEnabled() ? R.string.notif_ready : R.string.away_switch;
                    text = ((LinkService) obj).getString(textRes);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }
                // Notification 1 is rebuilt only when its text changes or the track key changed in
                // this poll, so a steady state does not re-notify every 500 ms.
                if (!Intrinsics.areEqual(text, ((LinkService) obj).notifText) || trackChanged) {
                    ((LinkService) obj).notifText = text;
                    ((LinkService) obj).getSystemService(NotificationManager.class).notify(1, ((LinkService) obj).buildNotification(text));
                }
                // Track underruns and the data used per day and month, split by network type
                UsageTracker usageTracker = UsageTracker.INSTANCE;
                LinkService usageService = (LinkService) obj;
                Long zero = 0L;
                // The whole usage block runs under the UsageTracker lock, so its static counters
                // and baselines change together.
                synchronized (usageTracker) {
                    long totalBytes = -1L;
                    long underruns = status.optLong("underruns", -1L);
                    if (underruns >= 0L) {
                        boolean playing = Intrinsics.areEqual(status.optString("state"), "playing");
                        long previousUnderruns = UsageTracker.lastUnderruns;
                        // A count is added only while playing, with a baseline that is not
                        // negative and not above the new value. With 3 stored and 5 reported while
                        // buffered_ms is positive, underrunCount grows by 2. With no buffered time
                        // the baseline is kept, so the difference is counted at a later poll. A
                        // drop, a negative baseline or a non-playing state just resets the
                        // baseline.
                        if (underruns >= previousUnderruns && previousUnderruns >= 0L && playing) {
                            if (status.optInt("buffered_ms") > 0) {
                                f1_2 counter = UsageTracker.underrunCount;
                                long current = counter.h();
                                counter.i(underruns - UsageTracker.lastUnderruns + current);
                                UsageTracker.lastUnderruns = underruns;
                            }
                        } else {
                            UsageTracker.lastUnderruns = underruns;
                        }
                    }
                    SharedPreferences preferences = LinkState2.getPrefs(usageService);
                    // A negative lastUpdateBytes means the totals have not been loaded yet.
                    // wifiQuotaState then gets the daily pair and mobileQuotaState the monthly
                    // pair, and u_last falls back to -1.
                    if (UsageTracker.lastUpdateBytes < 0L) {
                        // Restore the stored totals on first use
                        Long dayWifi = preferences.getLong("u_dw", 0L);
                        Long dayMobile = preferences.getLong("u_dm", 0L);
                        UsageTracker.wifiQuotaState.setValue(new Pair(dayWifi, dayMobile));
                        Long monthWifi = preferences.getLong("u_mw", 0L);
                        Long monthMobile = preferences.getLong("u_mm", 0L);
                        UsageTracker.mobileQuotaState.setValue(new Pair(monthWifi, monthMobile));
                        UsageTracker.lastUpdateBytes = preferences.getLong("u_last", -1L);
                    }
                    int myUid = android.os.Process.myUid();
                    long rxBytes = TrafficStats.getUidRxBytes(myUid);
                    long txBytes = TrafficStats.getUidTxBytes(myUid);
                    // TrafficStats gives a negative value when a count is unavailable; totalBytes
                    // then stays -1 and every date and byte step below is skipped.
                    if (rxBytes >= 0L && txBytes >= 0L) {
                        totalBytes = rxBytes + txBytes;
                    }
                    if (totalBytes >= 0L) {
                        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                        // u_day defaults to today, so with no stored day nothing is reset.
                        // Otherwise a new day zeroes the daily pair, and a new yyyyMM prefix
                        // zeroes the monthly pair.
                        if (!Intrinsics.areEqual(preferences.getString("u_day", today), today)) {
                            UsageTracker.wifiQuotaState.setValue(new Pair(zero, zero));
                        }
                        String storedDay = preferences.getString("u_day", today);
                        String storedMonth = storedDay != null ? StringsKt.take(storedDay, 6) : null;
                        if (!Intrinsics.areEqual(storedMonth, StringsKt.take(today, 6))) {
                            UsageTracker.mobileQuotaState.setValue(new Pair(zero, zero));
                        }
                        long lastTotal = UsageTracker.lastUpdateBytes;
                        long delta;
                        // The delta counts only when the old total is known and not above the new
                        // one. With 1,000,000 stored and 1,250,000 now it is 250,000, while a
                        // lower total, such as after a counter reset, counts as 0. The new total
                        // becomes the baseline either way.
                        if (0L <= lastTotal && lastTotal <= totalBytes) {
                            delta = totalBytes - lastTotal;
                        } else {
                            delta = 0L;
                        }
                        UsageTracker.lastUpdateBytes = totalBytes;
                        if (delta > 0L) {
                            Pair day;
                            // When isOnMobile() is true the bytes go to the second value,
                            // restored from "u_dm" and "u_mm". Otherwise they go to the first,
                            // from "u_dw" and "u_mw".
                            if (UsageTracker.isOnMobile()) {
                                day = new Pair(UsageTracker.getWifiQuota().getFirst(), ((Number) UsageTracker.getWifiQuota().getSecond()).longValue() + delta);
                            } else {
                                day = new Pair(((Number) UsageTracker.getWifiQuota().getFirst()).longValue() + delta, UsageTracker.getWifiQuota().getSecond());
                            }
                            UsageTracker.wifiQuotaState.setValue(day);
                            Pair month;
                            if (UsageTracker.isOnMobile()) {
                                month = new Pair(UsageTracker.getMobileQuota().getFirst(), ((Number) UsageTracker.getMobileQuota().getSecond()).longValue() + delta);
                            } else {
                                month = new Pair(((Number) UsageTracker.getMobileQuota().getFirst()).longValue() + delta, UsageTracker.getMobileQuota().getSecond());
                            }
                            UsageTracker.mobileQuotaState.setValue(month);
                        }
                        // Bit rate over windows of at least 2 s
                        long rateNow = SystemClock.elapsedRealtime();
                        long pendingBytes = UsageTracker.pendingBytes += delta;
                        long windowStart = UsageTracker.rateWindowStart;
                        // The first sample only opens the window, and bytes keep adding up until
                        // it spans at least 2000 ms. For example, 250,000 bytes over 2500 ms give
                        // 250,000 × 8000 / 2500 = 800,000 bits per second, and then the window
                        // restarts.
                        if (windowStart == 0L) {
                            UsageTracker.rateWindowStart = rateNow;
                        } else {
                            long elapsed = rateNow - windowStart;
                            if (elapsed >= 2000L) {
                                UsageTracker.bitrate.i(pendingBytes * 8000 / elapsed);
                                UsageTracker.pendingBytes = 0L;
                                UsageTracker.rateWindowStart = rateNow;
                            }
                        }
                        // Totals are saved when at least 10000 ms have passed since lastSaveTime,
                        // and also whenever the stored u_day differs from today. Its default ""
                        // makes a missing day count as different.
                        if (rateNow - UsageTracker.lastSaveTime >= 10000L || !Intrinsics.areEqual(preferences.getString("u_day", ""), today)) {
                            usageTracker.saveUsage(usageService, today);
                        }
                    }
                }
                if (Intrinsics.areEqual(status.optString("state"), "playing")) {
                    long reportedUnderruns = status.optLong("underruns");
                    int bufferedMs = status.optInt("buffered_ms");
                    long logNow = SystemClock.elapsedRealtime();
                    // lastNotifyTime holds the underrun count from the previous playing poll and
                    // is updated on every playing poll, logged or not, so the (+n) suffix shows
                    // only the growth since then.
                    long lastUnderruns = ((LinkService) obj).lastNotifyTime;
                    // Log new underruns or a low buffer, at most once a second
                    if ((reportedUnderruns != lastUnderruns || bufferedMs < 1000) && logNow - ((LinkService) obj).lastSyncTime >= 1000) {
                        ((LinkService) obj).lastSyncTime = logNow;
                        // lastSyncTime allows at most one line per 1000 ms. The codec shown comes
                        // from wire, or from codec when wire is empty.
                        String added = reportedUnderruns != lastUnderruns ? " (+" + (reportedUnderruns - lastUnderruns) + ")" : "";
                        String codec = status.optString("wire");
                        if (codec.length() == 0) {
                            codec = status.optString("codec");
                        }
                        String senderAddress = status.optString("sender_addr");
                        LinkState2.log("link: " + bufferedMs + " ms buffered, underruns " + reportedUnderruns + added + " — " + codec + " from " + senderAddress);
                    }
                    ((LinkService) obj).lastNotifyTime = reportedUnderruns;
                }
                // A playing state or a positive LinkState2.activeCount refreshes lastActivity.
                // Otherwise, once more than 300000 ms have passed, mainRunnable is posted to
                // mainHandler on every poll until that changes.
                if (!Intrinsics.areEqual(status.optString("state"), "playing") && LinkState2.activeCount <= 0) {
                    // Idle for more than five minutes
                    if (SystemClock.elapsedRealtime() - LinkState2.lastActivity > 300000) {
                        LinkService idleService = (LinkService) obj;
                        idleService.mainHandler.post(idleService.mainRunnable);
                    }
                } else {
                    LinkState2.lastActivity = SystemClock.elapsedRealtime();
                }
                LinkState2.checkForUpdate(false);
                // Every fourth poll, refresh the tailnet state and the USB permission
                if (++((LinkService) obj).pendingCount % 4 == 0) {
                    // With polls 500 ms apart this block runs about every 2 s; pendingCount is
                    // incremented once per poll.
                    LinkService tailnetService = (LinkService) obj;
                    tailnet:
                    if (Tailnet.nativeLoaded) {
                        // A set networkReady flag is consumed here. The state is reset, the
                        // tailnet directory under the no-backup files dir is created and passed to
                        // c4.i_2.g0, and the tailnet preference is stored as false.
                        if (Tailnet.networkReady) {
                            Tailnet.networkReady = false;
                            Tailnet.resetState(tailnetService);
                            File file = new File(tailnetService.getNoBackupFilesDir(), "tailnet");
                            file.mkdirs();
                            c4.i_2.g0(file);
                            SharedPreferences prefs = LinkState2.getPrefs(tailnetService);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("tailnet", false).apply();
                        } else if (!Tailnet.isTailnetEnabled(tailnetService)) {
                            if (Tailnet.getIpAddress().length() > 0) {
                                Tailnet.resetState(tailnetService);
                            }
                        } else {
                            // With an empty IP address the tailnet is started from its directory,
                            // and detailState takes the start result. A non-null result leaves the
                            // labeled block for this poll; null sets ipAddressState to "NoState"
                            // and registers the network callback.
                            if (Tailnet.getIpAddress().length() == 0) {
                                File dir = new File(tailnetService.getNoBackupFilesDir(), "tailnet");
                                dir.mkdirs();
                                String path = dir.getPath();
                                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                                String deviceName = LinkState2.getDeviceName(tailnetService);
                                Intrinsics.checkNotNullExpressionValue(deviceName, "name(...)");
                                String lowerCase = deviceName.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                Pattern pattern = Pattern.compile("[^a-z0-9]+");
                                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                                // Host name from the device name: lower case, runs of other characters as '-', at most 40 characters
                                String hostSuffix = StringsKt.take(StringsKt.trimEnd(pattern.matcher(lowerCase).replaceAll("-"), '-'), 40);
                                // For example, a device named "Living Room TV!" becomes
                                // "living-room-tv-", then "living-room-tv" after trimming, giving
                                // the host name "infinity-link-living-room-tv".
                                String startResult = Tailnet.start(path, "infinity-link-".concat(hostSuffix));
                                h1_2 detail = Tailnet.detailState;
                                detail.setValue(startResult);
                                if (((String) detail.getValue()) != null) {
                                    break tailnet;
                                }
                                Tailnet.ipAddressState.setValue("NoState");
                                Tailnet.updateNetworkCallback(tailnetService, true);
                            }
                            String tailnetStatus = Tailnet.status();
                            // A null status skips the refresh. A body that fails to parse becomes
                            // an Events.failure result, and the instanceof check turns that into
                            // null, so it is skipped as well.
                            if (tailnetStatus != null) {
                                Object parsedStatus;
                                try {
                                    parsedStatus = new JSONObject(tailnetStatus);
                                } catch (Throwable th) {
                                    parsedStatus = Events.failure(th);
                                }
                                JSONObject statusObject = (JSONObject) (parsedStatus instanceof q3.h_2 ? null : parsedStatus);
                                if (statusObject != null) {
                                    h1_2 backendState = Tailnet.ipAddressState;
                                    String backend = statusObject.optString("BackendState");
                                    Intrinsics.checkNotNullParameter(backend, "<set-?>");
                                    backendState.setValue(backend);
                                    // loginUrlState holds AuthURL only when Tailnet.getIpAddress()
                                    // returns "NeedsLogin" and an empty string otherwise.
                                    // errorState takes the first entry of Self.TailscaleIPs, or ""
                                    // when there is none.
                                    Tailnet.loginUrlState.setValue(Intrinsics.areEqual(Tailnet.getIpAddress(), "NeedsLogin") ? statusObject.optString("AuthURL") : "");
                                    JSONObject self = statusObject.optJSONObject("Self");
                                    JSONArray selfIps;
                                    String selfIp = (self == null || (selfIps = self.optJSONArray("TailscaleIPs")) == null) ? null : selfIps.optString(0);
                                    Tailnet.errorState.setValue(selfIp != null ? selfIp : "");
                                    JSONObject peerObject = statusObject.optJSONObject("Peer");
                                    List peers;
                                    Iterator<String> peerKeys;
                                    // The peer list is built from the keys of the Peer object
                                    // through PeerMatcher and SortComparator; a missing Peer
                                    // object gives an empty list.
                                    if (peerObject != null && (peerKeys = peerObject.keys()) != null) {
                                        m4.d_2 matching = m4.g_2.R(m4.g_2.O(peerKeys), new PeerMatcher(3, peerObject));
                                        SortComparator comparator = new SortComparator(2);
                                        peers = m4.g_2.S(new c4.g_2(matching, 2, comparator));
                                    } else {
                                        peers = null;
                                    }
                                    if (peers == null) {
                                        peers = CollectionsKt.emptyList();
                                    }
                                    h1_2 peersState = Tailnet.statusState;
                                    peersState.setValue(peers);
                                    // Online peers that are Cores
                                    ArrayList cores = new ArrayList();
                                    // A peer is kept when active and its name starts with
                                    // infinity-core. The joined text is logged only when it
                                    // differs from lastStartArg, which then stores it.
                                    for (Object peer : (List) peersState.getValue()) {
                                        PeerInfo peerInfo = (PeerInfo) peer;
                                        if (peerInfo.active && peerInfo.name.startsWith("infinity-core")) {
                                            cores.add(peer);
                                        }
                                    }
                                    String coresInUse = CollectionsKt.joinToString(cores, ", ", "", "", -1, "...", new Mapper(6));
                                    if (!coresInUse.equals(Tailnet.lastStartArg)) {
                                        Tailnet.lastStartArg = coresInUse;
                                        LinkState2.log("tailnet: " + (coresInUse.length() == 0 ? "no Core in use" : coresInUse));
                                    }
                                    // Listening on port 4720 is tried only while getIpAddress()
                                    // returns "Running" and isRunning is false. The result is
                                    // stored in isRunning, and a false result puts Tailnet.error()
                                    // into detailState, so the attempt repeats on later passes.
                                    if (Intrinsics.areEqual(Tailnet.getIpAddress(), "Running") && !Tailnet.isRunning && !(Tailnet.isRunning = Tailnet.listen(4720, 4720))) {
                                        Tailnet.detailState.setValue(Tailnet.error());
                                    }
                                }
                            }
                        }
                    }
                    UsbDacManager usbDacManager = UsbDacManager.instance;
                    LinkService usbService = (LinkService) obj;
                    boolean permissionGranted;
                    // Permission for UsbDacManager.pendingDevice is checked under the manager's
                    // lock. A missing device, a null UsbManager or any thrown error counts as not
                    // granted, and a grant clears pendingDevice so the device is handled once.
                    synchronized (usbDacManager) {
                        UsbDevice usbDevice = UsbDacManager.pendingDevice;
                        if (usbDevice == null) {
                            permissionGranted = false;
                        } else {
                            Object result;
                            try {
                                UsbManager usbManager = usbService.getSystemService(UsbManager.class);
                                result = usbManager != null && usbManager.hasPermission(usbDevice);
                            } catch (Throwable th2) {
                                result = Events.failure(th2);
                            }
                            if (result instanceof q3.h_2) {
                                result = Boolean.FALSE;
                            }
                            permissionGranted = (Boolean) result;
                            if (permissionGranted) {
                                UsbDacManager.pendingDevice = null;
                            }
                        }
                    }
                    // scheduleRestart runs after the lock is released. The poll then re-posts
                    // itself on pollHandler after 500 ms, which keeps it repeating; a throw
                    // anywhere above stops the cycle.
                    if (permissionGranted) {
                        ((LinkService) obj).scheduleRestart();
                    }
                }
                ((LinkService) obj).pollHandler.postDelayed(this, 500L);
                return;
            default:
                // Resend the last motion event as a move or hover event
                s1.t_2 view = (s1.t_2) obj;
                // Pending copies of this task are removed from the view first, so at most one
                // stays queued; nothing else happens when the view holds no MotionEvent.
                view.removeCallbacks(this);
                MotionEvent motionEvent = view.p0;
                if (motionEvent != null) {
                    // For tool type 3, actions 10 and 1 are dropped; for other tools only action 1
                    // is dropped. Actions 7 and 9 are passed to G as 7 and every other action as
                    // 2, together with the view's q0_3 and false.
                    boolean mouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (mouse) {
                        if (actionMasked != 10 && actionMasked != 1) {
                            view.G(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, view.q0_3, false);
                            return;
                        }
                        return;
                    }
                    if (actionMasked != 1) {
                        view.G(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, view.q0_3, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
