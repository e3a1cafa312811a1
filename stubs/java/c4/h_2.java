// Stand-in for Kotlin's FileWalkDirection, under the short name the app's shrunk code uses.
package c4;

public enum h_2 {
    TOP_DOWN,
    BOTTOM_UP
}
