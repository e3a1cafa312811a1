/*
 * Drives MainActivity and RemoteActivity under Robolectric against the core from Cores.core(). The
 * tests cover pairing, mDNS discovery, the demo entry, routing to the selected core, the knock
 * sent by LinkService, the local proxy and web UI, and the card's swipe and forget actions. Before
 * each test, newProcess resets the static state held in Api and Tailnet, because that state would
 * otherwise carry from one test to the next in the same JVM. Saved cores are seeded and checked
 * through cores.json in the no-backup files dir. announce plays the network side by handing
 * NsdServiceInfo records to the shadow NsdManager's listeners, and Ui.await waits for work that
 * finishes on other threads.
 */
package com.tortarix.infinitylink;

import android.app.Application;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.Uri;
import android.net.nsd.NsdServiceInfo;
import android.widget.EditText;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.download.Api;
import app.download.CoreProfile;
import app.download.DownloadSync;
import app.download.LinkState2;
import core.CoreStandIn;
import testutil.Cores;
import testutil.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cores: pairing, discovery, demo, route, knock, local proxy, web UI, card and forget (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class CoresTest {
    /**
     * The Robolectric application. Its no-backup files dir holds cores.json, the tailnet state and
     * the downloads.
     */
    private Application app;
    /**
     * The running core from Cores.core(). Its id, name, pin, port and pairingCode are what the app
     * should end up saving, and seen and requests record what reached it.
     */
    private CoreStandIn core;

    /**
     * Runs before every test, so each one starts with no saved cores, no candidates, no route and
     * an empty resolve queue.
     */
    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        core = Cores.core();
        // Api is a process-wide object: start each test from the state a new process has.
        Api.cores.clear();
        Api.selectedCore.setValue(null);
        Api.selectedToken.setValue("");
        Api.pendingState.setValue(null);
        Api.candidates.clear();
        Api.activeRoute = null;
        Api.appContext = null;
        Api.nsdListener = null;
        // The queue and its resolving flag are reset together inside one block synchronized on the
        // queue, so no thread holding that monitor sees one reset without the other.
        synchronized (Api.resolveQueue) {
            Api.resolveQueue.clear();
            Api.resolving = false;
        }
        Tailnet.resetState(app);
    }

    // ---- J19 pair a core ----

    @Test
    public void pairingWithTheCoresCodeSavesAndSelectsIt() throws Exception {
        // Another core's card shows; the "Add a core" row opens the form.
        JSONObject upstairs = new JSONObject().put("", "core-upstairs").put("name", "Core upstairs").put("host", "127.0.0.2")
                .put("port", 8931).put("pin", "pin").put("token", "token");
        // Seeds one saved and selected core before launch, in the same shape saveCore writes (the
        // id under the empty key). The new pairing must then add a second entry beside it.
        Files.writeString(new File(app.getNoBackupFilesDir(), "cores.json").toPath(),
                new JSONObject().put("use", "core-upstairs").put("cores", new JSONArray().put(upstairs)).toString());
        MainActivity activity = launch();
        Ui.click(activity, "Add a core");
        assertTrue(Ui.shows(activity, "Address"));
        assertTrue(Ui.shows(activity, "Core address, e.g. 192.168.1.20"));
        assertTrue(Ui.shows(activity, "Pairing code"));
        Ui.type(activity, 0, "127.0.0.1");
        // Once an address is typed, the hint text is no longer shown.
        assertFalse(Ui.shows(activity, "Core address, e.g. 192.168.1.20"));
        Ui.type(activity, 1, core.pairingCode);
        // The field keeps digits only, and shows what it keeps.
        Ui.type(activity, 1, core.pairingCode.substring(0, 3) + " " + core.pairingCode.substring(3));
        // The code was typed a second time with a space after its third digit; reading the field
        // back shows the space was dropped.
        assertEquals(core.pairingCode, Ui.all(activity, EditText.class).get(1).getText().toString());
        Ui.click(activity, "Pair");
        // Pairing appends the new core after the seeded one, so it is read from index 1.
        Ui.await("the core saved", () -> coresJson().getJSONArray("cores").length() == 2);
        JSONObject saved = coresJson().getJSONArray("cores").getJSONObject(1);
        // The core just paired becomes the selected one.
        assertEquals(core.id, coresJson().getString("use"));
        // Name, host, port 8931 and pin are joined into one string so a single assertion checks
        // them all.
        assertEquals(core.name + " 127.0.0.1 8931 " + core.pin, saved.getString("name") + " "
                + saved.getString("host") + " " + saved.getInt("port") + " " + saved.getString("pin"));
        // The core's token table maps the token the app saved to the device name the app sent when
        // pairing.
        assertEquals("Infinity Link · " + LinkState2.getDeviceName(app), core.tokens.get(saved.getString("token")));
        Ui.await("its card, found here", () -> Ui.shows(activity, core.name) && Ui.shows(activity, "On this network"));
        // Only the selected core's card is shown, so the seeded core's name disappears.
        assertFalse(Ui.shows(activity, "Core upstairs"));
    }

    @Test
    public void pairingShowsTheCoresErrorOrTheFailure() throws Exception {
        MainActivity activity = launch();
        Ui.click(activity, "Enter a pairing code");
        Ui.type(activity, 0, "127.0.0.1");
        // Chooses a six-digit code that is certain to differ from the core's real code, whatever
        // that code is.
        Ui.type(activity, 1, core.pairingCode.equals("123456") ? "654321" : "123456");
        Ui.click(activity, "Pair");
        Ui.await("the core's error", () -> Ui.shows(activity, "That is not the pairing code this core shows."));
        Ui.type(activity, 0, "127.0.0.2");
        Ui.click(activity, "Pair");
        Ui.await("the failure", () -> Ui.shows(activity, "Connection refused"));
        // A tailnet address needs away mode.
        Ui.type(activity, 0, "100.64.0.7");
        Ui.click(activity, "Pair");
        Ui.await("the away-off message", () -> Ui.shows(activity, "Away mode is off, so this address cannot be reached."));

        // A core announced with another key than the one it presents is not trusted.
        announce("Core in the hall", "127.0.0.1", core.id, "bm90IGl0cyBrZXk=");
        // A fresh activity, launched after the announce, lists the announced core.
        MainActivity again = launch();
        Ui.click(again, "Core in the hall");
        Ui.type(again, 0, core.pairingCode);
        Ui.click(again, "Pair");
        Ui.await("the key warning", () -> Ui.shows(again, "The key changed on the way: check the network."));
        // The key mismatch stops the save, so cores.json is never written and coresJson returns
        // null.
        assertNull(coresJson());
    }

    @Test
    public void pickingACoreFoundHereFillsTheFormWithItsAddress() throws Exception {
        MainActivity activity = launch();
        announce("Core in the hall", "127.0.0.1", core.id, core.pin);
        Ui.click(activity, "Core in the hall");
        // Tapping the found entry puts its resolved host into the address field.
        assertTrue(Ui.shows(activity, "127.0.0.1"));
        Ui.type(activity, 0, core.pairingCode);
        Ui.click(activity, "Pair");
        Ui.await("the core saved", () -> coresJson() != null);
        // The saved host is the one taken from the resolved record, not one typed by hand.
        assertEquals("127.0.0.1", coresJson().getJSONArray("cores").getJSONObject(0).getString("host"));
    }

    // ---- J13 find cores on the LAN ----

    @Test
    public void coresFoundOnTheNetworkAreListedUntilLost() throws Exception {
        MainActivity activity = launch();
        announce("Core in the hall", "127.0.0.1", core.id, core.pin);
        // The header appears only while at least one core is found.
        assertTrue(Ui.shows(activity, "Found on this network"));
        assertTrue(Ui.shows(activity, "Core in the hall"));
        // The same core under a new name replaces its old entry; one without an id is no core.
        announce("Core upstairs", "127.0.0.1", core.id, core.pin);
        // Announced with neither an id nor a pin, so it must not be listed.
        announce("Printer", "127.0.0.1", null, null);
        assertFalse(Ui.shows(activity, "Core in the hall"));
        assertFalse(Ui.shows(activity, "Printer"));
        assertTrue(Ui.shows(activity, "Core upstairs"));
        // Every registered discovery listener hears the loss. With no core left, the section
        // header goes too.
        for (NsdManager.DiscoveryListener listener : discovery()) listener.onServiceLost(service("Core upstairs"));
        assertFalse(Ui.shows(activity, "Found on this network"));
    }

    // ---- J20 try the demo core ----

    @Test
    public void tryTheDemoCoreSavesAndSelectsIt() throws Exception {
        MainActivity activity = launch();
        Ui.click(activity, "Try the demo core");
        // The demo entry is saved and selected at once, with no pairing step.
        JSONObject saved = coresJson().getJSONArray("cores").getJSONObject(0);
        assertEquals("demo", coresJson().getString("use"));
        // For the demo, the fourth field checked is the token, not the pin.
        assertEquals("Infinity Core demo demo.core-host.example 443 demo", saved.getString("name") + " "
                + saved.getString("host") + " " + saved.getInt("port") + " " + saved.getString("token"));
        assertTrue(Ui.shows(activity, "Infinity Core demo"));
    }

    // ---- J14 route to the selected core ----

    @Test
    public void cardFindsTheCoreOnThisNetworkAndLearnsItsNewName() throws Exception {
        // Saves the core under an outdated name at its real address, so the card must learn the
        // core's current name.
        saveCore("Old name", "127.0.0.1");
        MainActivity activity = launch();
        Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
        Ui.await("the new name", () -> Ui.shows(activity, core.name));
        assertFalse(Ui.shows(activity, "Old name"));
        // The learned name is also written back to cores.json.
        assertEquals(core.name, coresJson().getJSONArray("cores").getJSONObject(0).getString("name"));
    }

    @Test
    public void cardOffersTryAgainUntilTheCoreIsFoundHere() throws Exception {
        saveCore(core.name, "127.0.0.2");
        MainActivity activity = launch();
        Ui.await("not on this network", () -> Ui.shows(activity, "Not on this network"));
        // The core shows up under another address on this network; trying again finds it there.
        announce("Core in the hall", "127.0.0.1", core.id, core.pin);
        // Try again makes use of the address learned from the new announce.
        Ui.click(activity, "Try again");
        Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
        // The route now uses the announced host with port 8931 over https, not the saved host.
        assertEquals("https://127.0.0.1:8931", Api.activeRoute.url);
    }

    @Test
    public void aCorePairedAtItsTailnetAddressIsReachedThroughTheTailnet() throws Exception {
        // Away mode is on and signed in; the core stand-in is the peer at 100.64.0.8, offline at first.
        LinkState2.getPrefs(app).edit().putBoolean("tailnet", true).commit();
        File state = new File(app.getNoBackupFilesDir(), "tailnet");
        Files.createDirectories(state.toPath());
        String peer = "{\"k8\":{\"HostName\":\"infinity-core-den\",\"TailscaleIPs\":[\"100.64.0.8\"],\"Online\":%s,"
                + "\"Active\":true,\"LocalPort\":" + core.port + "}}";
        Files.writeString(new File(state, "peers.json").toPath(), String.format(peer, "false"));
        // An empty logged-in file puts the tailnet in the signed-in state.
        Files.writeString(new File(state, "logged-in").toPath(), "");
        saveCore(core.name, "100.64.0.8");
        MainActivity activity = launch();
        // Launching the activity started LinkService. Building the service from that same intent
        // and running startCommand brings up the tailnet.
        ServiceController<LinkService> service = Robolectric.buildService(LinkService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        try {
            // Waits until Tailnet.getIpAddress returns Running.
            Ui.await("the tailnet running", () -> "Running".equals(Tailnet.getIpAddress()));
            Ui.await("not reachable", () -> Ui.shows(activity, "Not reachable"));
            Ui.click(activity, "Try again");
            // While peers.json still says offline, another try stays Not reachable.
            Ui.await("not reachable while the peer is offline", () -> Ui.shows(activity, "Not reachable"));
            // The peer comes online: trying again dials it anew.
            Files.writeString(new File(state, "peers.json").toPath(), String.format(peer, "true"));
            Ui.click(activity, "Try again");
            Ui.await("the core reached through the tailnet", () -> Ui.shows(activity, "Away, through Tailscale"));
            assertEquals("https://127.0.0.1:" + core.port, Api.activeRoute.url);
        } finally {
            // Destroying the service in finally stops it even when an await above fails.
            service.destroy();
        }
    }

    // ---- J11 knock the cores ----

    @Test
    public void knockReachesEachSavedCoreButTheDemo() throws Exception {
        CoreProfile paired = Cores.pair(app);
        // Adds the demo core beside the paired one, so the knock has to pick between two saved
        // cores.
        Api.addCore(app, new CoreProfile("demo", "Infinity Core demo", "demo.core-host.example", 443, "", "demo"));
        launch();
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<LinkService> service = Robolectric.buildService(LinkService.class, start).create().startCommand(0, 1);
        // Waits for the first log line under the InfinityLink tag that starts with knock:.
        Ui.await("the knock logged", () -> ShadowLog.getLogsForTag("InfinityLink").stream().anyMatch(l -> l.msg.startsWith("knock: ")));
        String line = ShadowLog.getLogsForTag("InfinityLink").stream().filter(l -> l.msg.startsWith("knock: ")).findFirst().get().msg;
        // The first knock line names the paired core, with status 200 and the word connecting.
        assertEquals("knock: " + core.name + " 200 connecting", line);
        // The knock carries the paired token and a JSON body holding port 4720.
        assertTrue(core.seen("/api/link/knock").stream().anyMatch(s -> paired.token.equals(s.token) && s.body.equals("{\"port\":4720}")));
        service.destroy();
    }

    // ---- J15 local proxy, J16 the core's web UI ----

    @Test
    public void openOnTheCardLoadsTheCoresWebUiThroughTheProxy() throws Exception {
        CoreProfile paired = Cores.pair(app);
        MainActivity activity = launch();
        Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
        Ui.click(activity, "Open");
        // Open starts RemoteActivity, which is then built from that exact intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class, open).setup().get();
        Ui.await("the page loaded", () -> shadowOf(remote.webView).getLastLoadedUrl() != null);
        // The WebView loads /m/ from the local proxy on Api.proxyPort, not from the core's own
        // address.
        assertEquals("http://127.0.0.1:" + Api.proxyPort + "/m/", shadowOf(remote.webView).getLastLoadedUrl());
        // Fetches the same page again with the cookie the proxy set for baseUrl, as the WebView
        // would send it.
        String[] page = get(shadowOf(remote.webView).getLastLoadedUrl(), CookieManager.getInstance().getCookie(remote.baseUrl));
        assertEquals("200", page[0]);
        assertTrue(page[1], page[1].contains("<h1>" + core.name + "</h1>"));
        // The proxy forwarded the request to the core with the paired token.
        assertTrue(core.seen("/m/").stream().anyMatch(s -> paired.token.equals(s.token)));
    }

    @Test
    public void webUiLinksOpenOutsideOrCloseTheScreen() throws Exception {
        Cores.pair(app);
        launch();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Ui.await("the page loaded", () -> shadowOf(remote.webView).getLastLoadedUrl() != null);
        WebViewClient client = shadowOf(remote.webView).getWebViewClient();
        // A link inside the proxied UI returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(remote.webView, link(remote.baseUrl + "/m/#/albums")));
        // A link to another site returns true and is handed on as an outside intent.
        assertTrue(client.shouldOverrideUrlLoading(remote.webView, link("https://example.org/artist")));
        Intent outside = shadowOf(app).getNextStartedActivity();
        // The outside intent is an ACTION_VIEW for that exact URL.
        assertEquals(Intent.ACTION_VIEW + " https://example.org/artist", outside.getAction() + " " + outside.getDataString());
        assertFalse(remote.isFinishing());
        // The page's Close link (/app/exit on the proxy) closes the screen.
        assertTrue(client.shouldOverrideUrlLoading(remote.webView, link(remote.baseUrl + "/app/exit")));
        // The exit path makes the activity finish.
        assertTrue(remote.isFinishing());
    }

    @Test
    public void proxyNeedsTheCookieAndAddsTheAppToTheHost() throws Exception {
        CoreProfile paired = Cores.pair(app);
        launch();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Ui.await("the page loaded", () -> shadowOf(remote.webView).getLastLoadedUrl() != null);
        String cookie = CookieManager.getInstance().getCookie(remote.baseUrl);
        String[] host = get(remote.baseUrl + "/api/host", cookie);
        assertEquals("200", host[0]);
        JSONObject json = new JSONObject(host[1]);
        // Checks id, local (false), app, link and downloads (false) in one string. app and link
        // together must read Infinity Link, a version and the device id, which the proxy adds to
        // the core's answer.
        assertEquals(core.id + " false Infinity Link 14.0-beta17 " + LinkState2.getDeviceId(app) + " false",
                json.getString("id") + " " + json.getBoolean("local") + " " + json.getString("app") + " "
                        + json.getString("link") + " " + json.getBoolean("downloads"));
        assertTrue(core.seen("/api/host").stream().anyMatch(s -> paired.token.equals(s.token)));
        // Requests are counted first, to show that none of the refused calls below reach the core.
        int seen = core.requests.size();
        // Requests with no cookie, a wrong cookie value or an empty one each get 403 from the
        // proxy itself.
        assertEquals("403 forbidden", String.join(" ", get(remote.baseUrl + "/api/host", null)));
        assertEquals("403 forbidden", String.join(" ", get(remote.baseUrl + "/m/", "ir=0123456789abcdef0123456789abcdef")));
        assertEquals("403 forbidden", String.join(" ", get(remote.baseUrl + "/m/", "ir=")));
        assertEquals(seen, core.requests.size());
    }

    @Test
    public void proxyAnswersWithAnErrorPageWhenTheCoreDoesNotAnswer() throws Exception {
        // Saved at an address where nothing answers, so the proxy cannot reach the core.
        saveCore("Core away", "127.0.0.2");
        launch();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Ui.await("the page loaded", () -> shadowOf(remote.webView).getLastLoadedUrl() != null);
        String cookie = CookieManager.getInstance().getCookie(remote.baseUrl);
        String[] page = get(remote.baseUrl + "/m/", cookie);
        // Page requests get a 503 HTML page that names the core, says it is not on this network
        // and offers Try again.
        assertEquals("503", page[0]);
        assertTrue(page[1], page[1].contains("<h1>Core away") && page[1].contains("Not on this network")
                && page[1].contains("Try again"));
        String[] api = get(remote.baseUrl + "/api/host", cookie);
        // API requests get a 502 with a JSON error naming the core instead of an HTML page.
        assertEquals("502 Core away does not answer", api[0] + " " + new JSONObject(api[1]).getString("error"));
    }

    // ---- J21 core card and forget ----

    @Test
    public void swipingToAnotherCoresCardSelectsItAndOpensIt() throws Exception {
        Cores.pair(app);
        // A second core in its own temporary folder, stopped in finally.
        CoreStandIn second = CoreStandIn.start(Files.createTempDirectory("second-core"), 0);
        try {
            // Pairs directly over /lan/pair to get a token, without going through the UI.
            String token = new JSONObject(Cores.post(second, "/lan/pair",
                    "{\"code\":\"" + second.pairingCode + "\",\"name\":\"test\"}")).getString("token");
            Api.cores.add(new CoreProfile(second.id, second.name, "127.0.0.1", second.port, second.pin, token));
            // Writes both cores to cores.json before launch, with the first core still selected.
            Api.saveCores(app);
            MainActivity activity = launch();
            Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
            // Only the selected core's card is shown at first.
            assertFalse(Ui.shows(activity, second.name));
            Ui.swipeLeft(activity, core.name);
            assertTrue(Ui.shows(activity, second.name));
            assertFalse(Ui.shows(activity, core.name));
            // Swiping left shows the second card and saves the second core as the selected one
            // (use).
            assertEquals(second.id, coresJson().getString("use"));
            Ui.await("the second core on this network", () -> Ui.shows(activity, "On this network")
                    && Api.activeRoute != null && Api.activeRoute.url.endsWith(":" + second.port));
            Ui.click(activity, "Open");
            assertEquals(RemoteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            second.stop();
        }
    }

    @Test
    public void forgetAsksWithTheDownloadsSizeThenRemovesTheCore() throws Exception {
        Cores.pair(app);
        File downloads = DownloadSync.coreRoot(app, core.id);
        Files.createDirectories(new File(downloads, "album").toPath());
        // A 5000-byte file under the core's downloads root, which the question reports as 5 KB.
        Files.write(new File(downloads, "album/track.flac").toPath(), new byte[5000]);
        MainActivity activity = launch();
        Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
        Ui.clickDescribed(activity, "More for " + core.name);
        Ui.click(activity, "Forget");
        Ui.await("the question", () -> Ui.shows(activity, "Forget " + core.name + "?"));
        assertTrue(Ui.shows(activity, "Its downloads (5 KB) are deleted too."));
        Ui.click(activity, "Forget it");
        // Forget it empties both cores.json and the list in memory, then deletes the core's
        // downloads folder.
        assertEquals(0, coresJson().getJSONArray("cores").length());
        assertTrue(Api.cores.isEmpty());
        Ui.await("its downloads deleted", () -> !downloads.exists());
        // With no core left, the pairing entry is shown again.
        assertTrue(Ui.shows(activity, "Enter a pairing code"));
    }

    @Test
    public void forgetWithoutDownloadsRemovesTheCoreAtOnce() throws Exception {
        Cores.pair(app);
        MainActivity activity = launch();
        Ui.await("on this network", () -> Ui.shows(activity, "On this network"));
        Ui.clickDescribed(activity, "More for " + core.name);
        Ui.click(activity, "Forget");
        Ui.await("the core removed", () -> Api.cores.isEmpty());
        // With no downloads there is nothing to warn about, so no question is asked and the core
        // goes at once.
        assertFalse(Ui.shows(activity, "Forget " + core.name + "?"));
        assertEquals(0, coresJson().getJSONArray("cores").length());
    }

    // ---- helpers ----

    private static MainActivity launch() {
        // Started the way the launcher starts the app. Ui.idle runs queued UI work before the
        // caller looks at the screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Ui.idle();
        return activity;
    }

    /**
     * Returns null when cores.json is missing or is not valid JSON. Tests use null to mean nothing
     * was saved.
     */
    private JSONObject coresJson() {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(app.getNoBackupFilesDir(), "cores.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (Exception none) {
            return null;
        }
    }

    /** The stand-in paired earlier under this name and address, as cores.json keeps it (its id under ""). */
    private void saveCore(String name, String host) throws Exception {
        // Pairs over HTTP to get a real token. It then writes cores.json with the given name and
        // host but the core's own id and pin, port 8931, and this core selected under use.
        String token = new JSONObject(Cores.post(core, "/lan/pair",
                "{\"code\":\"" + core.pairingCode + "\",\"name\":\"test\"}")).getString("token");
        JSONObject saved = new JSONObject().put("", core.id).put("name", name).put("host", host).put("port", 8931)
                .put("pin", core.pin).put("token", token);
        Files.write(new File(app.getNoBackupFilesDir(), "cores.json").toPath(),
                new JSONObject().put("use", core.id).put("cores", new JSONArray().put(saved)).toString()
                        .getBytes(StandardCharsets.UTF_8));
    }

    private List<NsdManager.DiscoveryListener> discovery() {
        // Listeners the app registered for the core service type. Both announcements and losses
        // are sent to each of them.
        return shadowOf(app.getSystemService(NsdManager.class)).getDiscoveryListeners("_infinity-core._tcp");
    }

    private static NsdServiceInfo service(String name) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("_infinity-core._tcp");
        return info;
    }

    /** Android's mDNS finds a core service and resolves it with its TXT id and pin. */
    private void announce(String name, String host, String id, String pin) throws Exception {
        // The found record holds only a name and a type, as discovery gives. The resolved record
        // adds host, port 8931 and the TXT attributes.
        NsdServiceInfo found = service(name);
        for (NsdManager.DiscoveryListener listener : discovery()) listener.onServiceFound(found);
        NsdServiceInfo resolved = service(name);
        resolved.setHost(InetAddress.getByName(host));
        resolved.setPort(8931);
        // A null id or pin leaves that attribute out, which is how a service that is not a core is
        // announced.
        if (id != null) resolved.setAttribute("id", id);
        if (pin != null) resolved.setAttribute("pin", pin);
        // Only the resolve listeners the app registered for this found record are called.
        for (NsdManager.ResolveListener listener : shadowOf(app.getSystemService(NsdManager.class)).getResolveListeners(found)) {
            listener.onServiceResolved(resolved);
        }
        // Lets the app's UI react before the caller checks the screen.
        Ui.idle();
    }

    /** The WebView's request when the user follows a link to url in the page. */
    private static WebResourceRequest link(String url) {
        // A main-frame GET with a user gesture and no headers, like a tap on a link.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A GET as the WebView sends it: status and body. */
    private static String[] get(String url, String cookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("Accept", "text/html,application/json");
        if (cookie != null) conn.setRequestProperty("Cookie", cookie);
        int status = conn.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Statuses of 400 and up read the error stream, because HttpURLConnection throws from
        // getInputStream for those.
        try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            in.transferTo(body);
        }
        // Returns the status as text in slot 0 and the body decoded as UTF-8 in slot 1.
        return new String[]{String.valueOf(status), body.toString(StandardCharsets.UTF_8)};
    }
}
