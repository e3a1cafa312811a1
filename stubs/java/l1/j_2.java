// Stand-in for Compose's PointerEventPass, under the short name the app's shrunk code uses.
package l1;

public enum j_2 {
    Initial,
    Main,
    Final
}
