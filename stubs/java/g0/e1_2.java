// Stand-in for Compose's MutableIntState (runtime), under the short name the app's shrunk code uses.
package g0;

public final class e1_2 {
    private volatile int value;

    public e1_2(int value) {
        this.value = value;
    }

    public int h() {
        return value;
    }

    public void i(int value) {
        int before = this.value;
        this.value = value;
        if (before != value) compose.ComposeView.invalidateAll();
    }
}
