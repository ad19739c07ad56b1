package unnamed;

import kotlin.text.StringsKt;

public abstract class Strings {
    /** Empty or all whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
