// Stand-in for Compose's rememberSaveable SaveableHolder (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

public final class b_2 {
    public final m_2 d;
    public final j_2 e;
    public final String f;
    /** the value held */
    public Object g;
    /** the inputs it was made for */
    public Object[] h;

    public b_2(m_2 saver, j_2 registry, String key, Object value, Object[] inputs) {
        this.d = saver;
        this.e = registry;
        this.f = key;
        this.g = value;
        this.h = inputs;
    }
}
