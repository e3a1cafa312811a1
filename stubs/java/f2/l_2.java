// Stand-in for Compose's FontListFontFamily (a list of f2.x_2 fonts), under the app's short name.
package f2;

import java.util.List;

public class l_2 extends i_2 {
    public final List a;

    public l_2(List fonts) {
        this.a = fonts;
    }
}
