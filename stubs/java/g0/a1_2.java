// Stand-in for Compose's ParcelableSnapshotMutableState (runtime), under the short name the app's shrunk code uses.
package g0;

public final class a1_2 extends h1_2 {
    public a1_2(Object value) {
        super(value);
    }
}
