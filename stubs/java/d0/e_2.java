// Stand-in for Material3's DropdownMenu and DropdownMenuItem, under the short name the app's shrunk code uses.
package d0;

import android.view.Gravity;
import android.widget.LinearLayout;

import compose.Ui;
import kotlin.jvm.functions.Function0;

public final class e_2 {
    private e_2() {
    }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, ..., content): a column shown only while expanded. */
    public static void a(boolean expanded, Function0 onDismissRequest, Object modifier, long offset, Object scrollState,
                         Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation,
                         Object content, g0.p_2 composer, int changed) {
        if (!expanded) return;
        LinearLayout menu = new LinearLayout(composer.context());
        menu.setOrientation(LinearLayout.VERTICAL);
        Ui.content(composer, menu, modifier, content, r.t_2.a);
    }

    /**
     * DropdownMenuItem(onClick, modifier, enabled, ...): a clickable row. Its one caller's text was
     * folded into this method by the shrinker: the app's "forget" label.
     */
    public static void b(Function0 onClick, Object modifier, boolean enabled, Object colors, Object contentPadding,
                         g0.p_2 composer, int changed) {
        LinearLayout item = new LinearLayout(composer.context());
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinimumHeight(Ui.px(composer.context(), 48));
        item.setPadding(Ui.px(composer.context(), 12), 0, Ui.px(composer.context(), 12), 0);
        Ui.click(item, onClick, true);
        Ui.content(composer, item, modifier, app.download.ComposableCache.bodyContent);
    }
}
