// Stand-in for Kotlin's Function1 under its second name in the app's code (same type as e4.c_2).
package e4;

public interface Function1 extends c_2 {
}
