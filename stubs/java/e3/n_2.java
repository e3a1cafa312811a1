// Stand-in for Compose's AndroidFontLoader (context, kind), under the short name the app's shrunk code uses.
package e3;

import android.content.Context;

public class n_2 {
    public final Context a;
    public final int b;

    public n_2(Context context, int kind) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b = kind;
    }
}
