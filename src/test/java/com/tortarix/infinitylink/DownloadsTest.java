/*
 * Runs the download sync between the app and the core from Cores.core() under Robolectric. It
 * checks that the core's folder is mirrored under downloads/<core id> in the no-backup dir, and
 * that the phone reports what it holds back to the core. setUp refills the core's folder with
 * three files of fixed size and time and presents Wi-Fi as the network. tearDown turns downloads
 * off and wakes DownloadSync's worker through DownloadSync.lock so it ends before the next test.
 * onCore and phone both map each file path to size@mtime so the two sides compare directly, and
 * report and core.seen read what the core was sent.
 */
package com.tortarix.infinitylink;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.CompoundButton;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.stream.Stream;

import app.download.Api;
import app.download.CoreProfile;
import app.download.DownloadSync;
import app.download.FileEntry;
import app.download.LinkState2;
import core.CoreStandIn;
import testutil.Cores;
import testutil.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The downloads: the sync with the core, the periodic job, the Downloads tab's settings and deletes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private Context app;
    private CoreStandIn core;
    /**
     * Where the sync puts this core's files. phone reads this folder, and Forget must remove it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        core = Cores.core();
        // Deletes everything under the core folder except the folder itself. Deepest paths go
        // first, so each directory is already empty when it is deleted.
        try (Stream<Path> walk = Files.walk(core.folder)) {
            walk.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(core.folder)).forEach(p -> p.toFile().delete());
        }
        // Times are in seconds; put multiplies them by 1000 for the file's modified time.
        put("albums/one/01.flac", 300_000, 1_600_000_000L);
        put("albums/one/02.flac", 150_000, 1_600_000_100L);
        put("albums/two/cover.jpg", 50_000, 1_600_000_200L);
        // Cleared so that seen and requests reflect only this test.
        core.requests.clear();
        network(true);
        root = new File(app.getNoBackupFilesDir(), "downloads/" + core.id);
    }

    @After
    public void tearDown() throws Exception {
        // Downloads off, so the worker thread leaves its loop before the next test.
        app.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit().putBoolean("", false).commit();
        Thread worker;
        // The worker is read and notified under the lock, so a wait inside it wakes up and finds
        // downloads off. join then allows it up to 10 seconds to end.
        synchronized (DownloadSync.lock) {
            worker = DownloadSync.worker;
            DownloadSync.lock.notifyAll();
        }
        if (worker != null) worker.join(10000);
    }

    @Test
    public void turningDownloadsOnKeepsTheCoresFilesOnThePhone() throws Exception {
        // A deep file: its whole path is over 255 bytes, no one name is.
        put("a".repeat(100) + "/" + "b".repeat(100) + "/" + "c".repeat(76) + ".flac", 20_000, 1_600_000_400L);
        Cores.pair(app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(screen.get(), "Downloads");
        Ui.click(screen.get(), "Download");
        // The deep path, 100 + 1 + 100 + 1 + 76 + 5 = 283 bytes in all, has to arrive too for the
        // two maps to match.
        Ui.await("the core's files on the phone", () -> phone(root).equals(onCore()));
        String device = LinkState2.getDeviceId(app);
        // held maps each device id to the set of file names the core believes that phone holds.
        Ui.await("the core told of them", () -> core.held.get(device).equals(onCore().keySet()));
        assertTrue(core.seen("/api/downloads/have").stream().anyMatch(s -> s.body.contains("\"add\"")));
        // 4 of 4 means the three files from setUp plus the deep one.
        Ui.await("the done state", () -> Ui.shows(screen.get(), "Status: done") && Ui.shows(screen.get(), "4 of 4 files here"));

        // A file the core no longer has goes from the phone at the next sync (the app shown again).
        Files.delete(core.folder.resolve("albums/two/cover.jpg"));
        // Running the lifecycle again starts the next sync.
        screen.pause().stop().start().resume();
        Ui.await("the removed file gone", () -> phone(root).equals(onCore()));
        Ui.await("the core told of it", () -> core.held.get(device).equals(onCore().keySet()));
        // The file's removal is reported to the core in a del entry.
        assertTrue(core.seen("/api/downloads/have").stream().anyMatch(s -> s.body.contains("\"del\"")));
    }

    @Test
    public void aCoreThatLostThePhonesListIsSentItWholeWithTheSyncsState() throws Exception {
        String device = LinkState2.getDeviceId(app);
        Cores.pair(app);
        downloadsOn();
        Ui.await("the files told", () -> onCore().keySet().equals(core.held.get(device)));
        // Turns downloads off, after which the worker thread ends or clears itself.
        DownloadSync.changeSettings(app, false, null, null, null, 28);
        Ui.await("the sync stopped", () -> {
            Thread worker = DownloadSync.worker;
            return worker == null || !worker.isAlive();
        });
        // The core restarts and knows nothing of the phone; downloads are turned on again.
        core.held.remove(device);
        core.requests.clear();
        downloadsOn();
        Ui.await("the whole list again", () -> onCore().keySet().equals(core.held.get(device)));
        // The list is sent again marked full and carries the sync state, here looking.
        String full = core.seen("/api/downloads/have").stream().map(s -> s.body).filter(b -> b.contains("\"full\""))
                .findFirst().get();
        assertTrue(full, full.contains("\"state\":\"looking\""));
    }

    @Test
    public void theDownloadsJobRunsASyncAndFinishes() throws Exception {
        Cores.pair(app);
        // A cold process: the job loads the saved cores itself. Downloads were turned on earlier.
        Api.selectedCore.setValue(null);
        // Downloads on is stored under the empty key in the downloads preferences, the same key
        // tearDown sets back to false.
        app.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit().putBoolean("", true).commit();
        DownloadsJob job = Robolectric.buildService(DownloadsJob.class).create().get();
        // true means the job keeps working on another thread and signals the end itself later.
        assertTrue(job.onStartJob(jobParameters()));
        Ui.await("the job finished", () -> shadowOf(job).getIsJobFinished());
        assertEquals(onCore(), phone(root));
        // A completed run asks for no reschedule.
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }

    @Test
    public void filesComeInPiecesAndAnInterruptedOneResumesFromItsPieceFile() throws Exception {
        Cores.pair(app);
        // A 9,000,000-byte file, so it has to come in more than one piece.
        put("albums/three/long.flac", 9_000_000, 1_600_000_300L);
        byte[] whole = Files.readAllBytes(core.folder.resolve("albums/one/01.flac"));
        File dir = new File(root, "albums/one");
        assertTrue(dir.mkdirs());
        // The .part file the sync would use for 01.flac, prefilled with its first 100,000 bytes.
        File part = DownloadSync.pieceFile(dir, new FileEntry("albums/one/01.flac", 300_000, 1_600_000_000L));
        Files.write(part.toPath(), Arrays.copyOf(whole, 100_000));
        downloadsOn();
        Ui.await("the core's files on the phone", () -> phone(root).equals(onCore()));
        assertArrayEquals(whole, Files.readAllBytes(new File(dir, "01.flac").toPath()));
        assertFalse(part.exists());
        // The resumed file asks only for bytes 100000 to 299999, the remainder of its 300,000.
        assertEquals(Arrays.asList("from=100000&to=299999"), asked("01.flac"));
        // Pieces are 8,388,608 bytes, so 9,000,000 bytes come as 0–8388607 and then
        // 8388608–8999999.
        assertEquals(Arrays.asList("from=0&to=8388607", "from=8388608&to=8999999"), asked("long.flac"));
    }

    @Test
    public void onMobileDataNothingDownloadsUntilMobileDataIsChosen() throws Exception {
        Cores.pair(app);
        // Presents a cellular network with no unmetered capability.
        network(false);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(screen, "Downloads");
        Ui.click(screen, "Download");
        // The phone reports that it is waiting for Wi-Fi and that its network is cellular.
        Ui.await("the wifi state told", () -> report().contains("\"state\":\"wifi\""));
        assertTrue(report().contains("\"net\":\"cellular\""));
        assertTrue(Ui.shows(screen, "Status: wifi"));
        // No file was requested and nothing was written to the phone.
        assertTrue(core.seen("/api/downloads/file").isEmpty());
        assertTrue(phone(root).isEmpty());

        // Choosing mobile data saves the mobile preference and lets the sync go ahead.
        Ui.click(screen, "Wi-Fi and mobile data");
        assertTrue(prefs().getBoolean("mobile", false));
        Ui.await("the core's files on the phone", () -> phone(root).equals(onCore()));
    }

    @Test
    public void aSizeLimitStopsAtTheLimit() throws Exception {
        Cores.pair(app);
        // On with a limit, as the Download button passes the saved one.
        DownloadSync.changeSettings(app, true, 200_000L, null, null, 24);
        // 150,000 + 50,000 bytes fit exactly in the 200,000 limit, but 01.flac at 300,000 does
        // not. That file is left out and an error state is reported.
        Ui.await("the limit told", () -> report().contains("the plan is larger than this phone's limit"));
        assertTrue(report().contains("\"state\":\"error\""));
        TreeMap<String, String> want = onCore();
        want.remove("albums/one/01.flac");
        assertEquals(want, phone(root));
    }

    @Test
    public void theDownloadsTabSavesItsSwitchesAndAppliesThem() throws Exception {
        Cores.pair(app);
        network(false);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(screen, "Downloads");
        Ui.click(screen, "Download");
        assertTrue(prefs().getBoolean("", false));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The periodic job is registered under id 4720.
        JobInfo periodic = jobs.getPendingJob(4720);
        assertEquals(DownloadsJob.class.getName(), periodic.getService().getClassName());
        // It needs an unmetered network and repeats every 900,000 ms, which is 15 minutes.
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, periodic.getNetworkType());
        assertEquals(900_000L, periodic.getIntervalMillis());
        String folder = new File(app.getNoBackupFilesDir(), "downloads").getPath();
        // The engine state from Native.now() allows local play from the downloads folder.
        Ui.await("local play allowed", () -> engine().optBoolean("local") && folder.equals(engine().optString("local_dir")));

        // Turning off local play saves play as false and stops local play in the engine.
        switchOf(screen, "Play from this phone").performClick();
        assertFalse(prefs().getBoolean("play", true));
        Ui.await("local play stopped", () -> !engine().optBoolean("local"));

        // Turning off keeping copies clears the on switch and cancels the periodic job.
        switchOf(screen, "Keep copies here").performClick();
        assertFalse(prefs().getBoolean("", true));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        // The screen goes back to its Download button and the sync state reads off.
        Ui.await("the off state", () -> Ui.texts(screen).contains("Download") && "off".equals(DownloadSync.state()));
        Ui.await("the core told", () -> report().contains("\"state\":\"off\""));
    }

    @Test
    public void deleteAndForgetRemoveTheDownloads() throws Exception {
        CoreProfile paired = Cores.pair(app);
        // A file in another core's folder, to show that Delete downloads reaches beyond the
        // selected core.
        File other = new File(app.getNoBackupFilesDir(), "downloads/another-core/a.flac");
        plant(other);
        plant(new File(root, "albums/one/01.flac"));
        downloadsOn();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(screen, "Downloads");
        Ui.click(screen, "Delete downloads");
        // Delete downloads empties every core's folder and turns downloads off.
        Ui.await("all downloads gone", () -> !other.exists() && phone(root).isEmpty());
        assertFalse(prefs().getBoolean("", true));
        // The core learns that the phone holds nothing and that the state is off.
        Ui.await("the core told", () -> core.held.get(LinkState2.getDeviceId(app)).isEmpty() && report().contains("\"off\""));

        // Forgetting a core takes its folder with it, after asking with the downloads' size.
        plant(new File(root, "albums/one/01.flac"));
        // Forget needs a file to exist here so that the question is asked before removal.
        clickDescribed(screen, "More for " + paired.name);
        Ui.click(screen, "Forget");
        Ui.await("the question", () -> Ui.shows(screen, "Forget " + paired.name + "?"));
        Ui.click(screen, "Forget it");
        Ui.await("the core's folder gone", () -> !root.exists());
    }

    @Test
    public void theStateSaysWhyNothingSyncs() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the demo core is saved.
        Ui.click(screen, "Try the demo core");
        Ui.click(screen, "Downloads");
        Ui.click(screen, "Download");
        // With just the demo, the state is nocore.
        Ui.await("the no-core state", () -> Ui.shows(screen, "Status: nocore"));

        // A core of one's own, found while the phone has no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Cores.pair(app);
        Ui.await("the offline state", () -> Ui.shows(screen, "Status: offline"));
        // While offline, no report reaches the core.
        assertNull(core.lastReport.get(LinkState2.getDeviceId(app)));
    }

    // ---- helpers ----

    private void downloadsOn() {
        // The same call with false turns downloads off, as the lost-list test does.
        DownloadSync.changeSettings(app, true, null, null, null, 28);
    }

    /** The last report the phone posted to the core's /api/downloads/have. */
    private String report() {
        // String.valueOf turns a missing report into the text null, so contains checks return
        // false instead of throwing.
        return String.valueOf(core.lastReport.get(LinkState2.getDeviceId(app)));
    }

    /** The ranges asked of the core for the file whose name ends so, in order. */
    private List<String> asked(String name) {
        // Keeps the queries whose file name, with slashes encoded as %2F, is followed by an
        // ampersand, and keeps only the part from from= onward.
        List<String> out = new ArrayList<>();
        for (CoreStandIn.Seen s : core.seen("/api/downloads/file")) {
            if (s.query.contains(name.replace("/", "%2F") + "&")) out.add(s.query.substring(s.query.indexOf("from=")));
        }
        return out;
    }

    private static JobParameters jobParameters() {
        // Job id 4720, the same id the periodic downloads job is scheduled under.
        return new JobParameters(null, null, 4720, new PersistableBundle(), null, null, 0, false, false, false, null,
                null, null);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    private static JSONObject engine() throws Exception {
        // Reads the engine object out of the JSON that Native.now() returns.
        return new JSONObject(Native.now()).getJSONObject("engine");
    }

    private static void plant(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Writes 1000 zero bytes, creating the parent folders first.
        Files.write(file.toPath(), new byte[1000]);
    }

    /** The switch on the row that shows the given text. */
    private static CompoundButton switchOf(MainActivity screen, String text) {
        // Starts at the parent of the text and climbs until a row that holds a CompoundButton is
        // reached.
        View row = (View) Ui.find(screen, text).getParent();
        while (Ui.all(row, CompoundButton.class).isEmpty()) row = (View) row.getParent();
        return Ui.all(row, CompoundButton.class).get(0);
    }

    private static void clickDescribed(MainActivity screen, String description) {
        // Finds the first view with that exact content description and climbs to its nearest
        // clickable ancestor before clicking. It fails if no view matches.
        for (View v : Ui.all(Ui.root(screen), View.class)) {
            if (v.getContentDescription() != null && v.getContentDescription().toString().equals(description)) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                Ui.idle();
                return;
            }
        }
        fail("nothing described as " + description);
    }

    private void put(String name, int size, long mtime) throws Exception {
        Path file = core.folder.resolve(name);
        Files.createDirectories(file.getParent());
        byte[] bytes = new byte[size];
        // Randomness seeded from the name's hash gives the same bytes for the same name on every
        // run.
        new Random(name.hashCode()).nextBytes(bytes);
        Files.write(file, bytes);
        // mtime is given in seconds and stored in milliseconds.
        Files.setLastModifiedTime(file, FileTime.fromMillis(mtime * 1000));
    }

    /** Presents Wi-Fi (unmetered) or mobile data as the active network. */
    private void network(boolean wifi) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Wi-Fi is marked as not metered and cellular is not, which is how the sync tells the two
        // apart.
        shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // Applies the capabilities to the current active network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** name -> "size@mtime" of the core's files. */
    private TreeMap<String, String> onCore() throws Exception {
        TreeMap<String, String> out = new TreeMap<>();
        // Mirrors phone's format so the two maps can be compared directly.
        for (CoreStandIn.Entry e : core.files()) out.put(e.name, e.size + "@" + e.mtime);
        return out;
    }

    /** name -> "size@mtime" of the finished files under root. */
    private static TreeMap<String, String> phone(File root) throws Exception {
        TreeMap<String, String> out = new TreeMap<>();
        // A missing root reads as an empty map, not as an error.
        if (!root.isDirectory()) return out;
        try (Stream<Path> walk = Files.walk(root.toPath())) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                File f = p.toFile();
                // .part files are unfinished pieces and are left out. Times are cut to seconds to
                // match onCore.
                if (f.isFile() && !f.getName().endsWith(".part")) {
                    out.put(root.toPath().relativize(p).toString(), f.length() + "@" + f.lastModified() / 1000);
                }
            }
        }
        return out;
    }
}
