/*
 * Drives the endpoint service under Robolectric through each way it is started, run and stopped:
 * showing and hiding MainActivity, a USB DAC attach intent, explicit start commands, the poll
 * thread, media session callbacks, audio and network changes, and destroy. Tests start the service
 * with start(), which keeps its controller in services so that stopServices destroys it
 * afterwards, and move time with step() and idle(), which run the main looper and the service's
 * poll looper. Results are read back from the engine's JSON snapshot through Native.now(), from
 * the shared statics in LinkState2 and UsageTracker, from preferences and from Robolectric's
 * shadows. freshProcess resets those statics before each test. The update check test swaps the
 * JVM's default proxy selector and HTTPS socket factory for UpdateServer's and puts them back on
 * close.
 */
package com.tortarix.infinitylink;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import app.download.Api;
import app.download.DownloadSync;
import app.download.LinkState2;
import app.download.UsageTracker;
import core.CoreStandIn;
import testutil.Cores;
import testutil.Sender;
import testutil.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The endpoint service (jobs J2-J8, J12) run from where Android and the user start it. */
@RunWith(RobolectricTestRunner.class)
public class LinkServiceTest {
    /**
     * Preference key under which the volume chosen for the test DAC is kept; 4660 and 22136 are
     * 0x1234 and 0x5678, the vendor and product ids that dac() builds, written in decimal.
     */
    static final String DAC_VOLUME = "usbvol:4660:22136";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every service that start() created; stopServices destroys each one, so a test
     * that destroys its own service removes it from this list first.
     */
    final List<ServiceController<LinkService>> services = new ArrayList<>();

    /**
     * Runs before each test, so no test sees the log, active count, discovery listener, banner
     * state or mobile flag left over from an earlier one.
     */
    @Before
    public void freshProcess() {
        // Each test gets a fresh app, but the app's statics live on in the test JVM: start them as a new process does.
        synchronized (LinkState2.logBuffer) {
            LinkState2.logBuffer.clear();
        }
        LinkState2.activeCount = 0;
        Api.nsdListener = null;
        LinkState2.tailnetState.setValue(null);
        UsageTracker.onMobileFlow.setValue(false);
    }

    @After
    public void stopServices() {
        // Destroying tears down the engine, the locks and the callbacks, so a running service
        // cannot leak into the next test.
        for (ServiceController<LinkService> service : services) service.destroy();
    }

    // ---- J2, J3: the app shown and hidden, a DAC plugged in ----

    @Test
    public void showingTheAppStartsServiceDiscoveryRouteAndSync() throws Exception {
        CoreStandIn core = Cores.core();
        Cores.pair(app);
        DownloadSync.changeSettings(app, true, null, null, null, 0x1c);
        // The route must be known before the hello count is taken, so the later count can only
        // grow from a hello sent after the app is shown.
        Ui.await("route", () -> Api.activeRoute != null);
        int hellos = core.seen("/lan/hello").size();
        // The system drops scheduled jobs when the app is stopped; showing the app schedules the sync again.
        app.getSystemService(JobScheduler.class).cancelAll();
        try {
            // setup() runs create, start and resume, which is where the app starts the service and
            // the sync job is scheduled again.
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(LinkService.class.getName(), start.getComponent().getClassName());
            // A plain launch must not ask for a restart; only the DAC attach path sets the extra
            // to true.
            assertFalse(start.getBooleanExtra("restart", true));
            NsdManager nsd = app.getSystemService(NsdManager.class);
            NsdManager.DiscoveryListener discovery = shadowOf(nsd).getDiscoveryListeners("_infinity-core._tcp").get(0);
            // The test expects the sync job under id 4720, the same number the service advertises
            // as its port.
            assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(4720));
            Ui.await("new hello", () -> core.seen("/lan/hello").size() > hellos);
            screen.stop();
            // Stopping the screen must unregister the discovery listener; the shadow then no
            // longer knows a service type for it.
            assertNull(shadowOf(nsd).getDiscoveryListenerServiceType(discovery));
            assertEquals(0, LinkState2.activeCount);
        } finally {
            // Sync is switched off again even on failure, so later tests start without it.
            DownloadSync.changeSettings(app, false, null, null, null, 0x1c);
        }
    }

    @Test
    public void pluggingADacRestartsTheEndpointOnIt() throws Exception {
        LinkService service = start();
        assertFalse(engine().getString("model").contains("Tiny DAC"));
        // The user let the app open for this DAC, which grants it the device.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dac("/dev/bus/usb/001/031"), true);
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        Robolectric.buildActivity(MainActivity.class, attached).setup();
        Intent restart = shadowOf(app).getNextStartedService();
        assertTrue(restart.getBooleanExtra("restart", false));
        // The restart intent is handed to the running service as its second start command, as the
        // system would deliver it.
        services.get(0).withIntent(restart).startCommand(0, 2);
        idle(service);
        // The model gains " · " and the DAC's product string once the endpoint runs on the DAC.
        assertEquals("robolectric robolectric · Tiny DAC", engine().getString("model"));
        // With the DAC open the engine reports a descriptor of 0; after teardown it reports -1.
        assertEquals(0, engine().getInt("usb_fd"));
    }

    @Test
    public void attachOnTopOnlyForwardsAndNothingStartsWhileTheLinkIsOff() {
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        ActivityController<MainActivity> onTop = Robolectric.buildActivity(MainActivity.class, attached);
        // Not being the task root means another MainActivity is already on top, so this one must
        // forward the attach and finish.
        shadowOf(onTop.get()).setIsTaskRoot(false);
        onTop.create();
        assertTrue(onTop.get().isFinishing());
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("restart", false));
        // Exactly one start was queued: the forwarded restart, and nothing from the finishing
        // activity.
        assertNull(shadowOf(app).getNextStartedService());

        // commit() writes synchronously, so the activities built next read the new value.
        LinkState2.getPrefs(app).edit().putBoolean("on", false).commit();
        Robolectric.buildActivity(MainActivity.class, attached).setup().stop();
        assertNull(shadowOf(app).getNextStartedService());
        // Away mode alone keeps the service wanted.
        LinkState2.getPrefs(app).edit().putBoolean("tailnet", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup().stop();
        assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("restart", true));
    }

    // ---- J4: the endpoint service ----

    @Test
    public void startingTheServiceStartsTheEngineAndAdvertisesIt() throws Exception {
        LinkState2.getPrefs(app).edit().putString("name", "Kitchen").commit();
        LinkService service = start();
        // The service must run in the foreground, so its notification is read from the shadow's
        // last foreground call.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Kitchen is ready to play", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Waiting for music from a core", shown.extras.getString(Notification.EXTRA_TEXT));
        JSONObject engine = engine();
        assertTrue(engine.getBoolean("started"));
        assertEquals("Kitchen", engine.getString("device_name"));
        assertEquals("robolectric robolectric", engine.getString("model"));
        // The full rate list is expected here because no DAC or external output limits it.
        assertEquals("[44100,48000,88200,96000,176400,192000]", engine.getJSONArray("rates").toString());
        // Without a DAC the engine scales volume itself; with a DAC, as in the media button test,
        // it reports "hardware".
        assertEquals("software", engine.getString("volume_mode"));
        // 15 is the highest music stream volume the engine is told about; the poll test scales the
        // phone's level against it.
        assertEquals(15, engine.getInt("android_max"));
        assertNull(LinkState2.statusText.getValue());
        assertTrue(LinkState2.isEnabled());
        NsdServiceInfo advertised = shadowOf(app.getSystemService(NsdManager.class))
                .getRegisteredServiceInfo(service.registrationListener);
        assertEquals("_infinitylink._tcp", advertised.getServiceType());
        assertEquals(4720, advertised.getPort());
        assertEquals("Kitchen", advertised.getServiceName());
        // The TXT record's "id" carries the engine's device id, which is itself the id kept in
        // preferences, so a core can match the advert to the engine.
        assertEquals(engine.getString("device_id"), txt(advertised, "id"));
        assertEquals(LinkState2.getPrefs(app).getString("id", null), engine.getString("device_id"));
    }

    @Test
    public void switchingTheLinkOffStopsTheEngineAndAFailedAnnouncementIsShown() throws Exception {
        LinkService service = start();
        NsdManager.RegistrationListener listener = service.registrationListener;
        // FAILURE_ALREADY_ACTIVE has the value 3, which is why the status text reads "error 3".
        listener.onRegistrationFailed(new NsdServiceInfo(), NsdManager.FAILURE_ALREADY_ACTIVE);
        assertEquals("Not announced on the network (error 3)", LinkState2.statusText.getValue());

        LinkState2.getPrefs(app).edit().putBoolean("on", false).commit();
        // A new start command with the link off must stop the engine and withdraw the advert,
        // rather than start anything.
        services.get(0).startCommand(0, 2);
        idle(service);
        assertFalse(engine().getBoolean("started"));
        assertFalse(LinkState2.isEnabled());
        assertNull(shadowOf(app.getSystemService(NsdManager.class)).getRegisteredServiceInfo(listener));
    }

    // ---- J5: the status poll ----

    @Test
    public void thePollMirrorsTheEngineIntoSessionNotificationVolumeAndUsage() throws Exception {
        // Usage counters preloaded as an earlier run would have saved them; the poll is expected
        // to load them into UsageTracker.
        LinkState2.getPrefs(app).edit().putLong("u_dw", 5_000_000L).putLong("u_mm", 7_000L).commit();
        LinkService service = start();
        assertEquals("idle", LinkState2.getStatusJson().getString("state"));
        assertEquals(engine().getString("device_id"), LinkState2.getStatusJson().getJSONObject("engine").getString("device_id"));
        // The session keeps its playback state in a private field, read here through reflection.
        PlaybackState state = (PlaybackState) field(service.session, "mPlaybackState");
        assertEquals(PlaybackState.STATE_NONE, state.getState());
        assertFalse(service.session.isActive());
        // Notification id 1 is the service's own notification, which the poll updates in place.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Waiting for music from a core", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(5_000_000L, UsageTracker.getWifiQuota().getFirst());
        assertEquals(7_000L, UsageTracker.getMobileQuota().getSecond());
        // The user turns the phone's volume to 7 of 15: the engine hears 47 %.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Half a second of clock lets the poll run once and pass the new level on.
        step(service, 500);
        // 7 of 15 is 46.67 %, which the engine receives rounded to 47.
        assertEquals(47, new JSONObject(Native.now()).getInt("volume"));
        // A core plays: the lock screen and the notification show the track and its cover, and the log notes the stream.
        List<MediaMetadata> shown = recordMetadata(service.session);
        Sender.play("Living room", "Blue in Green", "Miles Davis");
        Sender.cover(png(), "");
        try {
            step(service, 500);
            MediaMetadata metadata = shown.get(shown.size() - 1);
            assertEquals("Blue in Green", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
            assertNotNull(metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART));
            assertEquals(PlaybackState.STATE_PLAYING, ((PlaybackState) field(service.session, "mPlaybackState")).getState());
            assertTrue(service.session.isActive());
            posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
            // The notification text joins the track title and the sending core's name with an em
            // dash.
            assertEquals("Blue in Green — Living room", posted.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("link", posted.getChannelId());
            assertEquals(1, AudioOutputTest.logged("link: 0 ms buffered, underruns 0 — "));
        } finally {
            // The sender leaves even when an assertion fails, so no stream runs on into later
            // tests.
            Sender.leave();
        }
    }

    @Test
    public void anIdleServiceStopsAfterFiveMinutesUnlessTheAppIsShownOrPlays() {
        LinkService service = start();
        // 290 s idle stays under the five minute limit, so the service keeps running.
        step(service, 290_000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // 310 s in all, but the screen was shown in between, so the service must not stop.
        step(service, 20_000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        screen.stop();
        Sender.play("Living room", "So What", "Miles Davis");
        try {
            // Playing for 310 s counts as busy the whole time.
            step(service, 310_000);
        } finally {
            Sender.leave();
        }
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The idle time counts from when the sender left: 299 s is still under 300 s.
        step(service, 299_000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Two more seconds make 301 s, past the limit, so the service stops itself.
        step(service, 2_000);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // ---- J6: media buttons and volume keys ----

    @Test
    public void mediaButtonsAndVolumeKeysReachTheEngineAndTheDac() throws Exception {
        // The DAC is granted before the service starts, so the engine opens it at once and works
        // in hardware volume mode.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dac("/dev/bus/usb/001/061"), true);
        LinkService service = start();
        assertEquals("hardware", engine().getString("volume_mode"));
        // What the system's media session service calls for a pause button and a seek on the lock screen.
        Object fromSystem = field(service.session, "mCbStub");
        // Called as package "android" with pid 0 and uid 1000, the system uid.
        fromSystem.getClass().getMethod("onPause", String.class, int.class, int.class).invoke(fromSystem, "android", 0, 1000);
        idle(service);
        assertEquals("pause", engine().getString("remote"));
        fromSystem.getClass().getMethod("onSeekTo", String.class, int.class, int.class, long.class)
                .invoke(fromSystem, "android", 0, 1000, 61_000L);
        idle(service);
        assertEquals("seek", engine().getString("remote"));
        assertEquals(61_000L, engine().getLong("remote_pos"));
        // Volume up: the DAC goes from the 30 % it was limited to, to 32 %, and the level is kept for it.
        fromSystem.getClass().getMethod("onAdjustVolume", String.class, int.class, int.class, int.class)
                .invoke(fromSystem, "android", 0, 1000, AudioManager.ADJUST_RAISE);
        idle(service);
        assertEquals(32, engine().getInt("usb_volume"));
        assertEquals(32, new JSONObject(Native.now()).getInt("volume"));
        assertEquals(32, LinkState2.getPrefs(app).getInt(DAC_VOLUME, -1));
    }

    // ---- J7: output and network watchers ----

    @Test
    public void aNewOutputRestartsTheEndpointAndAMeteredNetworkAppliesItsQuality() throws Exception {
        LinkState2.getPrefs(app).edit().putString("q_mobile", "cd").commit();
        LinkService service = start();
        // On Wi-Fi no rate limit applies and limit_max is set; the mobile setting must not act
        // yet.
        Ui.await("Wi-Fi quality", () -> engine().getInt("limit_rate") == 0 && engine().getBoolean("limit_max"));
        // Each restart of the endpoint makes a new registration listener, so its identity shows
        // whether a restart happened.
        Object advertised = service.registrationListener;
        AudioManager audio = app.getSystemService(AudioManager.class);
        // An input device is a change too, but the output stays the same, so no restart may
        // follow.
        shadowOf(audio).addInputDevice(device(AudioDeviceInfo.TYPE_BUILTIN_MIC, "mic"), true);
        idle(service);
        assertSame("no restart while the output stays the same", advertised, service.registrationListener);
        shadowOf(audio).addOutputDevice(device(AudioDeviceInfo.TYPE_USB_HEADSET, "USB-Audio - Little Amp"), true);
        idle(service);
        assertNotEquals(advertised, service.registrationListener);
        // The model takes the output's name with its "USB-Audio - " part dropped.
        assertEquals("robolectric robolectric · Little Amp", engine().getString("model"));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback watcher = service.networkCallback;
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(watcher));
        Network network = connectivity.getActiveNetwork();
        // Only the watcher is called, with capabilities that say cellular, as the system would on
        // a switch to mobile data.
        watcher.onCapabilitiesChanged(network, new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build());
        // The "cd" mobile quality is expected to limit the engine to 44100 Hz and 16 bits and to
        // clear limit_max.
        Ui.await("mobile quality", () -> engine().getInt("limit_rate") == 44100);
        assertEquals(16, engine().getInt("limit_bits"));
        assertFalse(engine().getBoolean("limit_max"));
    }

    // ---- J8: teardown ----

    @Test
    public void destroyingTheServiceSavesUsageAndReleasesEverything() throws Exception {
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dac("/dev/bus/usb/001/081"), true);
        LinkService service = start();
        NsdManager.RegistrationListener advertised = service.registrationListener;
        assertEquals(0, engine().getInt("usb_fd"));
        // Removing the controller before destroying it keeps stopServices from destroying it a
        // second time.
        services.remove(0).destroy();
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()),
                LinkState2.getPrefs(app).getString("u_day", null));
        assertNull(shadowOf(app.getSystemService(NsdManager.class)).getRegisteredServiceInfo(advertised));
        assertFalse(engine().getBoolean("started"));
        assertEquals(-1, engine().getInt("usb_fd"));
        assertFalse(LinkState2.isEnabled());
        assertFalse(service.wakeLock.isHeld());
        assertFalse(service.wifiLock.isHeld());
        assertFalse(service.multicastLock.isHeld());
        assertFalse(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .contains(service.networkCallback));
    }

    // ---- J12: the update check ----

    @Test
    public void aNewerVersionFromThePollIsShownAsABannerThatOpensItsUrl() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            // The server's first answer must not count as newer than the app, so no banner may
            // appear.
            server.answer = "{\"versionCode\":140017,\"version\":\"14.0-beta17\",\"url\":\"https://downloads.example/a.apk\"}";
            LinkService service = start();
            // A day of clock makes the daily check fall due.
            step(service, 86_400_000L);
            Ui.await("update request", () -> !server.requests.isEmpty());
            // The answer comes back on another thread; half a second gives it time to reach the
            // banner state.
            Thread.sleep(500);
            assertNull("not newer: no banner", LinkState2.tailnetState.getValue());
            int asked = server.requests.size();
            // One hour more is still within the same day, so no second request may be made.
            step(service, 3_600_000L);
            Thread.sleep(500);
            assertEquals("once a day", asked, server.requests.size());
            server.answer = "{\"versionCode\":140100,\"version\":\"14.1\",\"url\":\"https://downloads.example/b.apk\"}";
            // Another day passes and the check runs again, now answered with a higher versionCode.
            step(service, 86_400_000L);
            Ui.await("update banner state", () -> LinkState2.tailnetState.getValue() != null);
            assertEquals(asked + 1, server.requests.size());
            // The new request is at index asked, the first one made after the count was taken.
            assertEquals("/link/android/update.json", server.requests.get(asked));

            MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(Ui.shows(screen, "Version 14.1 is out"));
            Ui.click(screen, "Tap to get it");
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://downloads.example/b.apk", view.getDataString());
        } finally {
            // The banner lives in tailnetState, which is cleared here so later tests start without
            // it.
            LinkState2.tailnetState.setValue(null);
        }
    }

    /**
     * The update server: HTTPS for downloads.example on this machine, with a key of its own. The test JVM reaches it
     * as a phone behind a network proxy would (the default ProxySelector), and trusts its key (the default TLS
     * socket factory); the app is unchanged.
     */
    static final class UpdateServer implements AutoCloseable {
        /**
         * Written by the server thread and read by the test thread, hence a concurrent list.
         */
        final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * Volatile so that an answer the test thread sets is seen by the server thread at its next
         * client.
         */
        volatile String answer;
        /**
         * Port 0 takes any free port, bound to loopback only; the update host's traffic is
         * tunnelled through this socket.
         */
        final java.net.ServerSocket proxy = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        /**
         * The defaults are saved here so close() can restore them for the tests that follow.
         */
        final java.net.ProxySelector oldProxy = java.net.ProxySelector.getDefault();
        final javax.net.ssl.SSLSocketFactory oldTls = javax.net.ssl.HttpsURLConnection.getDefaultSSLSocketFactory();
        final javax.net.ssl.SSLContext serverTls;

        UpdateServer() throws Exception {
            java.nio.file.Path store = java.nio.file.Files.createTempDirectory("update").resolve("key.p12");
            // keytool from the running JDK makes a self-signed RSA key whose name and SAN match
            // the update host, so HTTPS hostname checks pass.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "update", "-keyalg", "RSA", "-dname", "CN=downloads.example", "-ext", "SAN=dns:downloads.example",
                    "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
            assertEquals(0, keytool.waitFor());
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = java.nio.file.Files.newInputStream(store)) { keys.load(in, "secret".toCharArray()); }
            javax.net.ssl.KeyManagerFactory km = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            km.init(keys, "secret".toCharArray());
            serverTls = javax.net.ssl.SSLContext.getInstance("TLS");
            // The server side presents the generated key; it asks for no client certificate.
            serverTls.init(km.getKeyManagers(), null, null);
            javax.net.ssl.TrustManagerFactory tm = javax.net.ssl.TrustManagerFactory.getInstance("PKIX");
            // The same store serves as trust anchors, so the client accepts the self-signed
            // certificate.
            tm.init(keys);
            javax.net.ssl.SSLContext clientTls = javax.net.ssl.SSLContext.getInstance("TLS");
            clientTls.init(null, tm.getTrustManagers(), null);
            // Only the default factory of HttpsURLConnection changes; connections that set their
            // own factory are not affected.
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());
            java.net.Proxy via = new java.net.Proxy(java.net.Proxy.Type.HTTP, proxy.getLocalSocketAddress());
            java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
                @Override public List<java.net.Proxy> select(java.net.URI uri) {
                    // Only the update host goes through the local proxy; every other host connects
                    // directly.
                    return List.of("downloads.example".equals(uri.getHost()) ? via : java.net.Proxy.NO_PROXY);
                }
                @Override public void connectFailed(java.net.URI uri, java.net.SocketAddress at, java.io.IOException e) {}
            });
            // A daemon thread, so it cannot keep the JVM alive once the tests end.
            Thread thread = new Thread(this::serve, "update-server");
            thread.setDaemon(true);
            thread.start();
        }

        void serve() {
            // close() closes the socket, which makes accept() throw and ends the loop.
            while (!proxy.isClosed()) {
                try (java.net.Socket client = proxy.accept()) {
                    // The client first sends an HTTP CONNECT head through the proxy; its content
                    // does not matter here.
                    readHead(client.getInputStream());
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    // TLS runs over the already open socket; autoClose false leaves closing that
                    // socket to try-with-resources.
                    javax.net.ssl.SSLSocket tls = (javax.net.ssl.SSLSocket) serverTls.getSocketFactory()
                            .createSocket(client, null, client.getPort(), false);
                    // Server mode makes this side answer the handshake, which runs on the first
                    // read.
                    tls.setUseClientMode(false);
                    // The request line reads like "GET /path HTTP/1.1", so the second
                    // space-separated word is the path.
                    String path = readHead(tls.getInputStream()).split(" ")[1];
                    requests.add(path);
                    byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                    // Content-Length and Connection: close tell the client where the body ends.
                    tls.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    tls.getOutputStream().write(body);
                    tls.close();
                } catch (Exception e) {
                    // the next client
                }
            }
        }

        /** The request line and headers, up to the empty line. */
        static String readHead(java.io.InputStream in) throws java.io.IOException {
            // Reads one byte at a time, each taken as a character, which fits the ASCII request
            // heads here; a stream that ends first throws EOFException.
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) throw new java.io.EOFException();
                head.append((char) c);
            }
            return head.toString();
        }

        @Override public void close() throws java.io.IOException {
            // Restores the JVM defaults before closing, so later tests use ordinary networking
            // again.
            java.net.ProxySelector.setDefault(oldProxy);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(oldTls);
            proxy.close();
        }
    }

    // ---- helpers ----

    LinkService start() {
        // Start id 1 is the first command; tests send later commands to the same controller with
        // id 2.
        ServiceController<LinkService> service = Robolectric.buildService(LinkService.class,
                new Intent(app, LinkService.class)).create().startCommand(0, 1);
        services.add(service);
        // Lets the start finish on both threads before the test looks at the engine.
        idle(service.get());
        return service.get();
    }

    /** Runs what is due on the main and poll threads. */
    static void idle(LinkService service) {
        // Two passes, so work that one thread posts to the other during the first pass also runs.
        for (int i = 0; i < 2; i++) {
            shadowOf(service.pollHandler.getLooper()).idle();
            Ui.idle();
        }
    }

    /** Lets the clock run on by ms, and the poll with it. */
    static void step(LinkService service, long ms) {
        // Moves the main looper's clock on, running everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle(service);
    }

    /** Records the metadata that the session hands the system's media session service. */
    static List<MediaMetadata> recordMetadata(MediaSession session) throws Exception {
        List<MediaMetadata> seen = new CopyOnWriteArrayList<>();
        // The session talks to the system through a private ISession binder; a proxy around it
        // sees each call.
        Object system = field(session, "mBinder");
        Class<?> binder = Class.forName("android.media.session.ISession");
        ReflectionHelpers.setField(session, "mBinder", Proxy.newProxyInstance(binder.getClassLoader(),
                new Class<?>[]{binder}, (proxy, method, args) -> {
                    // Each setMetadata argument is recorded, then every call goes on to the real
                    // binder, so the session behaves as before; calls made before this swap are
                    // not recorded.
                    if (method.getName().equals("setMetadata")) seen.add((MediaMetadata) args[0]);
                    return method.invoke(system, args);
                }));
        return seen;
    }

    /** A small cover image, as a sender sends it. */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 all-black RGB image, written as PNG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static JSONObject engine() throws Exception {
        // Native.now() returns the engine's state as JSON text, with the engine's own fields under
        // "engine".
        return new JSONObject(Native.now()).getJSONObject("engine");
    }

    static String txt(NsdServiceInfo info, String key) {
        // A key missing from the TXT record makes get return null, and the String constructor then
        // throws.
        return new String(info.getAttributes().get(key), StandardCharsets.UTF_8);
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared there.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** An audio device as Android lists it (Robolectric's builder leaves its name, address and rates empty). */
    static AudioDeviceInfo device(int type, String name) throws Exception {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = field(device, "mPort");
        // The name, address and rates are set on the port object, from which the device reads
        // them.
        ReflectionHelpers.setField(port, "mName", name);
        ReflectionHelpers.setField(port, "mAddress", "card=1;device=0");
        ReflectionHelpers.setField(port, "mSamplingRates", new int[]{44100, 48000, 96000});
        return device;
    }

    /** A USB DAC: an audio streaming interface (class 1, subclass 2, protocol 0x20) with an iso OUT endpoint. */
    static UsbDevice dac(String path) {
        // Interface 0: class 1, subclass 1, the audio control interface, with no endpoints.
        UsbInterface control = new UsbInterface(0, 0, "control", 1, 1, 0x20);
        control.setEndpoints(new Parcelable[0]);
        UsbInterface stream = new UsbInterface(1, 1, "stream", 1, 2, 0x20);
        // Endpoint address 0x01 is OUT endpoint 1; attributes 0x05 mark it isochronous and
        // asynchronous, with 512-byte packets and interval 1.
        stream.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, 0x05, 512, 1)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 100);
        config.setInterfaces(new Parcelable[]{control, stream});
        // Vendor 0x1234 and product 0x5678 make up the DAC_VOLUME key; the product string is what
        // the engine appends to its model.
        return new UsbDevice.Builder(path, 0x1234, 0x5678, 0, 0, 0, "Acme", "Tiny DAC", "1.0",
                new UsbConfiguration[]{config}, "1", true, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    // The serial reader answers "1" for every package.
                    @Override public String getSerial(String packageName) { return "1"; }
                });
    }
}
