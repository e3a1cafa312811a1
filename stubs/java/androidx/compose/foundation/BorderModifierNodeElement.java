// Stand-in for Compose foundation's border modifier element (width, brush, shape).
package androidx.compose.foundation;

public final class BorderModifierNodeElement extends s0.Mod {
    public BorderModifierNodeElement(float width, z0.p0_2 brush, w.d_2 shape) {
        super(BORDER, width, 0, 0, 0, brush, shape);
    }
}
