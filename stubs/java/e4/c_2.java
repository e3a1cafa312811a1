// Stand-in for Kotlin's Function1 (invoke under the short name i), as the app's shrunk code names it.
package e4;

public interface c_2 {
    Object i(Object p1);
}
