// Stand-in for Compose's TextFieldValue (a = text, b_3 = selection range), under the app's short name.
package g2;

public class x_2 {
    public final a2.g_2 a;
    public final long b_3;

    public x_2(a2.g_2 text, long selection) {
        this.a = text;
        this.b_3 = selection;
    }
}
