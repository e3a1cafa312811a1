// Stand-in for Kotlin's Unit under its second name in the app's code (INSTANCE).
package q3;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
