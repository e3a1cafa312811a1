// Stand-in for Material3's LinearProgressIndicator; no shrunk name exists, the screens call it by this one.
package d0;

import android.widget.ProgressBar;

public final class LinearProgressIndicator {
    private LinearProgressIndicator() {
    }

    /** progress: a Number, a Function0 giving one, or null for an indeterminate bar. */
    public static void a(Object progress, Object modifier, g0.p_2 composer, int changed) {
        ProgressBar v = new ProgressBar(composer.context(), null, android.R.attr.progressBarStyleHorizontal);
        Object p = progress instanceof Number || progress == null ? progress : compose.Ui.call(progress);
        v.setIndeterminate(p == null);
        v.setMax(1000);
        if (p != null) v.setProgress(Math.round(((Number) p).floatValue() * 1000));
        compose.Ui.add(composer, v, s0.Mod.then(modifier, androidx.compose.foundation.layout.c_2.a));
    }
}
