// Stand-in for Kotlin's Pair under its second name in the app's code (a q3.f_2, fields d and e).
package q3;

public class Pair extends f_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
