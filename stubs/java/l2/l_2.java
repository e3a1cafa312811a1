// Stand-in for Compose's TextForegroundStyle.Unspecified holder (a), under the app's short name.
package l2;

public final class l_2 {
    public static final unnamed.TextForegroundStyle a = new unnamed.TextForegroundStyle() {
    };

    private l_2() {
    }
}
