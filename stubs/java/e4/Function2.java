// Stand-in for Kotlin's Function2 under its second name in the app's code (same type as e4.e_2).
package e4;

public interface Function2 extends e_2 {
}
