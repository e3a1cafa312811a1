// Stand-in for Kotlin's Function0 (invoke under the short name b), as the app's shrunk code names it.
package e4;

public interface a_2 {
    Object b();
}
