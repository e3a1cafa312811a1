// Stand-in for Kotlin's Function4 (invoke under the short name j), as the app's shrunk code names it.
package e4;

public interface g_2 {
    Object j(Object p1, Object p2, Object p3, Object p4);
}
