// Internal modifier value of the Compose stand-in: one element (padding, size, background, click ...) or a chain of two.
package s0;

import java.util.function.Consumer;

public class Mod implements Modifier {
    public static final int CHAIN = 0, NONE = 1, PAD = 2, WIDTH = 3, HEIGHT = 4, FILL = 5, MIN_HEIGHT = 6, WEIGHT = 7,
            BACKGROUND = 8, CLICK = 9, BORDER = 10, ALIGN = 11, SCROLL = 12;
    public final int kind;
    public final float a, b, c, d;
    public final Object o, o2;

    public Mod(int kind, float a, float b, float c, float d, Object o, Object o2) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.o = o;
        this.o2 = o2;
    }

    public static Mod of(int kind, float a, float b, Object o) {
        return new Mod(kind, a, b, 0, 0, o, null);
    }

    /** A modifier as s0.Modifier; any other q_2 (or null) is carried along unread. */
    public static Modifier of(Object m) {
        if (m instanceof Modifier) return (Modifier) m;
        return m == null ? n_2.a : new Mod(CHAIN, 0, 0, 0, 0, m, null);
    }

    public static Modifier then(Object first, Object second) {
        if (first == null || first == n_2.a) return of(second);
        if (second == null || second == n_2.a) return of(first);
        return new Mod(CHAIN, 0, 0, 0, 0, first, second);
    }

    @Override
    public Modifier e(Modifier other) {
        return then(this, other);
    }

    @Override
    public q_2 e(q_2 other) {
        return then(this, other);
    }

    /** Visits the elements, outermost first. */
    public void each(Consumer<Mod> visit) {
        if (kind != CHAIN) {
            visit.accept(this);
            return;
        }
        if (o instanceof Mod) ((Mod) o).each(visit);
        if (o2 instanceof Mod) ((Mod) o2).each(visit);
    }
}
