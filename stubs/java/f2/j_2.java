// Stand-in for Compose's FontFamilyResolverImpl (font loader, resolve interceptor), under the app's short name.
package f2;

public class j_2 {
    public final e3.n_2 a;
    public final a_2 b;

    public j_2(e3.n_2 loader, a_2 interceptor) {
        this.a = loader;
        this.b = interceptor;
    }
}
