// Stand-in for Material3's (Outlined)TextField; no shrunk name exists, the screens call it by this one.
package d0;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class TextField {
    private TextField() {
    }

    /**
     * TextField(value, onValueChange (Function1 of String), modifier, enabled, label and placeholder
     * (composable content, or null), singleLine, onDone (Function1 of x.j0_2, run on the keyboard's
     * done action, or null)): a column of the label, then an EditText showing value, with the
     * placeholder over it while value is empty.
     */
    public static void a(String value, Object onValueChange, Object modifier, boolean enabled, Object label,
                         Object placeholder, boolean singleLine, Object onDone, g0.p_2 composer, int changed) {
        LinearLayout column = new LinearLayout(composer.context());
        column.setOrientation(LinearLayout.VERTICAL);
        composer.node(column, modifier);
        if (label != null) compose.Ui.call(label, composer, 0);
        composer.node(new FrameLayout(composer.context()), androidx.compose.foundation.layout.c_2.a);
        EditText v = new EditText(composer.context());
        v.setText(value);
        v.setEnabled(enabled);
        if (singleLine) v.setSingleLine(true);
        v.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                compose.Ui.call(onValueChange, s.toString());
                // As in Compose, the field then shows the value it is given, even when that did not change.
                compose.ComposeView.invalidateAll();
            }
        });
        if (onDone != null) {
            v.setImeOptions(EditorInfo.IME_ACTION_DONE);
            v.setOnEditorActionListener((view, action, event) -> {
                compose.Ui.call(onDone, x.j0_2.a);
                return true;
            });
        }
        compose.Ui.add(composer, v, androidx.compose.foundation.layout.c_2.a);
        if (placeholder != null && value.isEmpty()) compose.Ui.call(placeholder, composer, 0);
        composer.q(true);
        composer.q(true);
    }
}
