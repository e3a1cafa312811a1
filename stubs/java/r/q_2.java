// Stand-in for Compose's BoxWithConstraintsScope (foundation), under the short name the app's shrunk code uses.
package r;

public final class q_2 {
    public final m2.b_2 a;
    /** packed Constraints (m2.a_2) */
    public final long b;

    public q_2(m2.b_2 density, long constraints) {
        this.a = density;
        this.b = constraints;
    }
}
