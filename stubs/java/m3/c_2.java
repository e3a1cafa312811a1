// Stand-in for Kotlin's NoWhenBranchMatchedException, under the short name the app's shrunk code uses.
package m3;

public class c_2 extends RuntimeException {
    public c_2() {
        super();
    }
}
