// Stand-in for the thread class behind Kotlin's thread(...) helper, under the short name the app's shrunk code uses.
package u3;

public class a_2 extends Thread {
    private final Object block;

    public a_2(Object block) {
        this.block = block;
    }

    @Override
    public void run() {
        if (block instanceof e4.a_2) {
            ((e4.a_2) block).b();
        } else if (block instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) block).invoke();
        } else {
            ((Runnable) block).run();
        }
    }
}
