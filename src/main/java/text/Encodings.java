package text;

import java.nio.charset.Charset;

public final class Encodings {

    public static final Charset DEFAULT = n4.a_2.a;

    private Encodings() {}
}
