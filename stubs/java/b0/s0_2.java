// Stand-in for Compose's selection-handle TextDragObserver (manager, isStart), under the app's short name.
package b0;

public class s0_2 implements x.r0_2 {
    public final u0_2 a;
    public final boolean b;

    public s0_2(u0_2 manager, boolean isStart) {
        this.a = manager;
        this.b = isStart;
    }
}
