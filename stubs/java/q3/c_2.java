// Stand-in for Kotlin's Function marker interface, under the short name the app's shrunk code uses.
package q3;

public interface c_2 {
}
