/*
 * Runs one of several download-sync jobs or screen actions, picked by kind when invoked. Kind 0 is
 * the long-running sync loop; kinds 1 and 2 reset sync state and report status; kind 3 hands a
 * readiness flag and the downloads path to Native.local; the rest open activities or a URL, reset
 * usage totals, call a.a_2.K, or add a demo core. The sync jobs share DownloadSync's static state:
 * lock guards wakeRequested, worker and the wait, while stateLock keeps sync passes and the resets
 * from overlapping. Any Throwable that escapes a branch is rethrown unchanged through sneakyThrow.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tortarix.infinitylink.LicencesActivity;
import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Native;
import com.tortarix.infinitylink.RemoteActivity;
import com.tortarix.infinitylink.Tailnet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask implements Function0 {
    /**
     * Chooses the branch in invoke; 0 to 11 have their own cases, and any other value adds the
     * same demo core as 11.
     */
    public final int kind;
    public final Context context;

    public DownloadTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    /**
     * Zeroes both quota pairs and saves them under today's day while holding the UsageTracker
     * monitor, so the two state writes and the saved snapshot change together; saveUsage
     * synchronises on the same object, so the nested call re-enters the lock.
     */
    private final Object resetUsage() {
        Context ctx = this.context;
        UsageTracker tracker = UsageTracker.INSTANCE;
        Long zero = 0L;
        synchronized (tracker) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Pair wifi = new Pair(zero, zero);
            UsageTracker.wifiQuotaState.setValue(wifi);
            Pair mobile = new Pair(zero, zero);
            UsageTracker.mobileQuotaState.setValue(mobile);
            // The day is formatted as yyyyMMdd in Locale.US, so the stored key uses ASCII digits
            // whatever the device locale.
            tracker.saveUsage(ctx, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    Context ctx = this.context;
                    DownloadSync downloadSync = DownloadSync.INSTANCE;
                    // Loops until downloads are disabled. An interrupt during the wait leaves
                    // through the rethrow at the end of invoke().
                    while (true) {
                        synchronized (DownloadSync.lock) {
                            // Cleared before syncing so that a wake request made while sync runs
                            // stays set and makes the check below skip the wait.
                            DownloadSync.wakeRequested = false;
                        }
                        Object result;
                        try {
                            // Holding stateLock during sync keeps the downloads reset in kind 1
                            // and in OpenUrlTask from running in the middle of a pass.
                            synchronized (DownloadSync.stateLock) {
                                downloadSync.sync(ctx);
                            }
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            // A failing pass does not end the loop: the error is logged, the state
                            // is set to "error", and control goes on to the enabled check.
                            result = Events.createFailure(th);
                        }
                        Throwable error = q3.i_2.a(result);
                        if (error != null) {
                            g0.h1_2 linkEnabled = LinkState2.linkEnabled;
                            LinkState2.log("downloads: " + error);
                            DownloadSync downloadSync2 = DownloadSync.INSTANCE;
                            DownloadSync.setState("error");
                        }
                        Object lock = DownloadSync.lock;
                        // Checking isEnabled, clearing worker and waiting all happen under lock;
                        // wait releases it while sleeping, so other threads can take the lock and
                        // change wakeRequested meanwhile.
                        synchronized (lock) {
                            DownloadSync downloadSync3 = DownloadSync.INSTANCE;
                            if (!DownloadSync.isEnabled(ctx)) {
                                DownloadSync.worker = null;
                                DownloadSync.setState("off");
                                // This break leaves the while loop, not just the synchronized
                                // block; the break after the loop then leaves the switch.
                                break;
                            }
                            if (!DownloadSync.wakeRequested) {
                                g0.h1_2 linkEnabled = LinkState2.linkEnabled;
                                // Poll faster while something is active, otherwise every two minutes
                                lock.wait(LinkState2.activeCount > 0 ? 15000L : 120000L);
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    Context context = this.context;
                    // stopRequested is raised before waiting for stateLock and cleared inside it
                    // once the reset is done.
                    DownloadSync.stopRequested = true;
                    DownloadSync downloadSync;
                    HashSet hashSet;
                    synchronized (DownloadSync.stateLock) {
                        downloadSync = DownloadSync.INSTANCE;
                        // Inside stateLock, the no-backup downloads folder goes to c4.i_2.g0,
                        // reported is emptied and lastFp is set to empty.
                        c4.i_2.g0(new File(context.getNoBackupFilesDir(), "downloads"));
                        hashSet = DownloadSync.reported;
                        hashSet.clear();
                        DownloadSync.lastFp = "";
                        DownloadSync.stopRequested = false;
                    }
                    // The three counters are zeroed after stateLock is released.
                    DownloadSync.neededFiles.i(0);
                    DownloadSync.neededBytes.i(0L);
                    DownloadSync.localBytes.i(0L);
                    Context applicationContext = context.getApplicationContext();
                    try {
                        Intrinsics.checkNotNull(applicationContext);
                        String networkType = DownloadSync.netType(applicationContext);
                        // A network type of "none" means no status is reported and the selected
                        // core is not added to reported.
                        if (networkType.equals("none")) {
                            networkType = null;
                        }
                        // Reports "looking" when downloads are enabled and "off" otherwise; only a
                        // non-null reply adds the selected core's id to reported.
                        if (networkType != null && DownloadSync.reportStatus(downloadSync, applicationContext, networkType,
                                DownloadSync.isEnabled(applicationContext) ? "looking" : "off", MapsKt.emptyMap(), null, null, null,
                                0L, 0L, null, 1008) != null) {
                            Api coreManager = Api.INSTANCE;
                            CoreProfile selectedCore = (CoreProfile) Api.selectedCore.getValue();
                            if (selectedCore != null) {
                                hashSet.add(selectedCore.id);
                            }
                        }
                    } catch (Throwable th2) {
                        Events.createFailure(th2);
                    }
                    DownloadSync downloadSync2 = DownloadSync.INSTANCE;
                    DownloadSync.start(context);
                    break;
                }
                case 2: {
                    Context context2 = this.context;
                    DownloadSync downloadSync = DownloadSync.INSTANCE;
                    try {
                        Intrinsics.checkNotNull(context2);
                        String networkType2 = DownloadSync.netType(context2);
                        if (networkType2.equals("none")) {
                            networkType2 = null;
                        }
                        if (networkType2 != null) {
                            // Reports "off" only when some network is available; errors are
                            // dropped as in kind 1.
                            DownloadSync.reportStatus(downloadSync, context2, networkType2, "off", null, null, null, null, 0L, 0L, null, 1016);
                        }
                    } catch (Throwable th3) {
                        Events.createFailure(th3);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    Context context3 = this.context;
                    DownloadSync downloadSync = DownloadSync.INSTANCE;
                    try {
                        // True only when Native.canLocal() and DownloadSync.syncReady both hold;
                        // Native.local gets this flag and the downloads folder path in either
                        // case.
                        boolean z2 = false;
                        if (Native.canLocal()) {
                            Intrinsics.checkNotNull(context3);
                            if (DownloadSync.syncReady(context3)) {
                                z2 = true;
                            }
                        }
                        Intrinsics.checkNotNull(context3);
                        String path = new File(context3.getNoBackupFilesDir(), "downloads").getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        Native.local(z2, path);
                    } catch (Throwable th4) {
                        Events.createFailure(th4);
                    }
                    return Unit.INSTANCE;
                }
                case 4:
                    return resetUsage();
                case 5: {
                    Context ctx2 = this.context;
                    try {
                        // Opens the current Tailnet login URL with a view intent; any throw, such
                        // as no activity able to handle the intent, is recorded and dropped.
                        ctx2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) Tailnet.loginUrlState.getValue())));
                    } catch (Throwable th5) {
                        Events.createFailure(th5);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    Context context4 = this.context;
                    // The "own" extra is true here and false in kind 7; LicencesActivity is
                    // otherwise opened the same way.
                    context4.startActivity(new Intent(context4, (Class<?>) LicencesActivity.class).putExtra("own", true));
                    break;
                }
                case 7: {
                    Context context5 = this.context;
                    context5.startActivity(new Intent(context5, (Class<?>) LicencesActivity.class).putExtra("own", false));
                    break;
                }
                case 8: {
                    Context context6 = this.context;
                    context6.startActivity(new Intent(context6, (Class<?>) RemoteActivity.class));
                    break;
                }
                case 9: {
                    Context context7 = this.context;
                    // Same RemoteActivity as kind 8, but with an "at" extra of "/downloads".
                    context7.startActivity(new Intent(context7, (Class<?>) RemoteActivity.class).putExtra("at", "/downloads"));
                    break;
                }
                case 10: {
                    Context ctx3 = this.context;
                    g0.e1_2 zeroState = DacSettingsScreens.counter;
                    // a.a_2.K is called only while the link is enabled; otherwise this branch does
                    // nothing.
                    if (LinkState2.isEnabled()) {
                        int serviceState = LinkService.serviceState;
                        a.a_2.K(ctx3, true);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    Context context8 = this.context;
                    Api coreManager2 = Api.INSTANCE;
                    Intrinsics.checkNotNullParameter(context8, "ctx");
                    // Adds a fixed demo CoreProfile on port 443 through Api.addCore.
                    Api.addCore(context8, new CoreProfile("demo", "Infinity Core demo", "demo.core-host.example", 443, "", "demo"));
                    break;
                }
                default: {
                    Context context9 = this.context;
                    Api coreManager3 = Api.INSTANCE;
                    Intrinsics.checkNotNullParameter(context9, "ctx");
                    Api.addCore(context9, new CoreProfile("demo", "Infinity Core demo", "demo.core-host.example", 443, "", "demo"));
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes kind at 5, the login-URL branch; source is not stored.
     */
    public DownloadTask(r.t_2 source, Context context) {
        this.kind = 5;
        this.context = context;
    }

    // Rethrows checked exceptions (such as InterruptedException from wait) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
