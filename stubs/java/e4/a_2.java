// Stand-in for Kotlin's Function0 (invoke under the short name b), as the app's shrunk code names it.
// It is also a kotlin.jvm.functions.Function0, since the app's code casts one to the other.
package e4;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
