// Stand-in for Compose's DrawScope type of a progress indicator lambda (ui-graphics), under the short name the app's shrunk code uses.
package b1;

public class e_2 {
}
