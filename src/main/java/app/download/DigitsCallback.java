/*
 * A text-field change handler that writes a value into target. Mode 0 writes the new text as
 * typed, and any other mode writes a cleaned version holding at most six digits.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DigitsCallback implements Function1 {
    public final int mode;
    public final g0.a1_2 target;

    public DigitsCallback(g0.a1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    // A null argument fails this check, and a non-String argument fails the cast
                    // before it.
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    target.setValue(obj);
                    return Unit.INSTANCE;
                default:
                    String str = (String) obj;
                    Intrinsics.checkNotNullParameter(str, "it");
                    StringBuilder sb = new StringBuilder();
                    int length = str.length();
                    int i2 = 0;
                    // Keeps only digit characters. Character.isDigit also accepts non-ASCII
                    // digits, which pass through unchanged.
                    while (i2 < length) {
                        char charAt = str.charAt(i2);
                        i2++;
                        if (Character.isDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    String onlyDigits = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(onlyDigits, "toString(...)");
                    // Keeps the first six digits, so "12a-345 678" becomes "12345678" and then
                    // "123456". Shorter input is kept whole, and input without digits stores an
                    // empty string.
                    String limited = StringsKt.take(onlyDigits, 6);
                    target.setValue(limited);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // Any exception, checked or not, leaves invoke exactly as it was thrown.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
