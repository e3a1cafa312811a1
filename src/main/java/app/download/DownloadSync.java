/*
 * Keeps a per-core folder on the phone in step with a download plan fetched from the core, and
 * keeps the core told what the phone holds. sync reads the folder once and posts the held list
 * through reportStatus. Then, in up to five rounds, it fetches the plan, deletes files and stray
 * piece files the plan no longer names, and hands each missing file to downloadFile, which appends
 * ranged pieces to a hashed .part file and renames it into place. Progress and state live in
 * static fields that setState, reportStatus and the loops share. start schedules a periodic job
 * and wakes or starts the worker; changeSettings writes the preferences the other methods read and
 * then calls start.
 */
package app.download;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import com.tortarix.infinitylink.DownloadsJob;
import com.tortarix.infinitylink.Native;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import model.FileList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Keeps a copy of the selected core's files on the phone, following the plan the core
// sends, and tells the core what the phone holds.
public final class DownloadSync {
    /**
     * The thread started by start. It is replaced only when it is null or no longer alive, and
     * both checks run while holding lock.
     */
    public static u3.a_2 worker;
    /**
     * Set to true under lock by start just before lock.notifyAll is called.
     */
    public static boolean wakeRequested;
    /**
     * Checked before each file in sync and before each piece in downloadFile. When it is true,
     * both return at once and leave any piece file on disk for a later resume.
     */
    public static volatile boolean stopRequested;
    /**
     * Running total of bytes written by downloadFile across all files and calls. It is never reset
     * here, so speed is always worked out as a difference against speedSampleBytes.
     */
    public static long bytesDone;
    /**
     * speedSampleTime and speedSampleBytes mark the start of the current speed window. sync resets
     * both before its file loop, and downloadFile moves them once two seconds or more have passed.
     */
    public static long speedSampleTime;
    public static long speedSampleBytes;
    /**
     * HTTP status of the latest reportStatus call, or 0 when the request gave no response. sync
     * reads it right after a failed first report and treats 404 as the state "old".
     */
    public static volatile int lastStatus;
    public static final DownloadSync INSTANCE = new DownloadSync();
    public static final g0.h1_2 stateFlow;
    public static final g0.e1_2 planFiles;
    public static final g0.e1_2 neededFiles;
    public static final g0.f1_2 planBytes;
    public static final g0.f1_2 neededBytes;
    public static final g0.h1_2 currentFile;
    public static final g0.f1_2 speedBps;
    public static final g0.f1_2 localBytes;
    public static final g0.e1_2 failed;
    // Bumps each time the settings change.
    public static final g0.e1_2 revision;
    /**
     * Guards worker and wakeRequested in start, and is the monitor notified there.
     */
    public static final Object lock;
    public static final Object stateLock;
    /**
     * Ids of cores that have been sent the full list of held files since the class loaded. sync
     * adds an id only after the core has answered a report.
     */
    public static final HashSet<String> reported;
    /**
     * Names already logged as too long, so the warning appears once per name however many syncs
     * skip that file.
     */
    public static final HashSet<String> warned;
    /**
     * lastFp and lastResult remember the last sync that ended at "done" or "wifi" with the core's
     * token equal to the plan token and the plan not busy. sync clears lastFp before it plans
     * again.
     */
    public static String lastFp;
    public static String lastResult;

    private static final int JOB_ID = 4720;

    static {
        g0.u0_2 policy = g0.u0_2.i;
        stateFlow = g0.d_2.J("off", policy);
        planFiles = g0.d_2.H(0);
        neededFiles = g0.d_2.H(0);
        planBytes = g0.d_2.I(0L);
        neededBytes = g0.d_2.I(0L);
        currentFile = g0.d_2.J("", policy);
        speedBps = g0.d_2.I(0L);
        localBytes = g0.d_2.I(0L);
        failed = g0.d_2.H(0);
        revision = g0.d_2.H(0);
        lock = new Object();
        stateLock = new Object();
        reported = new HashSet<>();
        warned = new HashSet<>();
        // An empty lastFp means nothing is remembered, so the fingerprint shortcut in sync cannot
        // apply until a sync has stored one.
        lastFp = "";
        lastResult = "";
    }

    public static boolean allowed(Context ctx, String net) {
        // An unmetered link, which netType reports as "wifi", is always allowed. A "cellular" link
        // is allowed only when the "mobile" preference is on, and "none" never is.
        return net.equals("wifi") || net.equals("cellular") && allowMobile(ctx);
    }

    // The folder that holds one core's files.
    public static File coreRoot(Context ctx, String coreId) {
        // The id is filtered to letters, digits, '-' and '_', so it cannot bring in separators or
        // "..". For example "a/../b" becomes "ab", and an id with none of those characters gets
        // the folder "core".
        File base = new File(ctx.getNoBackupFilesDir(), "downloads");
        StringBuilder builder = new StringBuilder();
        int length = coreId.length();
        for (int index = 0; index < length; index++) {
            char c = coreId.charAt(index);
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_') {
                builder.append(c);
            }
        }
        String safe = builder.toString();
        return new File(base, safe.length() == 0 ? "core" : safe);
    }

    public static void setState(String state) {
        // Setting the same state again is ignored, so repeated calls neither publish it again nor
        // log it.
        if (Objects.equals(state, state())) {
            return;
        }
        stateFlow.setValue(state);
        LinkState2.log("downloads: " + state + "" + neededFiles.h() + "" + planFiles.h() + " files held");
    }

    // One file, piece by piece, picking up where an earlier piece file stopped.
    public static ResultCode downloadFile(Context ctx, File root, FileEntry file, String startNet, boolean giveWay,
            ReplyHandler onInfo) throws IOException, InterruptedException, KeyManagementException,
            NoSuchAlgorithmException, JSONException {
        // sync rejects names with empty, "." or ".." segments, so dest stays under root. The
        // parent folder is created if needed, and failing to create it is FAIL.
        File dest = new File(root, file.name);
        File dir = dest.getParentFile();
        if (dir == null) {
            return ResultCode.FAIL;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return ResultCode.FAIL;
        }
        File part = pieceFile(dir, file);
        // An existing piece file gives the resume point. One longer than the planned size cannot
        // belong to this version, so it is deleted; for example, a 5 MB piece for a 4 MB file
        // starts over from 0.
        long offset = part.exists() ? part.length() : 0L;
        if (offset > file.size) {
            part.delete();
            offset = 0L;
        }
        // The core is asked for this exact version by name, size and mtime together. Each request
        // adds an inclusive byte range, so offset 0 with an 8,388,608-byte piece asks for
        // from=0&to=8388607.
        String path = "/api/downloads/file?device=" + URLEncoder.encode(LinkState2.getDeviceId(ctx), "UTF-8") + "&name="
                + URLEncoder.encode(file.name, "UTF-8") + "&size=" + file.size + "&mtime=" + file.mtime;
        long reportedAt = SystemClock.elapsedRealtime();
        // One 64 KiB buffer is reused for every read of every piece.
        byte[] buf = new byte[65536];
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            // Writing starts at the resume point and each piece appends, so offset keeps matching
            // the bytes already in the piece file.
            out.seek(offset);
            while (offset < file.size) {
                String net = netType(ctx);
                // Checked before every piece. A stop request, downloading turned off, a link no
                // longer allowed, or any change of link type since the file began returns STOP and
                // keeps the piece file.
                if (stopRequested || !isEnabled(ctx) || !allowed(ctx, net) || !net.equals(startNet)) {
                    return ResultCode.STOP;
                }
                // Small, paced pieces while the core asks to give way or a video is playing.
                boolean gentle = giveWay || Objects.equals(LinkState2.getStatusJson().optString("state"), "playing");
                long chunk = gentle ? 1048576L : 8388608L;
                // The last piece is shortened to what remains; for example, with 3,000,000 bytes
                // left, want is 3,000,000 rather than the full chunk.
                long want = Math.min(chunk, file.size - offset);
                long asked = SystemClock.elapsedRealtime();
                StreamResult resp = Api.request("GET", path + "&from=" + offset + "&to=" + (offset + want - 1L), null, 30000);
                // No response counts as STOP rather than FAIL, so the file is not counted as
                // failed and its piece file stays.
                if (resp == null) {
                    return ResultCode.STOP;
                }
                int code = resp.statusCode;
                // 409 or 404 means the core no longer has this name, size and time. The piece is
                // useless, so the handle is closed before the file is deleted, and MOVED makes
                // sync fetch a fresh plan.
                if (code == 409 || code == 404) {
                    InputStream stream = resp.stream;
                    if (stream != null) {
                        stream.close();
                    }
                    out.close();
                    part.delete();
                    return ResultCode.MOVED;
                }
                // Any other non-200 status closes the body and returns STOP, leaving the piece
                // file as it was.
                if (code != 200) {
                    InputStream stream = resp.stream;
                    if (stream != null) {
                        stream.close();
                    }
                    return ResultCode.STOP;
                }
                long got = 0L;
                boolean readFailed = false;
                InputStream body = resp.stream;
                if (body != null) {
                    // A read error partway through is caught, so the bytes already written still
                    // count toward offset and stay in the piece file.
                    try (InputStream in = body) {
                        while (true) {
                            int read = in.read(buf);
                            if (read < 0) {
                                break;
                            }
                            out.write(buf, 0, read);
                            got += read;
                        }
                    } catch (Throwable e) {
                        readFailed = true;
                    }
                }
                offset += got;
                bytesDone += got;
                // got must equal want exactly. For example, asking for 8,388,608 bytes and reading
                // 5,000,000 advances offset by 5,000,000 and returns STOP, so the next try resumes
                // from there.
                if (readFailed || got != want) {
                    // A broken or short answer: forget the route to the core and stop here.
                    Api.activeRoute = null;
                    return ResultCode.STOP;
                }
                long now = SystemClock.elapsedRealtime();
                if (gentle) {
                    // No faster than 2,000,000 bytes a second.
                    long wait = 1000 * want / 2000000L - (now - asked);
                    if (wait > 0L) {
                        Thread.sleep(wait);
                    }
                }
                long sinceSample = now - speedSampleTime;
                if (sinceSample >= 2000L) {
                    // For example, 8,388,608 bytes over a 2,500 ms window gives 8388608*1000/2500
                    // = 3,355,443 bytes a second.
                    speed((bytesDone - speedSampleBytes) * 1000 / sinceSample);
                    speedSampleTime = now;
                    speedSampleBytes = bytesDone;
                }
                if (now - reportedAt >= 3000L) {
                    // Sent at most every three seconds. The mask 568 sets bits 0x8, 0x10, 0x20 and
                    // 0x200, so full, allow, deleted and problem are left out while the file name
                    // and progress are sent. The reply sets giveWay for the next piece and goes to
                    // onInfo.
                    SyncReply reply = reportStatus(INSTANCE, ctx, net, "downloading", null, null, null, file.name,
                            offset, file.size, null, 568);
                    if (reply != null) {
                        giveWay = reply.giveWay;
                        onInfo.onReply(reply);
                    }
                    reportedAt = now;
                }
            }
        }
        long mtime = file.mtime;
        long millis = 1000;
        // mtime is in seconds and setLastModified takes milliseconds. A miss of more than 2 s is
        // logged; because isUpToDate uses the same slack, such a file will not count as held on
        // the next sync.
        if (!part.setLastModified(mtime * millis) || Math.abs(part.lastModified() / millis - file.mtime) > 2L) {
            LinkState2.log("downloads: " + file.name + ": this storage did not keep the file's time");
        }
        // If the rename fails, an existing dest is removed and the rename is tried once more. A
        // second failure deletes the piece and returns FAIL, so the file starts from 0 next time.
        if (!part.renameTo(dest)) {
            dest.delete();
            if (!part.renameTo(dest)) {
                part.delete();
                return ResultCode.FAIL;
            }
        }
        return ResultCode.OK;
    }

    public static String state() {
        return (String) stateFlow.getValue();
    }

    public static void start(Context ctx) {
        // The job and the worker are given the application context, not the caller's.
        Context app = ctx.getApplicationContext();
        try {
            // scheduleJob also cancels the job when downloading is off, so this call keeps the job
            // in line with the setting.
            scheduleJob(app);
        } catch (Throwable e) {
            // The worker still starts when the job cannot be scheduled.
        }
        // Under lock, wakeRequested is set and waiters are woken even when a live worker exists. A
        // new worker is started only when none is alive and downloading is on.
        synchronized (lock) {
            wakeRequested = true;
            Thread current = worker;
            if (current == null || !current.isAlive()) {
                if (isEnabled(app)) {
                    worker = p3.z2_2.v("downloads", new DownloadTask(app, 0), 21);
                }
            }
            lock.notifyAll();
        }
    }

    public static long limit(Context ctx) {
        // 0 means no limit: sync applies the limit only when it is above zero, and changeSettings
        // never stores a negative value.
        return ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).getLong("limit", 0L);
    }

    public static boolean allowMobile(Context ctx) {
        return ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).getBoolean("mobile", false);
    }

    // "wifi" for an unmetered link, "cellular" for any other, "none" for no link.
    public static String netType(Context ctx) {
        // A cellular transport gives "cellular" even when it is unmetered, and a metered
        // non-cellular link gives "cellular" too, so allowed and syncReady go by whether the link
        // is unmetered.
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null) {
                if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
                    return "wifi";
                }
                return "cellular";
            }
        }
        return "none";
    }

    public static boolean isEnabled(Context ctx) {
        return ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).getBoolean("", false);
    }

    // Where one download's pieces are put while it happens.
    public static File pieceFile(File dir, FileEntry file) {
        // FNV-1a over name, time and size, so each version of a file gets its own piece file.
        byte[] key = (file.name + "|" + file.mtime + "|" + file.size).getBytes(StandardCharsets.UTF_8);
        long hash = -3750763034362895579L;
        for (byte b : key) {
            hash = (hash ^ (b & 0xffL)) * 1099511628211L;
        }
        // The piece file sits in the same folder as its final file and is named by the hash in
        // hex. sync keeps exactly these paths when it clears stray pieces.
        return new File(dir, "" + Long.toHexString(hash) + ".part");
    }

    // The view of the phone a finished sync saw, so an unchanged one need not ask again.
    public static final String fingerprint(CoreProfile core, HashMap<String, HeldFile> have, String token) {
        // Combines the core id, the plan token, the number of held files and their summed size.
        // For example, three files of 10, 20 and 30 bytes give "id|token|3|60".
        long total = 0L;
        for (HeldFile held : have.values()) {
            total += held.size;
        }
        return core.id + "|" + token + "|" + have.size() + "|" + total;
    }

    public static JSONArray entriesJson(Collection<Map.Entry<String, HeldFile>> entries) {
        // Each entry becomes a three-element array [name, size, mtime]; both the full list and the
        // additions use this shape.
        JSONArray arr = new JSONArray();
        for (Map.Entry<String, HeldFile> entry : entries) {
            arr.put(new JSONArray().put(entry.getKey()).put(entry.getValue().size).put(entry.getValue().mtime));
        }
        return arr;
    }

    // Whether the copy on the phone has the planned size and, within two seconds, its time.
    public static boolean isUpToDate(HeldFile have, FileEntry file) {
        // A missing copy (null) is never up to date.
        return have != null && have.size == file.size && Math.abs(have.mtime - file.mtime) <= 2L;
    }

    // A periodic job on an unmetered network, every 15 minutes, while downloading is on.
    public static void scheduleJob(Context ctx) {
        // When downloading is on, an already pending job is left as it is, so repeated calls do
        // not reschedule it.
        JobScheduler sched = ctx.getSystemService(JobScheduler.class);
        if (sched != null) {
            if (!isEnabled(ctx)) {
                sched.cancel(JOB_ID);
                return;
            }
            if (sched.getPendingJob(JOB_ID) == null) {
                sched.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(ctx, DownloadsJob.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED).setPeriodic(900000L).build());
            }
        }
    }

    // Bits of defaults mark the settings left out of this change.
    public static void changeSettings(Context ctx, Boolean on, Long limitBytes, Boolean mobile, Boolean play,
            int defaults) {
        // Bit 1 is not checked; bits 2, 4, 8 and 0x10 clear on, limitBytes, mobile and play. For
        // example, defaults 6 drops on and limitBytes, so only mobile and play are written.
        if ((defaults & 2) != 0) {
            on = null;
        }
        if ((defaults & 4) != 0) {
            limitBytes = null;
        }
        if ((defaults & 8) != 0) {
            mobile = null;
        }
        if ((defaults & 0x10) != 0) {
            play = null;
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit();
        // A null value leaves that stored preference as it was.
        if (on != null) {
            editor.putBoolean("", on);
        }
        if (limitBytes != null) {
            // A negative limit is stored as 0, which limit readers take as no limit.
            editor.putLong("limit", Math.max(0L, limitBytes.longValue()));
        }
        if (mobile != null) {
            editor.putBoolean("mobile", mobile);
        }
        if (play != null) {
            editor.putBoolean("play", play);
        }
        // apply updates the in-memory preferences at once, so isEnabled and limit read the new
        // values in the rest of this call.
        editor.apply();
        Context app = ctx.getApplicationContext();
        p3.z2_2.v("downloads-local", new DownloadTask(app, 3), 23);

        // Turning it off shows at once, not at the worker's next look.
        if (Objects.equals(on, Boolean.FALSE)) {
            // Set directly rather than through setState, so this change is not logged.
            stateFlow.setValue("off");
            Context offApp = ctx.getApplicationContext();
            p3.z2_2.v("downloads-off", new DownloadTask(offApp, 2), 23);
        }
        revision.i(revision.h() + 1);
        // start then schedules or cancels the job to match the new setting and wakes the worker.
        start(ctx);
    }

    public static void speed(long bps) {
        speedBps.i(bps);
    }

    // Everything the core should know about our side, in one go. Bits of defaults mark
    // the arguments left out.
    public static SyncReply reportStatus(DownloadSync sync, Context ctx, String net, String status,
            Map<String, HeldFile> full, Map<String, HeldFile> allow, List<String> deleted, String current,
            long curDone, long curSize, String problem, int defaults) throws IOException, KeyManagementException,
            NoSuchAlgorithmException, JSONException {
        // reply stays null when there is no response, the status is not 200, the body is missing,
        // or the JSON does not parse.
        SyncReply reply = null;
        // Masked arguments take neutral values: maps and the list become null and are not sent,
        // text becomes empty, and numbers become 0. Because problem.length() is called below, a
        // caller passing null for problem must set 0x200.
        if ((defaults & 8) != 0) {
            full = null;
        }
        if ((defaults & 0x10) != 0) {
            allow = null;
        }
        if ((defaults & 0x20) != 0) {
            deleted = null;
        }
        if ((defaults & 0x40) != 0) {
            current = "";
        }
        if ((defaults & 0x80) != 0) {
            curDone = 0L;
        }
        if ((defaults & 0x100) != 0) {
            curSize = 0L;
        }
        if ((defaults & 0x200) != 0) {
            problem = "";
        }
        // Every report carries the limit, free space under the no-backup folder, link type, mobile
        // setting, state, speed, current file progress and failure count. The lists are added
        // below only when present.
        JSONObject body = new JSONObject()
                .put("device", LinkState2.getDeviceId(ctx))
                .put("name", LinkState2.getDeviceName(ctx))
                .put("app", "Infinity Link 14.0-beta17")
                .put("limit", limit(ctx))
                .put("free", ctx.getNoBackupFilesDir().getUsableSpace())
                .put("net", net)
                .put("mobile", allowMobile(ctx))
                .put("state", status)
                .put("speed", speedBps.h())
                .put("current", current)
                .put("curDone", curDone).put("curSize", curSize)
                .put("failed", failed.h());
        if (problem.length() > 0) {
            body.put("error", problem);
        }
        if (full != null) {
            body.put("full", entriesJson(full.entrySet()));
        }
        // Empty add and del lists are left out, while full is sent even when empty, so a phone
        // holding nothing still sends an empty list.
        if (allow != null && !allow.isEmpty()) {
            body.put("add", entriesJson(allow.entrySet()));
        }
        if (deleted != null && !deleted.isEmpty()) {
            body.put("del", new JSONArray(deleted));
        }
        StreamResult resp = Api.request("POST", "/api/downloads/have", body.toString(), 30000);
        if (resp == null) {
            lastStatus = 0;
            return null;
        }
        // Recorded for every response, whatever its status, before the body is read.
        lastStatus = resp.statusCode;
        InputStream stream = resp.stream;
        byte[] bytes;
        if (stream != null) {
            try (InputStream in = stream) {
                bytes = a.a_2.I(in);
            }
        } else {
            bytes = null;
        }
        if (resp.statusCode == 200 && bytes != null) {
            JSONObject json;
            try {
                json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            } catch (Throwable e) {
                json = null;
            }
            if (json != null) {
                // Missing resync or giveWay fields read as false.
                reply = new SyncReply(json.optString(""), json.optBoolean("resync"), json.optBoolean("giveWay"));
            }
        }
        return reply;
    }

    // True when downloading is on, "play" is set and the link is a mobile one.
    public static boolean syncReady(Context ctx) {
        return isEnabled(ctx)
                && ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).getBoolean("play", true)
                && netType(ctx).equals("cellular");
    }

    public final void sync(Context ctx) throws IOException, InterruptedException, KeyManagementException,
            NoSuchAlgorithmException, JSONException {
        try {
            // The native side is told on every sync, even when downloading is off, whether
            // syncReady holds and where the downloads folder is.
            boolean local = Native.canLocal() && syncReady(ctx);
            String path = new File(ctx.getNoBackupFilesDir(), "downloads").getPath();
            Native.local(local, path);
        } catch (Throwable e) {
            // The sync goes on without the native side.
        }

        // Downloading off, no usable core and no link each end the sync before any request, each
        // with its own state.
        if (!isEnabled(ctx)) {
            setState("off");
            return;
        }
        CoreProfile core = (CoreProfile) Api.selectedCore.getValue();
        // A demo core is treated the same as no selected core.
        if (core == null || Api.isDemo(core)) {
            core = null;
        }
        if (core == null) {
            setState("nocore");
            return;
        }
        File root = coreRoot(ctx, core.id);
        String net = netType(ctx);
        if (net.equals("none")) {
            setState("offline");
            return;
        }

        // What is on the phone, read once.
        HashMap<String, HeldFile> have = new HashMap<>();
        if (root.isDirectory()) {
            // base strips the root and its separator; for example, root "/d/core" and file
            // "/d/core/a/b.mkv" give the key "a/b.mkv".
            int base = root.getPath().length() + 1;
            c4.g_2 walk = new c4.g_2(root, 0, c4.h_2.TOP_DOWN);
            r3.b_2 files = new c4.e_2(walk);
            while (files.hasNext()) {
                File f = (File) files.next();
                // Piece files are left out, so a half-finished download is never reported as held.
                if (f.isFile() && !f.getName().endsWith(".part")) {
                    have.put(f.getPath().substring(base), new HeldFile(f.length(), f.lastModified() / 1000));
                }
            }
        }
        long total = 0L;
        for (HeldFile held : have.values()) {
            total += held.size;
        }
        localBytes.i(total);

        // The full list goes only the first time for this core, or when the core asks to resync.
        boolean showed = reported.contains(core.id);
        // The core is told "looking" while the local state is still "off"; otherwise it gets the
        // current state.
        String status = Objects.equals(state(), "off") ? "looking" : state();
        // The mask 1008 sets 0x10 through 0x200, so only full can be sent, and it is non-null only
        // when this core has not yet seen the list.
        SyncReply reply = reportStatus(this, ctx, net, status, !showed ? have : null, null, null, null, 0L, 0L,
                null, 1008);
        // A 404 marks the core as "old"; any other failure leaves the sync at "looking" for a
        // later try.
        if (reply == null) {
            setState(lastStatus == 404 ? "old" : "looking");
            return;
        }
        // A resync request repeats the report with the full list. When showed was false the list
        // was already sent, so one report is enough.
        if (reply.resync && showed) {
            reply = reportStatus(this, ctx, net, status, have, null, null, null, 0L, 0L, null, 1008);
            if (reply == null) {
                setState("looking");
                return;
            }
        }
        reported.add(core.id);

        // Held in a Ref so the ReplyHandler given to downloadFile and the loop below share one
        // value that later replies update.
        Ref.BooleanRef giveWay = new Ref.BooleanRef();
        giveWay.element = reply.giveWay;

        // The same view of the phone as a finished sync saw: asking again would get the same answer.
        if (lastFp.length() > 0 && lastFp.equals(fingerprint(core, have, reply.token))
                && (lastResult.equals("done") || !allowed(ctx, net))) {
            setState(lastResult);
            return;
        }
        // Cleared so that a sync ending any other way leaves nothing remembered.
        lastFp = "";

        int round = 0;
        // At most five rounds. A round ends early to refetch the plan when a file moved or the
        // token changed, and the loop stops if the selected core changes.
        while (round < 5) {
            CoreProfile selected = (CoreProfile) Api.selectedCore.getValue();
            if (!Objects.equals(selected != null ? selected.id : null, core.id)) {
                break;
            }
            StreamResult resp = Api.request("GET",
                    "/api/downloads/plan?device=" + URLEncoder.encode(LinkState2.getDeviceId(ctx), "UTF-8"), null, 30000);
            FileList planned = null;
            if (resp != null) {
                InputStream stream = resp.stream;
                byte[] bytes;
                if (stream != null) {
                    try (InputStream in = stream) {
                        bytes = a.a_2.I(in);
                    }
                } else {
                    bytes = null;
                }
                if (resp.statusCode == 200 && bytes != null) {
                    JSONObject json;
                    try {
                        json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                    } catch (Throwable e) {
                        json = null;
                    }
                    if (json != null) {
                        ArrayList<FileEntry> entries = new ArrayList<>();
                        JSONArray arr = json.optJSONArray("files");
                        if (arr == null) {
                            arr = new JSONArray();
                        }
                        int count = arr.length();
                        rows:
                        for (int index = 0; index < count; index++) {
                            JSONArray row = arr.optJSONArray(index);
                            if (row == null) {
                                continue;
                            }
                            String name = row.optString(0);
                            // Names from the network are checked before anything is written where they point.
                            if (name.length() > 0 && name.length() < 1024 && !name.startsWith("/")
                                    && name.indexOf('\\') < 0 && name.indexOf('\0') < 0 && !name.endsWith(".part")) {
                                // Each '/'-separated segment must be a real name, so "a//b", "./a"
                                // and "x/../y" are skipped whole through continue rows.
                                List<String> segments = StringsKt.split(name, new char[]{'/'}, false, 0);
                                for (String segment : segments) {
                                    if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
                                        continue rows;
                                    }
                                }
                                // Missing size or mtime read as -1. An entry with a size below 0
                                // is never downloaded but still counts toward the plan totals.
                                entries.add(new FileEntry(name, row.optLong(1, -1L), row.optLong(2, -1L)));
                            }
                        }
                        planned = new FileList(json.optString(""), json.optBoolean("busy"), entries);
                    }
                }
            }
            // A missing response, a non-200 status or unreadable JSON ends the sync as "looking".
            if (planned == null) {
                setState("looking");
                return;
            }

            // The names on the core, so what is on the phone can be put next to them.
            List<FileEntry> planFilesList = planned.files;
            // If the plan names a file twice, the later row wins.
            HashMap<String, FileEntry> want = new HashMap<>();
            for (FileEntry entry : planFilesList) {
                want.put(entry.name, entry);
            }

            // While the core is busy its plan may still grow, so nothing is deleted then.
            List<String> gone;
            if (planned.busy) {
                gone = Collections.emptyList();
            } else {
                // gone holds every held name the plan no longer lists.
                gone = new ArrayList<>();
                for (String name : have.keySet()) {
                    if (!want.containsKey(name)) {
                        gone.add(name);
                    }
                }
            }
            // Each name is dropped from have whether or not the delete succeeded.
            for (String name : gone) {
                new File(root, name).delete();
                have.remove(name);
            }
            if (!gone.isEmpty()) {
                long left = 0L;
                for (HeldFile held : have.values()) {
                    left += held.size;
                }
                localBytes.i(left);
            }

            // Empty folders and piece files that belong to no planned file go.
            if (!planned.busy) {
                if (root.isDirectory()) {
                    // keep holds the piece path of every planned file, built with pieceFile
                    // exactly as downloadFile builds it.
                    HashSet<String> keep = new HashSet<>();
                    for (FileEntry entry : planFilesList) {
                        File parent = new File(root, entry.name).getParentFile();
                        if (parent != null) {
                            keep.add(pieceFile(parent, entry).getPath());
                        }
                    }
                    c4.g_2 walk = new c4.g_2(root, 0, c4.h_2.BOTTOM_UP);
                    r3.b_2 files = new c4.e_2(walk);
                    while (files.hasNext()) {
                        File p = (File) files.next();
                        // root itself is never removed. Any other folder goes only if it is empty
                        // when reached, and any piece file not in keep is deleted.
                        if (!Objects.equals(p, root)) {
                            if (p.isDirectory()) {
                                String[] names = p.list();
                                if (names != null && names.length == 0) {
                                    p.delete();
                                }
                                continue;
                            }
                            if (p.getName().endsWith(".part") && !keep.contains(p.getPath())) {
                                p.delete();
                            }
                        }
                    }
                }
            }
            if (!gone.isEmpty()) {
                // The mask 984 leaves out everything except deleted, so this report lists only the
                // removed names.
                reportStatus(this, ctx, net, state(), null, null, gone, null, 0L, 0L, null, 984);
            }

            // Only what has a size and is not already on the phone.
            ArrayList<FileEntry> plan = new ArrayList<>();
            // Entries with a size that are not already held within the two-second slack make up
            // the work list.
            for (FileEntry entry : planFilesList) {
                if (entry.size >= 0L && !isUpToDate(have.get(entry.name), entry)) {
                    plan.add(entry);
                }
            }
            planFiles.i(planFilesList.size());
            long sizes = 0L;
            for (FileEntry entry : planFilesList) {
                // Negative sizes count as 0; for example, sizes 100, -1 and 50 give 150.
                sizes += Math.max(0L, entry.size);
            }
            planBytes.i(sizes);
            int heldCount = 0;
            for (FileEntry entry : planFilesList) {
                // A file counts as held when it is up to date, or when its size is unknown and a
                // file of that name exists. For example, a size -1 entry present on the phone
                // counts here but adds nothing to the byte total below.
                if (entry.size < 0L && have.containsKey(entry.name) || isUpToDate(have.get(entry.name), entry)) {
                    heldCount++;
                }
            }
            neededFiles.i(heldCount);
            long heldBytes = 0L;
            for (FileEntry entry : planFilesList) {
                if (isUpToDate(have.get(entry.name), entry)) {
                    heldBytes += entry.size;
                }
            }
            neededBytes.i(heldBytes);

            // With nothing to fetch, failures reset and the state becomes "done". The next
            // unchanged sync can skip straight to "done" only when the reply's token matches the
            // plan and the plan is not busy.
            if (plan.isEmpty()) {
                failed.i(0);
                setState("done");
                currentFile.setValue("");
                speed(0L);
                SyncReply doneReply = reportStatus(this, ctx, net, "done", null, null, null, null, 0L, 0L, null,
                        1016);
                if (doneReply != null && doneReply.token.equals((String) planned.token) && !planned.busy) {
                    lastFp = fingerprint(core, have, (String) planned.token);
                    lastResult = "done";
                }
                break;
            }

            if (allowed(ctx, net)) {
                Ref.BooleanRef moved = new Ref.BooleanRef();
                // The speed window starts here so time spent planning does not lower the first
                // speed figure.
                speedSampleTime = SystemClock.elapsedRealtime();
                speedSampleBytes = bytesDone;
                int failedCount = 0;
                boolean overLimit = false;
                for (FileEntry file : plan) {
                    if (stopRequested) {
                        return;
                    }

                    // Only the old copy of this same file comes off the limit.
                    long cap = limit(ctx);
                    HeldFile old = have.get(file.name);
                    long oldSize = old != null ? old.size : 0L;
                    // Only the old copy of this file is subtracted. For example, with a cap of
                    // 1000, 900 held and an old copy of 100, a 150-byte file gives 950 and goes
                    // ahead, while a 250-byte file gives 1050 and is skipped.
                    if (cap > 0L && localBytes.h() - oldSize + file.size > cap) {
                        overLimit = true;
                        continue;
                    }

                    // A gigabyte has to stay free after the file.
                    if (ctx.getNoBackupFilesDir().getUsableSpace() - file.size < 1073741824L) {
                        setState("full");
                        currentFile.setValue("");
                        speed(0L);
                        reportStatus(this, ctx, net, "full", null, null, null, null, 0L, 0L, null, 1016);
                        return;
                    }

                    // A name longer than 255 bytes cannot be saved here at all.
                    boolean tooLong = false;
                    // Length is counted in UTF-8 bytes, so a segment of 100 three-byte characters
                    // is 300 bytes and fails.
                    List<String> segments = StringsKt.split(file.name, new char[]{'/'}, false, 0);
                    for (String segment : segments) {
                        if (segment.getBytes(StandardCharsets.UTF_8).length > 255) {
                            tooLong = true;
                            break;
                        }
                    }
                    if (tooLong) {
                        // The file counts as failed on every sync, but the log line appears only
                        // once per name.
                        if (warned.add(file.name)) {
                            LinkState2.log("downloads: " + file.name + ": a name too long for this phone");
                        }
                        failedCount++;
                        continue;
                    }

                    setState("downloading");
                    currentFile.setValue(file.name);
                    ResultCode outcome;
                    try {
                        // Only IOException becomes FAIL; InterruptedException and the other
                        // declared exceptions leave sync.
                        outcome = downloadFile(ctx, root, file, net, giveWay.element,
                                new ReplyHandler(giveWay, planned, moved));
                    } catch (IOException e) {
                        LinkState2.log("downloads: " + file.name + ": " + e.getMessage());
                        outcome = ResultCode.FAIL;
                    }

                    // FAIL moves on to the next file unless moved was already set, for example by
                    // the handler during that download, in which case the loop breaks to refetch
                    // the plan.
                    if (outcome == ResultCode.FAIL) {
                        failedCount++;
                        if (!moved.element) {
                            continue;
                        }
                    } else if (outcome == ResultCode.MOVED) {
                        moved.element = true;
                    } else {
                        if (outcome == ResultCode.STOP) {
                            currentFile.setValue("");
                            speed(0L);
                            // If the link is gone the state is "offline"; if a link is present but
                            // not allowed it is "wifi"; otherwise it is "looking". A report goes
                            // out only when there is a link.
                            String now = netType(ctx);
                            String next = "offline";
                            if (!isEnabled(ctx)) {
                                next = "off";
                            } else if (!now.equals("none")) {
                                next = !allowed(ctx, now) ? "wifi" : "looking";
                            }
                            setState(next);
                            if (!now.equals("none")) {
                                reportStatus(this, ctx, now, state(), null, null, null, null, 0L, 0L, null, 1016);
                            }
                            return;
                        }
                        // Recorded with the planned size and time, so later limit checks and
                        // rounds see the new copy.
                        HeldFile held = new HeldFile(file.size, file.mtime);
                        have.put(file.name, held);
                        neededFiles.i(neededFiles.h() + 1);
                        neededBytes.i(neededBytes.h() + file.size);
                        localBytes.i(file.size - oldSize + localBytes.h());

                        // A new plan token means the plan changed, so it is fetched again.
                        Map<String, HeldFile> added = Collections.singletonMap(file.name, held);
                        // The mask 1000 leaves out everything except allow, so only the new file
                        // is reported as added.
                        SyncReply answer = reportStatus(this, ctx, net, "downloading", null, added, null, null, 0L,
                                0L, null, 1000);
                        if (answer != null) {
                            giveWay.element = answer.giveWay;
                            if (!answer.token.equals((String) planned.token)) {
                                moved.element = true;
                            }
                        }
                        if (!moved.element) {
                            continue;
                        }
                    }
                    // Reached after MOVED, or after FAIL or OK once moved is set; the round then
                    // ends to refetch the plan.
                    break;
                }

                currentFile.setValue("");
                speed(0L);
                // This is !moved && (!overLimit || round >= 4). For example, overLimit in round 0
                // runs another round, and only from round 4 is it reported as an error.
                if ((!overLimit || moved.element || round >= 4) && !moved.element) {
                    failed.i(failedCount);
                    // No failures and nothing skipped for the limit gives "done".
                    if (failedCount <= 0 && !overLimit) {
                        setState("done");
                        reportStatus(this, ctx, net, "done", null, null, null, null, 0L, 0L, null, 1016);
                        return;
                    }
                    setState("error");
                    // The mask 504 keeps only problem, whose text depends on whether the limit or
                    // failed files caused the error.
                    reportStatus(this, ctx, net, "error", null, null, null, null, 0L, 0L,
                            overLimit ? "the plan is larger than this phone's limit"
                            : failedCount + " files could not be saved on this phone", 504);
                    return;
                }
                // The next round fetches the plan again. When round reaches 5 the loop ends.
                round++;
                continue;
            }

            // Files are still needed but the link is not allowed, so the sync waits as "wifi".
            setState("wifi");
            currentFile.setValue("");
            speed(0L);
            SyncReply wifiReply = reportStatus(this, ctx, net, "wifi", null, null, null, null, 0L, 0L, null, 1016);
            // Remembered only for a non-busy plan whose token the core confirmed, so later syncs
            // on the same link can stop early.
            if (wifiReply != null && wifiReply.token.equals((String) planned.token) && !planned.busy) {
                lastFp = fingerprint(core, have, (String) planned.token);
                lastResult = "wifi";
            }
            break;
        }
    }
}
