// Stand-in for Compose's ProvidableCompositionLocal (runtime), under the short name the app's shrunk code uses.
package g0;

public final class m2_2 {
    /** The value read where nothing provides one. */
    public final Object a;

    public m2_2(Object defaultValue) {
        this.a = defaultValue;
    }
}
