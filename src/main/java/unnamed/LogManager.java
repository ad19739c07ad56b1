/*
 * A single shared logger whose debug calls go straight to Android's debug log level.
 */
package unnamed;

import android.util.Log;

/** The library's logger: writes to android.util.Log. */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
