// Stand-in for Compose's HorizontalPager (foundation); no shrunk name exists, the screens call it by this one.
package t;

import android.widget.LinearLayout;

public final class HorizontalPager {
    private HorizontalPager() {
    }

    /**
     * Shows every page, one after another, each in a group of its own index. pageContent is a
     * Function4 of (t.t_2 scope, Integer page, composer, Integer changed).
     */
    public static void a(int pageCount, Object modifier, Object pageContent, g0.p_2 composer, int changed) {
        LinearLayout pages = new LinearLayout(composer.context());
        pages.setOrientation(LinearLayout.VERTICAL);
        composer.node(pages, modifier);
        for (int page = 0; page < pageCount; page++) {
            composer.W(page);
            compose.Ui.call(pageContent, t_2.a, page, composer, 0);
            composer.q(false);
        }
        composer.q(true);
    }
}
