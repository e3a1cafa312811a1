// Stand-in for Compose's FontWeight (a = weight; h = Normal, j = SemiBold), under the app's short name.
package f2;

public class s_2 {
    public static final s_2 h = new s_2(400);
    public static final s_2 j = new s_2(600);

    public final int a;

    public s_2(int weight) {
        this.a = weight;
    }
}
