// Stand-in for Compose's LayoutDirection enum (ui-unit), under the short name the app's shrunk code uses.
package m2;

public enum k_2 {
    Ltr,
    Rtl
}
