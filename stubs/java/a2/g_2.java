// Stand-in for Compose's AnnotatedString (plain text d), under the short name the app's shrunk code uses.
package a2;

public class g_2 implements CharSequence {
    public final String d;

    public g_2(String text) {
        this.d = text;
    }

    @Override
    public int length() {
        return d.length();
    }

    @Override
    public char charAt(int index) {
        return d.charAt(index);
    }

    @Override
    public g_2 subSequence(int start, int end) {
        return new g_2(d.substring(start, end));
    }

    @Override
    public String toString() {
        return d;
    }
}
