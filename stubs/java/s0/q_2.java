// Stand-in for Compose's Modifier interface (ui), under the short name the app's shrunk code uses.
package s0;

public interface q_2 {
    /** then(other) */
    q_2 e(q_2 other);
}
