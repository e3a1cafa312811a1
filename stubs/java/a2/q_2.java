// Stand-in for an R8-merged data holder that the app uses as its USB-DAC probe result (b = description, c = name, d = rates, e = masks, f = DSD rates).
package a2;

public class q_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    // Filled the way the output detection reads it: c name, d rates, e masks, f DSD rates, b the driver description.
    public q_2(String name, int[] rates, int[] masks, int[] dsdRates, String description) {
        this.b = description;
        this.c = name;
        this.d = rates;
        this.e = masks;
        this.f = dsdRates;
    }
}
