/*
 * Holds the tag under which constraint-change debug messages are logged.
 */
package unnamed;

public abstract class ConstraintsTracking {
    public static final String TAG = "WM-ConstraintsTracking";
}
