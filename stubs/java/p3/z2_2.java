// Stand-in for Kotlin's thread(...) helper (start a named thread running a function), under the app's short name.
package p3;

public final class z2_2 {
    private z2_2() {
    }

    // thread(name = name, isDaemon = ..., block = block) in its default-argument form: mask bit 2 set means
    // isDaemon was left at its default (false); clear means the caller asked for a daemon thread.
    public static u3.a_2 v(String name, Object block, int mask) {
        u3.a_2 thread = new u3.a_2(block);
        if ((mask & 2) == 0) {
            thread.setDaemon(true);
        }
        thread.setName(name);
        thread.start();
        return thread;
    }
}
