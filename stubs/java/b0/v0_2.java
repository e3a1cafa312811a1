// Stand-in for Compose's selection-handle OffsetProvider (manager, isStart), under the app's short name.
package b0;

public class v0_2 implements n_2 {
    public final u0_2 a;
    public final boolean b;

    public v0_2(u0_2 manager, boolean isStart) {
        this.a = manager;
        this.b = isStart;
    }
}
