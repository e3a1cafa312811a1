// Stand-in for Compose's Orientation enum (foundation), under the short name the app's shrunk code uses.
package o;

public enum m0_2 {
    Vertical,
    Horizontal
}
