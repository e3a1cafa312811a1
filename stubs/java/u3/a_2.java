// Stand-in for the thread class behind Kotlin's thread(...) helper, under the short name the app's shrunk code uses.
package u3;

import kotlin.jvm.functions.Function0;

public class a_2 extends Thread {
    private final Object block;

    public a_2(Object block) {
        this.block = block;
    }

    @Override
    public void run() {
        if (block instanceof Function0) {
            ((Function0) block).invoke();
        } else {
            ((Runnable) block).run();
        }
    }
}
