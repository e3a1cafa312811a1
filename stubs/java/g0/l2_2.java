// Stand-in for Compose's State (runtime), under the short name the app's shrunk code uses.
package g0;

public interface l2_2<T> {
    T getValue();
}
