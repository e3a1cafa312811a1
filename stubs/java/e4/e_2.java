// Stand-in for Kotlin's Function2 (invoke under the short name h), as the app's shrunk code names it.
package e4;

public interface e_2 {
    Object h(Object p1, Object p2);
}
