// Stand-in for Compose's SnapshotMutableStateImpl (runtime), under the short name the app's shrunk code uses.
package g0;

import java.util.Objects;

/** A value holder; a write that changes the value (from any thread) schedules a recomposition. */
public class h1_2 implements MutableState<Object> {
    private volatile Object value;

    public h1_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        Object before = this.value;
        this.value = value;
        if (!Objects.equals(before, value)) compose.ComposeView.invalidateAll();
    }
}
