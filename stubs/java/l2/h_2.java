// Stand-in for Compose's ResolvedTextDirection, under the short name the app's shrunk code uses.
package l2;

public enum h_2 {
    Ltr,
    Rtl
}
