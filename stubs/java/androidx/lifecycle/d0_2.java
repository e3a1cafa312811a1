// Stand-in for the lock object type (SynchronizedObject) the locale cache locks on, under the app's short name.
package androidx.lifecycle;

public class d0_2 {
}
