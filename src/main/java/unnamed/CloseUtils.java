package unnamed;

import java.io.Closeable;

public abstract class CloseUtils {
    /** Closes after a failure; a second failure while closing is kept as suppressed on the cause. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
