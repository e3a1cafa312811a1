// Stand-in for a Compose graphics type used only as a field type, under the short name the app's shrunk code uses.
package z0;

public final class d_2 {
}
