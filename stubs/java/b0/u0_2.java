// Stand-in for Compose's TextFieldSelectionManager (d = field state), under the short name the app's shrunk code uses.
package b0;

public class u0_2 {
    public unnamed.LegacyTextFieldState d;

    // handle position of the selection start or end
    public long i(boolean isStart) {
        return 0L;
    }

    // the current TextFieldValue
    public g2.x_2 j() {
        return new g2.x_2(new a2.g_2(""), 0L);
    }
}
