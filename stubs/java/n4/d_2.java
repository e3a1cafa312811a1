// Stand-in for Kotlin's MatcherMatchResult (a = the matcher), under the short name the app's shrunk code uses.
package n4;

import java.util.regex.Matcher;

public class d_2 {
    public final Matcher a;

    public d_2(Matcher matcher) {
        this.a = matcher;
    }
}
