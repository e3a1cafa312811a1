// Internal Density value of the Compose stand-in (screen density and font scale).
package m2;

public final class Dens implements b_2 {
    private final float density, fontScale;

    public Dens(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float m0(int px) {
        return px / density;
    }

    @Override
    public float j() {
        return fontScale;
    }

    @Override
    public float X(long textUnit) {
        float value = m_2.c(textUnit);
        // Em counts as 14 sp here, while Compose throws for any unit but Sp.
        return m_2.b(textUnit) == 0x200000000L ? value * 14 * fontScale * density : value * fontScale * density;
    }

    @Override
    public long g0(float px) {
        return h4.a_2.N(px / (density * fontScale), 0x100000000L);
    }
}
