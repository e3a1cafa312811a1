// Stand-in for Material3's ModalBottomSheet (and dialogs); no shrunk name exists, the screens call it by this one.
package d0;

import android.widget.LinearLayout;

public final class ModalBottomSheet {
    private ModalBottomSheet() {
    }

    /**
     * ModalBottomSheet(onDismissRequest, modifier, content (a Function3 of r.t_2, composer, changed)):
     * while it is composed (the caller composes it only while open), its content shows as a column
     * in place. Dismissal is the caller's onDismissRequest; nothing here calls it.
     */
    public static void a(Object onDismissRequest, Object modifier, Object content, g0.p_2 composer, int changed) {
        LinearLayout sheet = new LinearLayout(composer.context());
        sheet.setOrientation(LinearLayout.VERTICAL);
        compose.Ui.content(composer, sheet, modifier, content, r.t_2.a);
    }
}
