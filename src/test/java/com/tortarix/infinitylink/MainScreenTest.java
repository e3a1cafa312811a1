/*
 * Drives MainActivity through Robolectric as a launcher would, clicking and toggling views by
 * their visible text through the Ui helpers. It checks what the screen shows, what it saves in the
 * link preferences and files, and which services and activities it asks Android to start. Tests
 * that need the endpoint running call runStartedService, which takes the start the activity queued
 * and runs LinkService's onStartCommand with it, building the service once per test. The service
 * controller is the state the helpers share; tearDown ends any sender session and destroys the
 * service, so each test starts without either.
 */
package com.tortarix.infinitylink;

import android.app.Application;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONArray;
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
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.download.Api;
import app.download.CoreProfile;
import app.download.LinkState2;
import testutil.Sender;
import testutil.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as a user meets it: launch, tabs, the link, away and data tabs, About. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One main/launcher intent for every launch, so the duplicate-launch check in the first test
     * builds the activity exactly as the launcher would.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until runStartedService first builds the service; tests that destroy it by hand set it
     * back to null, so tearDown does not destroy it twice and the next runStartedService builds a
     * new one.
     */
    private ServiceController<LinkService> service;

    /** A new app process: no output chosen yet (other test classes in this JVM may have left one). */
    @Before
    public void setUp() {
        LinkState2.selectedDevice.setValue(null);
    }

    @After
    public void tearDown() {
        // Ends any session a test opened with Sender.play, before the service is destroyed.
        Sender.leave();
        if (service != null) service.destroy();
    }

    @Test
    public void launchShowsTheMainScreenWithTheLegacyCoreMigrated() throws Exception {
        // The single-core file read before cores.json exists; it is written before launch so the
        // migration runs on the first start.
        File legacy = new File(app.getNoBackupFilesDir(), "core.json");
        Files.writeString(legacy.toPath(), core("core-1", "Study core").toString());
        MainActivity main = launch();
        assertTrue(Ui.shows(main, "Study core"));
        assertTrue(Ui.shows(main, "Add a core"));
        // The migration moves the core into cores.json and deletes the old file.
        assertFalse(legacy.exists());
        JSONObject saved = new JSONObject(Files.readString(new File(app.getNoBackupFilesDir(), "cores.json").toPath()));
        // The migrated core becomes the used one.
        assertEquals("core-1", saved.getString("use"));
        assertEquals("Study core", saved.getJSONArray("cores").getJSONObject(0).getString("name"));

        // The launcher starts a second copy on top of the running task: it closes itself.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, LAUNCHER);
        // Robolectric otherwise reports the activity as the task root; marking it as not the root
        // is what makes create() treat it as a second copy.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void savedCoresAreLoadedWithTheUsedOneSelectedAndTheLegacyFileLeft() throws Exception {
        File legacy = new File(app.getNoBackupFilesDir(), "core.json");
        Files.writeString(legacy.toPath(), core("old", "Old core").toString());
        // With cores.json present, the legacy file is neither loaded nor shown nor deleted, as the
        // assertions below check.
        Files.writeString(new File(app.getNoBackupFilesDir(), "cores.json").toPath(), new JSONObject().put("use", "b")
                .put("cores", new JSONArray().put(core("a", "Attic core")).put(core("b", "Barn core"))).toString());
        MainActivity main = launch();
        // The core pager opens on the used core's card.
        assertFalse(Ui.shows(main, "Attic core"));
        assertTrue(Ui.shows(main, "Barn core"));
        assertFalse(Ui.shows(main, "Old core"));
        // The selected core follows the "use" key, b, not the first entry in the list.
        assertEquals("b", ((CoreProfile) Api.selectedCore.getValue()).id);
        assertTrue(legacy.exists());
    }

    @Test
    public void eachTabOpensItsContent() {
        MainActivity main = launch();
        assertTrue(Ui.shows(main, "Infinity Link"));
        // At launch the Link tab's content is not in view; "Play here" appears only after clicking
        // Link.
        assertFalse(Ui.shows(main, "Play here"));
        Ui.click(main, "Downloads");
        assertTrue(Ui.shows(main, "Keep copies here"));
        Ui.click(main, "Away");
        assertTrue(Ui.shows(main, "Away mode"));
        // Opening a tab replaces the previous tab's content rather than adding to it.
        assertFalse(Ui.shows(main, "Keep copies here"));
        Ui.click(main, "Data usage");
        assertTrue(Ui.shows(main, "This month"));
        Ui.click(main, "Link");
        assertTrue(Ui.shows(main, "Play here"));
        assertFalse(Ui.shows(main, "This month"));
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    public void aWideScreenShowsTheTabInTheSidePanel() {
        MainActivity main = launch();
        // Unlike the narrow default, a wide screen has the Link tab's content in view at launch,
        // and choosing another tab replaces it.
        assertTrue(Ui.shows(main, "Play here"));
        Ui.click(main, "Data usage");
        assertTrue(Ui.shows(main, "This month"));
        assertFalse(Ui.shows(main, "Play here"));
    }

    @Test
    public void linkTabSwitchesAndRenamesTheEndpointAndShowsWhatPlays() throws Exception {
        MainActivity main = launch();
        runStartedService();
        Ui.click(main, "Link");
        // Calls the service's NSD registration listener directly to make the announcement fail;
        // FAILURE_ALREADY_ACTIVE is the platform constant 3, the number the tab shows.
        service.get().registrationListener.onRegistrationFailed(new NsdServiceInfo(), NsdManager.FAILURE_ALREADY_ACTIVE);
        assertTrue(Ui.shows(main, "Not announced on the network (error 3)"));

        Ui.toggle(main, "Play here");
        assertFalse(LinkState2.getPrefs(app).getBoolean("on", true));
        // Switching off saves on=false and asks Android to stop LinkService; Robolectric only
        // records the stop, so the test destroys the service itself.
        assertEquals(LinkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Android ends the service: its announcement's error goes with it.
        service.destroy();
        service = null;
        assertFalse(Ui.shows(main, "Not announced on the network (error 3)"));
        Ui.toggle(main, "Play here");
        assertTrue(LinkState2.getPrefs(app).getBoolean("on", false));
        // Switching back on queues a new start, which builds a new service because the field was
        // reset to null.
        runStartedService();

        EditText name = field(main, "Speaker name");
        name.setText("Kitchen");
        // The name is saved on the Done editor action, not while typing.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets queued main-thread work run before the saved name is read.
        Ui.idle();
        assertEquals("Kitchen", LinkState2.getPrefs(app).getString("name", null));
        // A rename starts LinkService again with the restart extra set.
        assertTrue(runStartedService().getBooleanExtra("restart", false));
        // Polls the engine state until it reports the new device name, since the restart does not
        // finish within the start call.
        Ui.await("the endpoint restarted with the new name",
                () -> engine().optString("device_name").equals("Kitchen"));

        // The card shows the title, then the artist and the sender's name joined by a middle dot.
        Sender.play("Living room", "So What", "Miles Davis");
        Ui.await("now playing shown", () -> Ui.shows(main, "So What"));
        assertTrue(Ui.shows(main, "Playing here"));
        assertTrue(Ui.shows(main, "Miles Davis \u00b7 Living room"));

        // Switched off while it plays: Android ends the service, and the now-playing card goes.
        Ui.toggle(main, "Play here");
        service.destroy();
        service = null;
        // The now-playing card goes with the service, as the announcement error did above.
        assertFalse(Ui.shows(main, "Playing here"));
    }

    @Test
    public void aBlankNameIsNotSavedAndANameIsTrimmed() {
        MainActivity main = launch();
        Ui.click(main, "Link");
        EditText name = field(main, "Speaker name");
        name.setText("   ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A name of only spaces leaves the preference unset.
        assertNull(LinkState2.getPrefs(app).getString("name", null));
        name.setText("  Den  ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Surrounding spaces are stripped before saving.
        assertEquals("Den", LinkState2.getPrefs(app).getString("name", null));
    }

    @Test
    public void switchingTheLinkOffKeepsTheServiceWhileAwayModeIsOn() {
        LinkState2.getPrefs(app).edit().putBoolean("tailnet", true).commit();
        MainActivity main = launch();
        // Clears the starts queued by launch, so the assertions below see only what the toggle
        // does.
        shadowOf(app).clearStartedServices();
        Ui.click(main, "Link");
        Ui.toggle(main, "Play here");
        assertFalse(LinkState2.getPrefs(app).getBoolean("on", true));
        // With away mode on, switching the link off still saves on=false, but the service is
        // started again instead of stopped.
        assertNull(shadowOf(app).getNextStoppedService());
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void awayModeStartsTheEngineSignsInListsCoresAndSignsOut() throws Exception {
        MainActivity main = launch();
        runStartedService();
        Ui.click(main, "Away");
        Ui.toggle(main, "Away mode");
        // Away mode is stored as the tailnet preference.
        assertTrue(LinkState2.getPrefs(app).getBoolean("tailnet", false));
        Ui.await("the engine asks for a login", () -> Ui.shows(main, "Sign in to Tailscale"));

        Ui.click(main, "Sign in to Tailscale");
        // The sign-in button opens the login address reported by the engine as an ACTION_VIEW
        // intent.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/login/infinity-link-robolectric", browser.getDataString());

        // The user signs in in the browser; the engine then runs and sees a core.
        File state = new File(app.getNoBackupFilesDir(), "tailnet");
        // Writes into the engine's state folder the files that mark it signed in, with one peer
        // and this phone's address, as a finished sign-in would.
        Files.writeString(new File(state, "peers.json").toPath(), "{\"k1\":{\"HostName\":\"infinity-core-den\","
                + "\"TailscaleIPs\":[\"100.64.0.9\"],\"Online\":true,\"Active\":true,\"CurAddr\":\"192.0.2.9:41641\"}}");
        Files.writeString(new File(state, "self-ip").toPath(), "100.64.0.12");
        Files.writeString(new File(state, "logged-in").toPath(), "");
        Ui.await("the engine runs", () -> Ui.shows(main, "Sign out of Tailscale"));
        assertTrue(Ui.shows(main, "This phone: 100.64.0.12"));
        // The peer is listed by the end of its host name, and as Direct, since it is active with a
        // current address.
        assertTrue(Ui.shows(main, "den"));
        assertTrue(Ui.shows(main, "Direct"));

        Ui.click(main, "Sign out of Tailscale");
        // Signing out turns away mode off and removes the logged-in marker.
        Ui.await("away mode turned off", () -> !LinkState2.getPrefs(app).getBoolean("tailnet", true));
        assertFalse(new File(state, "logged-in").exists());
        assertFalse(Ui.shows(main, "Sign out of Tailscale"));
    }

    @Test
    public void dataTabShowsTheCountedUsageAndResetZeroesIt() throws Exception {
        // u_day is set to today so the saved counters count as current.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        LinkState2.getPrefs(app).edit().putString("u_day", today).putLong("u_dw", 1_500_000_000L)
                .putLong("u_dm", 2_400_000L).putLong("u_mw", 3_000_000_000L).putLong("u_mm", 7_000_000L).commit();
        MainActivity main = launch();
        runStartedService();
        Ui.click(main, "Data usage");
        // 1,500,000,000 bytes shows as 1.50 GB and 2,400,000 as 2 MB: gigabytes with two decimals,
        // megabytes whole, in units of 1000.
        Ui.await("the saved usage shown", () -> Ui.shows(main, "1.50 GB"));
        assertTrue(Ui.shows(main, "2 MB"));
        assertTrue(Ui.shows(main, "3.00 GB"));
        assertTrue(Ui.shows(main, "7 MB"));

        Ui.click(main, "Reset");
        // After Reset, no value in gigabytes is left on screen.
        assertFalse(Ui.shows(main, "GB"));
        for (String key : new String[]{"u_dw", "u_dm", "u_mw", "u_mm"}) {
            assertEquals(key, 0L, LinkState2.getPrefs(app).getLong(key, -1));
        }
        // Reset zeroes the four counters but keeps the day stamp.
        assertEquals(today, LinkState2.getPrefs(app).getString("u_day", null));
    }

    @Test
    public void aboutButtonsOpenTheTwoLicences() throws Exception {
        MainActivity main = launch();
        Ui.click(main, "About");
        Ui.click(main, "Licence");
        // Each button starts LicencesActivity; startedLicences builds it from the intent
        // Robolectric recorded.
        LicencesActivity own = startedLicences();
        assertEquals("Licence", own.getTitle().toString());
        // The text is read from what the activity loaded into its WebView.
        assertTrue(shown(own).contains("Copyright (c) Tortarix. All rights reserved."));

        Ui.click(main, "Third-party licences");
        LicencesActivity others = startedLicences();
        assertTrue(shown(others).contains("The app ships with the following open source libraries."));
        // The third-party page leaves out the app's own licence.
        assertFalse(shown(others).contains("Tortarix. All rights reserved."));

        // The About sheet closes by Back, and opens again.
        Ui.back(main);
        assertFalse(Ui.shows(main, "Third-party licences"));
        Ui.click(main, "About");
        assertTrue(Ui.shows(main, "Third-party licences"));
    }

    @Test
    public void dumpPrintsTheLog() throws Exception {
        launch();
        runStartedService();
        // The started endpoint knocks at the saved cores (none here) and notes it.
        Ui.await("the knock noted", () -> dump().contains(" knock: "));
        String[] lines = dump().split("\n");
        // The header counts the notes, which are all the lines after it: with five lines in all,
        // it reads 4 notes.
        assertEquals("Infinity Link 14.0-beta17 \u2014 " + (lines.length - 1) + " notes", lines[0]);
    }

    // ---- helpers ----

    private MainActivity launch() {
        // setup() runs create, start and resume, so the activity is on screen and any service
        // start it requests is queued in the shadow application.
        return Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
    }

    /** Runs the start of LinkService that the app asked Android for, and returns its intent. */
    private Intent runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("the app started no service", intent);
        // The service is built once per test; later starts go to the same instance, as Android
        // delivers repeated startService calls to one running service.
        if (service == null) service = Robolectric.buildService(LinkService.class, intent).create();
        // Flags 0 and start id 1 on every call.
        service.get().onStartCommand(intent, 0, 1);
        return intent;
    }

    private static JSONObject core(String id, String name) throws Exception {
        // A saved-core entry in the JSON shape the tests write to core.json and cores.json, with
        // the given id and name and fixed connection fields.
        return new JSONObject().put("", id).put("name", name).put("host", "192.0.2.7").put("port", 8931)
                .put("pin", "pin").put("token", "token");
    }

    /** What `dumpsys activity service LinkService` prints. */
    private String dump() {
        StringWriter out = new StringWriter();
        // No file descriptor and no arguments; only the writer is used to read the output back.
        service.get().dump(null, new PrintWriter(out), new String[0]);
        return out.toString();
    }

    private JSONObject engine() throws Exception {
        // The engine's state is the "engine" object inside the JSON that Native.now() returns.
        return new JSONObject(Native.now()).getJSONObject("engine");
    }

    private LicencesActivity startedLicences() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LicencesActivity.class, intent).setup().get();
    }

    private static String shown(LicencesActivity activity) {
        // Takes the first WebView in the activity and reads the HTML it loaded back from its
        // shadow, so nothing has to render.
        WebView web = Ui.all(Ui.root(activity), WebView.class).get(0);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The text field under the given label. */
    private static EditText field(MainActivity activity, String label) {
        View box = Ui.find(activity, label);
        while (Ui.all(box, EditText.class).isEmpty()) box = (View) box.getParent();
        return Ui.all(box, EditText.class).get(0);
    }
}
