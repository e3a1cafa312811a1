/*
 * Robolectric tests of LinkService's audio output, run against the values the engine reports
 * through engine() and the label in LinkState2.hostAddress. Each test starts the service through
 * start(), which keeps every controller so the @After step destroys them all. USB DACs are added
 * to the shadow UsbManager, and a restart is forced with a start command carrying restart=true.
 * unplug() and logged() stand in for Android's detach broadcast and for reading the log.
 */
package com.tortarix.infinitylink;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioFormat;
import android.media.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.download.LinkState2;
import testutil.Sender;
import testutil.Ui;

import static com.tortarix.infinitylink.LinkServiceTest.DAC_VOLUME;
import static com.tortarix.infinitylink.LinkServiceTest.dac;
import static com.tortarix.infinitylink.LinkServiceTest.engine;
import static com.tortarix.infinitylink.LinkServiceTest.idle;
import static com.tortarix.infinitylink.LinkServiceTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio sink the engine plays through (J9) and the USB DAC the app drives itself (J10). */
@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
    final Application app = RuntimeEnvironment.getApplication();
    final UsbManager usb = app.getSystemService(UsbManager.class);
    /**
     * Every controller that start() builds is collected here, so that stopServices destroys each
     * one even when a test fails.
     */
    final List<ServiceController<LinkService>> services = new ArrayList<>();

    @Before
    public void freshLog() {
        // The log lives on in the test JVM; a new process starts with none.
        synchronized (LinkState2.logBuffer) {
            // The buffer is cleared under the same lock that logged() takes, so the counts in each
            // test see only that test's lines.
            LinkState2.logBuffer.clear();
        }
    }

    @After
    public void stopServices() {
        for (ServiceController<LinkService> service : services) service.destroy();
    }

    // ---- J9: the audio sink the engine plays through ----

    @Test
    public void aSenderPlaysThroughThePhonesOutputThenThroughAClaimedDac() throws Exception {
        LinkService service = start();
        Sender.play("Living room", "So What", "Miles Davis", 48000, AudioFormat.ENCODING_PCM_16BIT);
        try {
            Ui.await("the stream on the phone's output", () -> "Device path \u00b7 48 kHz 16-bit".equals(LinkState2.hostAddress.getValue()));
            // The DAC is plugged in: the endpoint restarts on it, and the stream moves there.
            shadowOf(usb).addOrUpdateUsbDevice(dac("/dev/bus/usb/002/090"), true);
            // This is the same restart extra that LinkUtils.startLinkService sends, with start id
            // 2 after the first start's 1.
            services.get(0).withIntent(new Intent().putExtra("restart", true)).startCommand(0, 2);
            idle(service);
            Ui.await("the stream on the DAC", () -> "USB driver \u00b7 48 kHz 16-bit".equals(LinkState2.hostAddress.getValue()));
            // One stream, not two: the stream moved to the DAC rather than a second one opening
            // beside it.
            assertEquals(1, engine().getInt("streams"));
        } finally {
            Sender.leave();
        }
        // Once the sender leaves, the label empties and the stream count falls to 0.
        Ui.await("the stream closed", () -> "".equals(LinkState2.hostAddress.getValue()));
        assertEquals(0, engine().getInt("streams"));
    }

    @Test
    public void theUsbDriverPathCountsFramesAndCloses() throws Exception {
        // Permission is granted before the service starts, so the first start already takes the
        // DAC.
        shadowOf(usb).addOrUpdateUsbDevice(dac("/dev/bus/usb/002/091"), true);
        LinkService service = start();
        AudioOut out = new AudioOut(service, LinkState2.getSelectedDevice());
        // open returns null on success; on a refusal it returns the reason as text.
        assertNull(out.open(44100, AudioFormat.ENCODING_PCM_24BIT_PACKED));
        assertEquals("USB driver · 44.1 kHz 24-bit", out.label);
        assertEquals(out.label, LinkState2.hostAddress.getValue());
        assertEquals(1, engine().getInt("streams"));
        assertEquals(6000, out.write(ByteBuffer.allocateDirect(6000), 6000));
        // The 6000 bytes count as 1000 frames of 6 bytes each: 3 bytes per packed 24-bit sample,
        // two samples per frame.
        assertEquals(1000, out.written);
        out.pause(true);
        out.flush();
        // A flush after a pause resets the frame count to 0.
        assertEquals(0, out.written);
        out.onVolume(50, false);
        assertEquals(50, engine().getInt("usb_volume"));
        out.close();
        assertEquals("", LinkState2.hostAddress.getValue());
        assertEquals(0, engine().getInt("streams"));
        // After close, write refuses with -1 instead of counting bytes.
        assertEquals(-1, out.write(ByteBuffer.allocateDirect(6), 6));
    }

    @Test
    public void androidOutputsPlayThroughAnAudioTrackAndRefusalsAreNamed() throws Exception {
        LinkService service = start();
        AudioOut out = new AudioOut(service, LinkState2.getSelectedDevice());
        assertNull(out.open(48000, AudioFormat.ENCODING_PCM_16BIT));
        assertEquals("Device path · 48 kHz 16-bit", out.label);
        assertEquals(4096, out.write(ByteBuffer.allocateDirect(4096), 4096));
        // The sender's volume 50 % is the phone's music volume 8 of 15.
        out.onVolume(50, false);
        // Half of 15 is 7.5, and the expected level is 8.
        assertEquals(8, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        out.close();
        assertEquals("", LinkState2.hostAddress.getValue());

        // The engine still holds the USB sink when the DAC is pulled out.
        UsbDevice dac = dac("/dev/bus/usb/002/092");
        shadowOf(usb).addOrUpdateUsbDevice(dac, true);
        services.get(0).withIntent(new Intent().putExtra("restart", true)).startCommand(0, 2);
        idle(service);
        // The output is built while the USB sink is selected, but it is only opened after the DAC
        // has gone.
        AudioOut usbOut = new AudioOut(service, LinkState2.getSelectedDevice());
        unplug(service, dac);
        // 352800 bytes a second at 8 bits per byte is 2822400 bits a second, which is why the
        // refusal names DSD64.
        assertEquals("DSD64: the DAC refused", usbOut.open(352800, AudioFormat.ENCODING_DSD));
    }

    // ---- J10: taking over a USB DAC ----

    @Test
    public void aDacIsAskedForOnceThenTakenWithItsVolumeLimited() throws Exception {
        LinkState2.getPrefs(app).edit().putString("path", "usb").commit();
        UsbDevice dac = dac("/dev/bus/usb/002/101");
        // Permission is not granted yet, so the restart can only ask Android for the DAC.
        shadowOf(usb).addOrUpdateUsbDevice(dac, false);
        LinkService service = start();
        services.get(0).withIntent(new Intent().putExtra("restart", true)).startCommand(0, 2);
        idle(service);
        assertEquals(1, logged("usb: asking Android for Tiny DAC"));
        // Until the DAC is taken, the model is the phone's own name alone.
        assertEquals("robolectric robolectric", engine().getString("model"));
        // The user allows it; the poll notices within four rounds and takes the DAC.
        usb.grantPermission(dac);
        // There are four poll rounds of 500 ms each; the DAC is taken within them.
        for (int i = 0; i < 4; i++) step(service, 500);
        assertEquals("robolectric robolectric · Tiny DAC", engine().getString("model"));
        assertEquals(0, engine().getInt("usb_fd"));
        assertEquals("hardware", engine().getString("volume_mode"));
        // A DAC with no saved level is limited to 30 %, and that level is saved under DAC_VOLUME.
        assertEquals(30, engine().getInt("usb_volume"));
        assertEquals(30, LinkState2.getPrefs(app).getInt(DAC_VOLUME, -1));
        assertEquals(1, logged("usb: the DAC's volume 100 % → 30 % (a new DAC: quiet first)"));
        // Asking is still logged only once, so the grant did not lead to a second request.
        assertEquals(1, logged("usb: asking Android for Tiny DAC"));
    }

    @Test
    public void anUnpluggedDacIsGivenBackAndComesBackAtItsSavedLevel() throws Exception {
        UsbDevice dac = dac("/dev/bus/usb/002/102");
        shadowOf(usb).addOrUpdateUsbDevice(dac, true);
        LinkService service = start();
        assertEquals(0, engine().getInt("usb_fd"));
        unplug(service, dac);
        // usb_fd is 0 while the DAC is held and -1 once it is given back.
        assertEquals(-1, engine().getInt("usb_fd"));
        assertEquals("robolectric robolectric", engine().getString("model"));
        assertEquals(1, logged("usb: the DAC is Android's again"));

        LinkState2.getPrefs(app).edit().putInt(DAC_VOLUME, 20).commit();
        shadowOf(usb).addOrUpdateUsbDevice(dac, true);
        // This is the same broadcast that UsbReceiver handles: a granted permission schedules a
        // restart, which takes the DAC again.
        app.sendBroadcast(new Intent("com.tortarix.infinitylink.USB_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, dac).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        idle(service);
        assertEquals(0, engine().getInt("usb_fd"));
        assertEquals(20, engine().getInt("usb_volume"));
        // The saved level 20 is restored in place of the 30 % that a new DAC gets.
        assertEquals(1, logged("usb: the DAC's volume 100 % → 20 % (as it was left)"));
    }

    // ---- helpers ----

    LinkService start() {
        ServiceController<LinkService> service = Robolectric.buildService(LinkService.class,
                new Intent(app, LinkService.class)).create().startCommand(0, 1);
        services.add(service);
        idle(service.get());
        return service.get();
    }

    /** The DAC is pulled out: Android forgets it and tells the app. */
    void unplug(LinkService service, UsbDevice dac) {
        shadowOf(usb).removeUsbDevice(dac);
        // UsbReceiver restarts the endpoint only when this device's name matches
        // UsbDacManager.deviceName.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, dac));
        idle(service);
    }

    /** How many log lines hold this text (after their time stamp). */
    static int logged(String line) {
        int n = 0;
        synchronized (LinkState2.logBuffer) {
            // Matching on a leading space skips the time stamp, and counting instead of testing
            // for presence shows any duplicate lines.
            for (Object entry : LinkState2.logBuffer) if (entry.toString().contains(" " + line)) n++;
        }
        return n;
    }
}
