// Stand-in for Compose's Modifier (ui), second name of s0.q_2 that the app's code uses.
package s0;

public interface Modifier extends q_2 {
    /** then(other) */
    Modifier e(Modifier other);
}
