// Stand-in for Compose's structuralEqualityPolicy object, also the type of Composer.Empty, under the short name the app's shrunk code uses.
package g0;

public final class u0_2 {
    public static final u0_2 i = new u0_2();

    u0_2() {
    }
}
