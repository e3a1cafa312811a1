package app.link;

import android.app.Activity;

/** Base of the app's activities. */
public class HostActivity extends Activity {
    public DrawState drawState = new DrawState();

    /** The platform back handling (the fragment back stack, then finish). */
    public static void flushPendingFragments(HostActivity a) {
        a.onBackPressed();
    }
}
