// Stand-in for Compose ui-text's Locale (wraps a java.util.Locale), under the app's short name.
package h2;

import java.util.Locale;

public class a_2 {
    public final Locale a;

    public a_2(Locale locale) {
        this.a = locale;
    }
}
