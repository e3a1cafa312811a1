/*
 * Holds sixteen long values that other screens use as colors, computed once when the class loads.
 * Fifteen come from packed integers passed to z0.j0_2.d or z0.j0_2.c, and swatch5 is taken from
 * z0.u_2.c. ConnectionCardContent, for example, uses swatch7 for labels and swatch10, swatch15 and
 * swatch16 for status text.
 */
package app.download;

public abstract class Colors {
    public static final long swatch1 = z0.j0_2.d(4279505942L);
    public static final long swatch2 = z0.j0_2.d(4280163874L);
    public static final long swatch3 = z0.j0_2.d(4280756012L);
    public static final long swatch4 = z0.j0_2.d(4281479736L);
    public static final long swatch5 = z0.u_2.c;
    public static final long swatch6 = z0.j0_2.d(3355443199L);
    public static final long swatch7 = z0.j0_2.d(2415919103L);
    public static final long swatch8 = z0.j0_2.c(352321535);
    public static final long swatch9 = z0.j0_2.c(704643071);
    public static final long swatch10 = z0.j0_2.d(4292128567L);
    public static final long swatch11 = z0.j0_2.d(4279964672L);
    public static final long swatch12 = z0.j0_2.d(4293050970L);
    public static final long swatch13 = z0.j0_2.c(617918263);
    public static final long swatch14 = z0.j0_2.d(4282766306L);
    public static final long swatch15 = z0.j0_2.d(4288664427L);
    public static final long swatch16 = z0.j0_2.d(4294933099L);
}
