// Stand-in for Compose's SaveableStateRegistry interface (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

public interface j_2 {
    /** consumeRestored(key) */
    Object c(String key);
}
