// Stand-in for Compose's TextIndent (a = first line, b = rest, TextUnit longs; c = None), under the app's short name.
package l2;

public class o_2 {
    public static final o_2 c = new o_2(0L, 0L);

    public final long a;
    public final long b;

    public o_2(long firstLine, long restLine) {
        this.a = firstLine;
        this.b = restLine;
    }
}
