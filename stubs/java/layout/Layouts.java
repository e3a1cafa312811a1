// Stand-in for the full-size LayoutParams constant the app's code uses to add its ComposeView.
package layout;

import android.view.ViewGroup;

public final class Layouts {
    public static final ViewGroup.LayoutParams FULL_SIZE = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private Layouts() {
    }
}
