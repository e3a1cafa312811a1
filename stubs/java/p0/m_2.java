// Stand-in for Compose's Saver interface (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

public interface m_2 {
    /** restore(value) */
    Object g(Object value);
}
