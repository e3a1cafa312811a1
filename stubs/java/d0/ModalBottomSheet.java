// Stand-in for Material3's ModalBottomSheet (and dialogs); no shrunk name exists, the screens call it by this one.
package d0;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ModalBottomSheet {
    private ModalBottomSheet() {
    }

    /**
     * ModalBottomSheet(onDismissRequest, modifier, content (a Function3 of r.t_2, composer, changed)):
     * while it is composed (the caller composes it only while open), its content shows as a column in
     * a window of its own above the screen, a Dialog remembered across compositions. Its cancel (Back,
     * or a tap outside it) calls onDismissRequest; the window closes when the sheet leaves the
     * composition (ComposeView closes remembered dialogs that a composition no longer holds).
     */
    public static void a(Object onDismissRequest, Object modifier, Object content, g0.p_2 composer, int changed) {
        Object remembered = composer.M();
        if (remembered == g0.l_2.a) {
            Dialog window = new Dialog(composer.context());
            window.setCanceledOnTouchOutside(true);
            remembered = window;
        }
        composer.f0(remembered);
        Dialog window = (Dialog) remembered;
        window.setOnCancelListener(dialog -> compose.Ui.call(onDismissRequest));
        LinearLayout sheet = new LinearLayout(composer.context());
        sheet.setOrientation(LinearLayout.VERTICAL);
        compose.Ui.content(composer, sheet, modifier, content, r.t_2.a);
        // The column was built in the composition's place; it shows in the sheet's window instead.
        ((ViewGroup) sheet.getParent()).removeView(sheet);
        window.setContentView(sheet);
        if (!window.isShowing()) window.show();
    }
}
