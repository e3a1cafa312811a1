// Stand-in for Compose foundation's FillElement (fillMaxWidth / fillMaxSize).
package androidx.compose.foundation.layout;

public final class FillElement extends s0.Mod {
    FillElement(boolean width, boolean height) {
        super(FILL, width ? 1 : 0, height ? 1 : 0, 0, 0, null, null);
    }
}
