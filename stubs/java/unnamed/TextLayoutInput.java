// Stand-in for Compose's TextLayoutInput (a = the text), a library type the app's code uses without naming it.
package unnamed;

public class TextLayoutInput {
    public final a2.g_2 a;

    public TextLayoutInput(a2.g_2 text) {
        this.a = text;
    }
}
