// Stand-in for Compose's pointerInput modifier factory; the stand-in handles no pointer input and hands the modifier back.
package l1;

public final class x_2 {
    private x_2() {
    }

    public static s0.q_2 a(s0.q_2 modifier, Object key, e4.e_2 block) {
        return modifier;
    }
}
