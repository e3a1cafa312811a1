/*
 * Two jobs for a saved core, picked by kind. Kind 0 walks the core's folder under
 * DownloadSync.coreRoot top-down, adds up the length of every file the iterator yields after the
 * Mapper(0) filter, and posts the total with the context, sizeState and core to a
 * DelayedStatusTask on the UI thread. Other kinds clear sizeState and then remove the core through
 * Api.removeCore. The walk runs on whichever thread calls invoke.
 */
package app.download;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import g0.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SizeCalcTask implements Function0 {
    public final int kind;
    public final Context context;
    public final CoreProfile peer;
    /**
     * Handed to DelayedStatusTask with the total for kind 0; other kinds reset it to null.
     */
    public final MutableState sizeState;

    public SizeCalcTask(Context context, CoreProfile coreProfile, MutableState mutableState, int kind) {
        this.kind = kind;
        this.context = context;
        this.peer = coreProfile;
        this.sizeState = mutableState;
    }

    @Override
    public final Object invoke() {
        Activity activity = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // adds up the sizes of the files in the core's download folder
                DownloadSync downloadSync = DownloadSync.INSTANCE;
                CoreProfile coreProfile = this.peer;
                String coreId = coreProfile.id;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "ctx");
                File coreDir = DownloadSync.coreRoot(context, coreId);
                c4.g_2 walk = new c4.g_2(coreDir, 0, c4.h_2.TOP_DOWN);
                Mapper filter = new Mapper(0);
                m4.d_2 filtered = new m4.d_2(walk, true, filter);
                m4.c_2 iterator = new m4.c_2(filtered);
                // Summed as a long, e.g. files of 1000 and 2500 bytes give 3500.
                long total = 0L;
                while (iterator.hasNext()) {
                    total += ((File) iterator.next()).length();
                }
                // The total reaches the UI only when the context is an Activity; otherwise nothing
                // is posted.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    activity.runOnUiThread(new DelayedStatusTask(total, context, this.sizeState, coreProfile));
                }
                return unit;
            }
            default: {
                // The state is cleared before the core is removed.
                this.sizeState.setValue(null);
                Api coreManager = Api.INSTANCE;
                Api.removeCore(this.context, this.peer);
                return unit;
            }
        }
    }
}
