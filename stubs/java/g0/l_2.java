// Stand-in for Compose's Composer.Companion (the Empty slot sentinel), under the short name the app's shrunk code uses.
package g0;

public final class l_2 {
    public static final u0_2 a = new u0_2();

    private l_2() {
    }
}
