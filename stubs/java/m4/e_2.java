// Stand-in for Kotlin's Sequence (iterator()), under the short name the app's shrunk code uses.
package m4;

import java.util.Iterator;

public interface e_2 {
    Iterator iterator();
}
