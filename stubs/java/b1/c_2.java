// Stand-in for a Compose type the app only caches in a field, under the short name the app's shrunk code uses.
package b1;

public class c_2 {
}
