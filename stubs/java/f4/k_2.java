// Stand-in for Kotlin's lambda base type (only cast to), under the short name the app's shrunk code uses.
package f4;

public interface k_2 {
}
