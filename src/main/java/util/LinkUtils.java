package util;

import android.content.Context;
import android.content.Intent;

import com.tortarix.infinitylink.LinkService;

import java.io.BufferedReader;

public final class LinkUtils {

    /**
     * Starts LinkService in the foreground. With restart, the service restarts the endpoint even
     * when it already runs.
     */
    public static void startLinkService(Context context, boolean restart) {
        context.startForegroundService(new Intent(context, LinkService.class).putExtra("restart", restart));
    }

    public static String readText(BufferedReader reader) {
        return a.a_2.J(reader);
    }

    private LinkUtils() {}
}
