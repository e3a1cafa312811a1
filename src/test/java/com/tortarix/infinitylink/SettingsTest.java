/*
 * Checks the Link tab's settings from MainActivity against the running LinkService. Each choice
 * must be saved in the link preferences and, where it changes the endpoint, start LinkService
 * again with the restart extra; the engine state read from Native.now() then shows the change.
 * Most tests open the Sound output section through openSoundOutput, which launches the activity
 * and runs the service it started. runStartedService turns each queued start into onStartCommand
 * on a service built once per test, and tearDown destroys that service unless a test already did
 * and cleared the field.
 */
package com.tortarix.infinitylink;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


import app.download.AudioDevice;
import app.download.LinkState2;
import testutil.Sender;
import testutil.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The link tab's settings: sound output, the DAC tone tests, quality per network and zip. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until runStartedService builds the service, and reset to null by tests that destroy it
     * themselves.
     */
    private ServiceController<LinkService> service;
    private MainActivity main;

    /** A new app process: no output chosen yet (other test classes in this JVM may have left one). */
    @Before
    public void setUp() {
        LinkState2.selectedDevice.setValue(null);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    @Test
    public void soundOutputChoicesAreSavedAndRestartTheEndpoint() throws Exception {
        openSoundOutput();
        Ui.click(main, "Android mixer");
        assertEquals("device", LinkState2.getPrefs(app).getString("path", null));
        // Choosing another path saves it and restarts the endpoint.
        assertTrue(runStartedService().getBooleanExtra("restart", false));
        Ui.click(main, "This device's speaker / headphones");
        // Waits until the diagnostics report the saved path, which shows that the restart took
        // effect.
        Ui.await("the restarted endpoint's diagnostics", () -> Ui.shows(main, "path: device"));

        Ui.toggle(main, "Native DSD");
        assertTrue(LinkState2.getPrefs(app).getBoolean("dsdnative", false));
        assertTrue(runStartedService().getBooleanExtra("restart", false));
    }

    @Test
    public void theSamePathOrAStoppedLinkRestartsNothing() {
        openSoundOutput();
        Ui.click(main, "Automatic");
        // Automatic is the path already in use here, so choosing it queues no start.
        assertNull(shadowOf(app).getNextStartedService());
        service.destroy();
        service = null;
        // Once the service is gone, a new path is still saved, but no start is queued.
        Ui.click(main, "Android mixer");
        assertEquals("device", LinkState2.getPrefs(app).getString("path", null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void toneTestsPlayAndADopAnswerIsOfferedToTheEngine() throws Exception {
        openSoundOutput();
        AudioDevice device = LinkState2.getSelectedDevice();
        // While a sender plays here, a tone is refused.
        Sender.play("Living room", "So What", "Miles Davis");
        try {
            // hostAddress is empty while no stream is open; the tone button is pressed only once
            // the sender's stream is up.
            Ui.await("the stream open", () -> !"".equals(LinkState2.hostAddress.getValue()));
            Ui.click(main, "48");
            Ui.await("the tone refused", () -> Ui.shows(main, "A stream is playing \u2014 stop it on the sender first"));
        } finally {
            Sender.leave();
        }
        Ui.await("the stream closed", () -> "".equals(LinkState2.hostAddress.getValue()));
        Ui.click(main, "48");
        // After the stream closes, the same 48 kHz button plays the tone.
        Ui.await("the tone played", () -> Ui.shows(main, "Device path \u00b7 48 kHz 24-bit: the DAC played 2.0 s"));

        Ui.click(main, "DSD64");
        Ui.await("the question after the tone", () -> Ui.shows(main, "Did you hear a clean tone?"));
        Ui.click(main, "A clean tone");
        // The answer is saved per device and rate; 2822400 is DSD64's rate, 64 × 44100.
        assertEquals("yes", LinkState2.getPrefs(app).getString("dop:" + device.id + ":2822400", null));
        assertTrue(Ui.shows(main, "\u2713 DSD64"));
        // The answer restarts the endpoint, which then offers DoP for that rate only.
        assertTrue(runStartedService().getBooleanExtra("restart", false));
        Ui.await("the engine offered DoP for DSD64", () -> kinds().equals("[2822400]"));
    }

    @Test
    public void aDeviceWideDopAnswerCountsForEachKindItDoesNotOverride() throws Exception {
        String id = "DEVICE/This device's speaker / headphones";
        // A device-wide yes, plus a no for 3072000, which is 64 × 48000.
        LinkState2.getPrefs(app).edit().putString("dop:" + id, "yes").putString("dop:" + id + ":3072000", "no").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runStartedService();
        assertEquals(id, LinkState2.getSelectedDevice().id);
        // DSD64 at 44.1 kHz (2822400) takes the device-wide yes; 3072000 its own no; DSD128 does not fit.
        assertEquals("[2822400]", kinds());
    }

    @Test
    public void qualityChoicesAreSavedAndAppliedToTheEngine() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, "Link");
        Ui.click(main, "Quality on Wi-Fi");
        Ui.click(main, "Up to 96 kHz");
        assertEquals("96", LinkState2.getPrefs(app).getString("q_wifi", null));
        // "Up to 96 kHz" becomes a 96000 Hz, 24-bit limit with limit_max off.
        Ui.await("the Wi-Fi limit applied", () -> engine().getInt("limit_rate") == 96000
                && engine().getInt("limit_bits") == 24 && !engine().getBoolean("limit_max"));

        // On Wi-Fi, the mobile choice is saved but the Wi-Fi limit stays.
        Ui.click(main, "Quality on mobile data");
        Ui.click(main, "CD quality");
        assertEquals("cd", LinkState2.getPrefs(app).getString("q_mobile", null));
        Ui.toggle(main, "Compress for transfer");
        assertFalse(LinkState2.getPrefs(app).getBoolean("zip", true));
        Ui.await("compression off", () -> !engine().getBoolean("compress"));
        // Neither the mobile choice nor the compression toggle changes the Wi-Fi limit.
        assertEquals(96000, engine().getInt("limit_rate"));
    }

    // ---- helpers ----

    private void openSoundOutput() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runStartedService();
        Ui.click(main, "Link");
        Ui.click(main, "Sound output");
    }

    /** Runs the start of LinkService that the app asked Android for, and returns its intent. */
    private Intent runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("the app started no service", intent);
        if (service == null) service = Robolectric.buildService(LinkService.class, intent).create();
        service.get().onStartCommand(intent, 0, 1);
        return intent;
    }

    private static String kinds() throws Exception {
        // String.valueOf turns a missing key into the text "null" instead of failing.
        return String.valueOf(engine().opt("kinds"));
    }

    private static JSONObject engine() throws Exception {
        return new JSONObject(Native.now()).getJSONObject("engine");
    }
}
