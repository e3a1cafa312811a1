// Stand-in for Compose's OverscrollConfiguration (foundation), under the short name the app's shrunk code uses.
package m;

public final class v0_2 {
}
