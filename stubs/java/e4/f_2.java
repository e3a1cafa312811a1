// Stand-in for Kotlin's Function3 (invoke under the short name f), as the app's shrunk code names it.
package e4;

public interface f_2 {
    Object f(Object p1, Object p2, Object p3);
}
