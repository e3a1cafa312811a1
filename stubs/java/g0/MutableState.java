// Stand-in for Compose's MutableState (runtime), under the name the app's code uses.
package g0;

public interface MutableState<T> extends l2_2<T> {
    void setValue(T value);
}
