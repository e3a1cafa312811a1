// Stand-in for Compose's MutableLongState (runtime), under the short name the app's shrunk code uses.
package g0;

public final class f1_2 {
    private volatile long value;

    public f1_2(long value) {
        this.value = value;
    }

    public long h() {
        return value;
    }

    public void i(long value) {
        long before = this.value;
        this.value = value;
        if (before != value) compose.ComposeView.invalidateAll();
    }
}
