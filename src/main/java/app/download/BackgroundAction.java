/*
 * Packs several small callbacks into one Function0: the kind field picks the branch that invoke()
 * runs, and first and second hold that branch's inputs. Kind 0 downloads an image from a URL and
 * posts it to the LinkService poll handler. Kind 1 turns a setting off and starts clearing
 * downloads in the background. Kind 2 resets two states and sets a third to true. Kind 3 passes a
 * LinkState to a callback, as NowPlayingContent does for its rows, and any other kind refreshes
 * the proxy and loads a remote page on the UI thread.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;

import app.link.PlaybackTask;
import app.service.BitmapUpdate;

import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.RemoteActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackgroundAction implements Function0 {

    /**
     * Selects the invoke() branch; the types stored in first and second depend on it, and a
     * mismatch fails at that branch's casts.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundAction(PlaybackTask playbackTask, LinkService linkService, String str) {
        this.kind = 0;
        this.first = linkService;
        this.second = str;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        Object obj = null;
        Object obj2 = this.second;
        Object obj3 = this.first;
        Unit unit = Unit.INSTANCE;
        switch (i10) {
            case 0: {
                LinkService linkService = (LinkService) obj3;
                String str = (String) obj2;
                Object result;
                try {
                    URLConnection connection = new URL(str).openConnection();
                    // Both limits are 5000 ms, so a host that won't connect or stops sending
                    // throws after that time into the outer catch.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream inputStream = connection.getInputStream();
                    try {
                        result = h4.a_2.n(a.a_2.I(inputStream));
                    } catch (Throwable th) {
                        // On a throw during decoding, h4.a_2.s gets the stream and the throwable
                        // before the rethrow reaches the outer catch; the stream is closed
                        // directly only after a successful decode.
                        h4.a_2.s(inputStream, th);
                        throw th;
                    }
                    inputStream.close();
                } catch (Throwable th) {
                    result = ErrorLog.report(th);
                }
                // A q3.h_2 result leaves obj null, and a null bitmap means no BitmapUpdate is
                // posted.
                if (!(result instanceof q3.h_2)) {
                    obj = result;
                }
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    linkService.pollHandler.post(new BitmapUpdate(str, linkService, bitmap, 1));
                }
                return unit;
            }
            case 1: {
                Context context = (Context) obj3;
                // The state in second is set to false before DownloadSync.changeSettings gets the
                // same value, and the "downloads-clear" task is queued only after both.
                Boolean bool = Boolean.FALSE;
                ((g0.a1_2) obj2).setValue(bool);
                DownloadSync.changeSettings(context, bool, null, null, null, 28);
                ErrorLog.runAsync("downloads-clear", new DownloadTask(context, 1), 23);
                return unit;
            }
            case 2: {
                g0.a1_2 mutableState = (g0.a1_2) obj3;
                g0.a1_2 mutableState2 = (g0.a1_2) obj2;
                mutableState.setValue(null);
                Api.pendingState.setValue(null);
                mutableState2.setValue(Boolean.TRUE);
                return unit;
            }
            // NowPlayingContent builds this kind with its row callback as first and the row's
            // LinkState as second.
            case 3:
                ((Function1) obj3).invoke((LinkState) obj2);
                return unit;
            default: {
                RemoteActivity remoteActivity = (RemoteActivity) obj3;
                String str2 = (String) obj2;
                try {
                    // A failing proxy restart is only reported; the RemoteLoadTask below is still
                    // posted to the UI thread.
                    Api.INSTANCE.restartProxyIfStale();
                } catch (Throwable th) {
                    ErrorLog.report(th);
                }
                remoteActivity.runOnUiThread(new RemoteLoadTask(remoteActivity, str2));
                return unit;
            }
        }
    }

    public BackgroundAction(Object obj, int i10, Object obj2) {
        this.kind = i10;
        this.first = obj;
        this.second = obj2;
    }
}
