// Stand-in for Compose's content-capture/translation helper type (ui), under the short name the app's shrunk code uses.
package u0;

public class c_2 {
}
