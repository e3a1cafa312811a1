// Stand-in for Kotlin's Function3 under its second name in the app's code (same type as e4.f_2).
package e4;

public interface Function3 extends f_2 {
}
