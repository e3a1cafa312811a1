// Stand-in for Material3's ButtonDefaults type, under the short name the app's shrunk code uses.
package r;

public final class g0_2 {
    public g0_2() {
    }
}
