/*
 * Resolves a route to the Core in a loop of up to four attempts, stopping at the first non-null
 * route or as soon as Api.reachCounter no longer equals this task's kind, which marks the task as
 * superseded. A found route goes into Api.activeRoute and starts DownloadSync when Api.appContext
 * is set. Between attempts it sleeps 2.5 seconds and, when Tailnet.getIpAddress() reads "Running",
 * logs and calls Tailnet.networkChanged(). A task that gives up while still current resets
 * Api.selectedToken to "none".
 */
package app.download;

import android.content.Context;

import app.route.ResolvedRoute;

import com.tortarix.infinitylink.Tailnet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PathRetryTask implements Function0 {
    /**
     * The Api.reachCounter value this task was created for; every staleness check compares against
     * it.
     */
    public final int kind;

    public PathRetryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            int attempt = 0;
            while (true) {
                if (attempt < 4) {
                    ResolvedRoute route = Api.INSTANCE.resolveRoute();
                    // a newer attempt has started; leave the result to it
                    if (this.kind != Api.reachCounter) {
                        break;
                    }
                    // Stored even when null, so a failed attempt clears any earlier active route.
                    Api.activeRoute = route;
                    if (route != null) {
                        Context context = Api.appContext;
                        if (context != null) {
                            DownloadSync.start(context);
                        }
                        break;
                    }
                    // Retries go on while the tailnet reads "Running"; otherwise only attempt 0
                    // retries. Example: not running, attempt 0 sleeps and retries, attempt 1 fails
                    // this test and falls through to giving up, so two resolves in total instead
                    // of four.
                    if (Intrinsics.areEqual(Tailnet.getIpAddress(), "Running") || attempt <= 0) {
                        if (Intrinsics.areEqual(Tailnet.getIpAddress(), "Running")) {
                            LinkState2.log("remote: the Core does not answer — the tailnet looks for its path again");
                            Tailnet.networkChanged();
                        }
                        Thread.sleep(2500L);
                        attempt++;
                        continue;
                    }
                }
                // A superseded task leaves the token alone.
                if (this.kind == Api.reachCounter) {
                    Api.selectedToken.setValue("none");
                }
                break;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An interrupted sleep leaves as an unchecked throw.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
