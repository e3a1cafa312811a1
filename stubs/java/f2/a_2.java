// Stand-in for Compose's AndroidFontResolveInterceptor (font weight adjustment), under the app's short name.
package f2;

public class a_2 {
    public final int a;

    public a_2(int fontWeightAdjustment) {
        this.a = fontWeightAdjustment;
    }
}
