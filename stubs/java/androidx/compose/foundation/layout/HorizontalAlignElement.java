// Stand-in for Compose foundation's HorizontalAlignElement (align(CenterHorizontally) in a column).
package androidx.compose.foundation.layout;

public final class HorizontalAlignElement extends s0.Mod {
    public HorizontalAlignElement() {
        super(ALIGN, 0, 0, 0, 0, null, null);
    }
}
