// Stand-in for Compose's platform locale cache holder (a = the cache), under the app's short name.
package h2;

public final class c_2 {
    public static final unnamed.LocaleCache a = new unnamed.LocaleCache();

    private c_2() {
    }
}
