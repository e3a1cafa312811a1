// Stand-in for Compose ui-text's LocaleList (a list of h2.a_2), under the app's short name.
package h2;

import java.util.List;

public class b_2 {
    public final List a;

    public b_2(List locales) {
        this.a = locales;
    }
}
