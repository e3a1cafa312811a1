// Stand-in for Kotlin's Unit (instance a), under the short name the app's shrunk code uses.
package q3;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
