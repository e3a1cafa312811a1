// Stand-in for Kotlin's Function0 under its second name in the app's code (same type as e4.a_2).
package e4;

public interface Function0 extends a_2 {
}
