/*
 * Wraps a Window in WindowControllerBase without adding any behavior.
 */
package unnamed;

import android.view.Window;

public final class WindowHolder extends WindowControllerBase {
    public WindowHolder(Window window) {
        super(window);
    }
}
