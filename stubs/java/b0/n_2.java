// Stand-in for Compose's OffsetProvider (selection handle position), under the short name the app's shrunk code uses.
package b0;

public interface n_2 {
}
