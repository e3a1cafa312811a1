package app.download;

public final class ClampedFloat implements e4.a_2 {
    public final float value;

    public ClampedFloat(float value) {
        this.value = value;
    }

    @Override
    public final Object b() {
        return Float.valueOf(h4.a_2.u(this.value, 0.0f, 1.0f));
    }
}
